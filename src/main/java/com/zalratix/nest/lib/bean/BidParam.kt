/*
 * Mutable bid search filter: page, optional query, city and notice-type lists.
 */
package com.zalratix.nest.lib.bean

class BidParam {
    var page: Int = 0
    var query: String? = null
    var cities: ArrayList<String> = ArrayList()
    var notice_types: ArrayList<String> = ArrayList()
}
