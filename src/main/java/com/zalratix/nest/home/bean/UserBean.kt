package com.zalratix.nest.home.bean

//密友申请
data class UserBean(
    val id: Long,
    val user_avatar: String,
    val user_company: String,
    val user_name: String,
    val user_title: String,
    val verify_type: Int,
    val chat_id: String,
    val is_friend: Boolean,
    var request_status: Int,
    val created_at: String,
    val is_user: Boolean
)
