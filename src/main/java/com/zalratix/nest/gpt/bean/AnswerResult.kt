package com.zalratix.nest.gpt.bean

//回答
data class AnswerResult(
    val choices: List<Choice>,
    val created: Int,
    val id: String,
    val `object`: String,
    val usage: Any
)
