/*
 * Holds one chat record for a multi-item list; content and print stay mutable, and print defaults
 * to false.
 */
package com.zalratix.nest.gpt.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

//聊天内容
data class MessageInfo(
    var content:String,
    val createdAt:String,
    val errInfo:String,
    val flag:Int,
    val id:Int,
    val likeFlag:Int,
    val reAnswer:Int,
    val role:String,
    val sessionId:Int,
    var print : Boolean = false ) : MultiItemEntity{
    /**
     * This is a case-sensitive match: only exactly "user" gives right (1), and any other role
     * gives left (0).
     */
    override fun getItemType(): Int =
        if(role == "user") right else left

    companion object{
        const val left: Int = 0
        const val right: Int = 1  // 用户发送的消息
    }
}
