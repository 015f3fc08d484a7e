/*
 * One user row in a follow list; only is_follow can change after creation.
 */
package com.zalratix.nest.home.bean

data class FollowUserBean(
    val avatar: String,
    val company: String,
    val name: String,
    val title: String,
    val verify_status: Int,
    val is_friend: Boolean,
    val entity_id: Long,
    val type: Int,
    var is_follow: Boolean) {
}
