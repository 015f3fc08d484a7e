/*
 * Holds the registration reply: token, is_register flag and profile fields, all declared as
 * non-null mutable properties.
 */
package com.zalratix.nest.login.bean

class RegisterResult(
    var token:String,
    var is_register:Boolean,
    var name:String,
    var phone:String,
    var avatar:String,
    var company:String,
    var title:String,
    var wx_nickname:String,
    var wx_avatar:String,
    var open_id:String,
    var verify_type:Int
)
