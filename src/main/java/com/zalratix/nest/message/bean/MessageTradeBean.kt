/*
 * Mutable holder that pairs from_uid, deal_id and two status codes with is_friend and profile
 * display fields such as name and avatar.
 */
package com.zalratix.nest.message.bean

class MessageTradeBean(
    var from_uid: Long,
    var deal_id: Long,
    var status: Int,
    var is_friend: Boolean,
    var name: String,
    var company: String,
    var append: String,
    var title: String,
    var avatar: String,
    var verify_type: Int,
    var user_id: String,
    var deal_status: Int)
