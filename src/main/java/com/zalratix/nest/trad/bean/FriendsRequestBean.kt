/*
 * Incoming friend request in a multi-type list; getItemType always returns 0, so each request uses
 * one layout, and request_status starts at 0.
 */
package com.zalratix.nest.trad.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

//好友请求
class FriendsRequestBean(
    val id: Long?,
    private val user_id: Long?,
    val avatar: String?,
    val name: String?,
    val company: String?,
    val title: String?,
    val post_script: String?,   //附言
    val verify_type: Int,       //0未认证,1已认证
    var request_status: Int = 0 //1接受邀请，2拒绝邀请
) : MultiItemEntity {

    /**
     * Java-style getter exposing the private user_id.
     */
    fun getUser_id(): Long? = user_id

    override fun getItemType(): Int {
        return 0
    }
}
