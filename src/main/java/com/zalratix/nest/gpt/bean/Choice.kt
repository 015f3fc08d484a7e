/*
 * Holds one entry of AnswerResult.choices: a Delta, finish reason and index.
 */
package com.zalratix.nest.gpt.bean

data class Choice(
    val delta: Delta,
    val finish_reason: Any,
    val index: Int
)
