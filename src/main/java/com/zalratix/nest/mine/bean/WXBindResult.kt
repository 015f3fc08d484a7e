/*
 * Holds a single wx_nick_name string from a bind result.
 */
package com.zalratix.nest.mine.bean

class WXBindResult(
    var wx_nick_name: String
)
