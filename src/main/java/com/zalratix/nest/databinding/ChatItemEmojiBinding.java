/*
 * Binds chat_item_emoji, whose whole layout is a single EmojiconTextView. There is no child
 * lookup: bind checks for null, casts the root, and exposes it both through getRoot and as
 * itemEmoji.
 */
package com.zalratix.nest.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalratix.nest.R;

import io.github.rockerhieu.emojicon.EmojiconTextView;

public final class ChatItemEmojiBinding implements ViewBinding {
  @NonNull
  private final EmojiconTextView rootView;

  /**
   * Refers to the same view as rootView, so changes made through either reference affect the one
   * widget.
   */
  @NonNull
  public final EmojiconTextView itemEmoji;

  private ChatItemEmojiBinding(@NonNull EmojiconTextView rootView,
      @NonNull EmojiconTextView itemEmoji) {
    this.rootView = rootView;
    this.itemEmoji = itemEmoji;
  }

  @Override
  @NonNull
  public EmojiconTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatItemEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.chat_item_emoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatItemEmojiBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not an EmojiconTextView, so the layout's
    // top element must stay that type.
    EmojiconTextView itemEmoji = (EmojiconTextView) rootView;

    return new ChatItemEmojiBinding((EmojiconTextView) rootView, itemEmoji);
  }
}
