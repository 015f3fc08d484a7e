package com.zalratix.nest.mentions.edit.listener;

/**
 * 可插入到 MentionEditText 的内容（如话题）
 */
public interface InsertData {
    /**
     * The result is inserted coloured as a whole; null or empty inserts nothing.
     */
    CharSequence charSequence();
}
