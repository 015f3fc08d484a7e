/*
 * Returns the raw value of a named query parameter from a URL, or "" when absent.
 */
package com.zalratix.nest.utils

fun getValueByName(url: String, name: String): String {
    val parame = url.substring(url.indexOf("?") + 1)//获取"?"之后的参数
    val array = parame.split("&")
    for (str in array) {
        if (str.startsWith("$name=")) {
            return str.removePrefix("$name=")
        }
    }
    return ""
}
