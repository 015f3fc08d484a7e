package com.zalratix.nest.emoji;

import java.io.Serializable;

/**
 * 表情面板中的一个图片表情（与 emojicon 的字符表情 Emojicon 相对）
 */
public class Faceicon implements Serializable {
}
