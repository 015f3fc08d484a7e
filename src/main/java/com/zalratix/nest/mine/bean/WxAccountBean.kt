/*
 * Holds a nullable account_name and an is_bind flag.
 */
package com.zalratix.nest.mine.bean

class WxAccountBean(
    var account_name: String?,
    var is_bind: Boolean
)
