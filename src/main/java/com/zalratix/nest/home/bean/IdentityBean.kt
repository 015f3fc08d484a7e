/*
 * Identity entry with text, status, avatar and type codes; isCheck starts false.
 */
package com.zalratix.nest.home.bean

class IdentityBean(var content: String, var status: Int, var avatar: String, var auth_type:Int, var type: Int) {
    var isCheck = false
}
