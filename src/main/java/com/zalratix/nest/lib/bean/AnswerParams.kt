/*
 * Answer request fields; content and title default to empty strings.
 */
package com.zalratix.nest.lib.bean

class AnswerParams (
    val question_id: Long,
    val content: String = "",
    val title: String = "",
    val id: Long
)
