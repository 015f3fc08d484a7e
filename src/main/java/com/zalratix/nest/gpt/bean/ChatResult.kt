package com.zalratix.nest.gpt.bean

//对话
data class ChatResult(
    val appId: Int,
    val clearMessageId: Int,
    val createdAt: String,
    val id: Int,
    val imgUrl: String,
    val instructionImg: String,
    val messageCount: Int,
    val messageNewDate: String,
    val name: String
)
