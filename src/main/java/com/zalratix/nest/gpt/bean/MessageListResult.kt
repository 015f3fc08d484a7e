package com.zalratix.nest.gpt.bean

//聊天的历史记录
data class MessageListResult(
    val data:List<MessageInfo>,
    val total:Int
)
