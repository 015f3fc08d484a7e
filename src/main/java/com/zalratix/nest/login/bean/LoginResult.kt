/*
 * Holds a login's token, profile and WeChat fields, two verification types and the invited flag.
 * It is not a data class, so it has no generated equality.
 */
package com.zalratix.nest.login.bean

class LoginResult(
    var token: String,
    var is_register: Boolean,
    var name: String,
    var phone: String,
    var avatar: String,
    var company: String,
    var title: String,
    var wx_nickname: String, // 初始微信昵称
    var wx_avatar: String, // 初始微信头像
    var open_id: String,
    var verify_type: Int,   // 认证类型
    var id_type: Int,   // 认证类型
    var is_invited: Boolean     // 是否邀请好友绑定过
)
