/*
 * Mutable holder for a card's display fields plus verify_type and user_id.
 */
package com.zalratix.nest.message.bean

class CardBean(
    var name: String,
    var company: String,
    var title: String,
    var avatar: String,
    var verify_type: Int,
    var user_id: String)
