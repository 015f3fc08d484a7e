package com.zalratix.nest.gpt.bean

//流式回答里一段新增的内容
data class Delta(
    val content: String?,
    val role: String?
)
