/*
 * Marks a span by its start and end ints, compared by value because it is a data class.
 */
package com.zalratix.nest.home.bean

data class UrlInfo(var start: Int, var end: Int) {
}
