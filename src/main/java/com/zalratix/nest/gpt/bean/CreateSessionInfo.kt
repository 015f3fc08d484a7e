package com.zalratix.nest.gpt.bean

//会话信息
data class CreateSessionInfo(
    val clearMessageId:Int,
    val createdAt:String,
    val createdBy:Int,
    val deletedAt:String,
    val id:Int,
    val name:String,
    val updatedAt:String
)
