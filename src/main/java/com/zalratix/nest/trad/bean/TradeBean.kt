/*
 * Holds one trade entry with its publisher; only content and isCollect are reassignable.
 */
package com.zalratix.nest.trad.bean

data class TradeBean(
    var content: String,
    val created_at: String,
    val id: Long,
    val publihser_avatar: String,
    val publihser_title: String,
    val publisher_company: String,
    val user_name: String,
    val title: String,
    var isCollect: Boolean
)
