/*
 * Pairs a content string with a role string, both required.
 */
package com.zalratix.nest.gpt.bean

data class Message(
    val content: String,
    val role: String
)
