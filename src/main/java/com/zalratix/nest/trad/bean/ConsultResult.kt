package com.zalratix.nest.trad.bean

//咨询响应结果
data class ConsultResult(
    val consult_status: Int,
    val consulted_at: String,
    val content: String,
    val deal_id: Int,
    val id: Int,
    val is_friend: Boolean,
    val is_verified_work: Boolean,
    val publisher_avatar: String,
    val publisher_company: String,
    val publisher_name: String,
    val publisher_title: String,
    val title: String,
    val user_avatar: String,
    val user_id: Int,
    val user_name: String
)
