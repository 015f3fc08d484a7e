/*
 * Holds one trade's full detail (status codes, file and image URLs, user profile fields), all
 * read-only.
 */
package com.zalratix.nest.trad.bean

data class TradeDetailResult(
    val audit_status: Int,
    val consult_status: Int,
    val content: String,
    val created_at: String,
    val file_url: String,
    val id: Int,
    val img_url: String,
    val is_publihser: Boolean,
    val title: String,
    val user_avatar: String,
    val user_company: String,
    val user_id: Int,
    val user_name: String,
    val user_title: String
)
