/*
 * Holds a pair of mutable integer bounds, start and end.
 */
package com.sylabex.base.bean

data class UrlInfo(
    var start:Int,
    var end:Int,
)
