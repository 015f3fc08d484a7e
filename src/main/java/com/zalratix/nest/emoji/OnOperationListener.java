/*
 * Callbacks from the emoji panel; EmojiPageFragment calls only selectedEmoji, passing the tapped
 * Emojicon.
 */
package com.zalratix.nest.emoji;

import io.github.rockerhieu.emojicon.emoji.Emojicon;

/**
 * 表情面板的操作回调
 */
public interface OnOperationListener {
    void send(String content);

    void selectedFace(Faceicon content);

    void selectedEmoji(Emojicon content);

    void selectedBackSpace(Emojicon back);

    void selectedFunction(int index);
}
