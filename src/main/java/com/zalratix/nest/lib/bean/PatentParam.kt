/*
 * Mutable patent search request holding a free-text query, a page number and list filters.
 */
package com.zalratix.nest.lib.bean

//专利请求
class PatentParam {
    var query: String? = null
    var page = 0
    var nations = ArrayList<String>()
    var keywords = ArrayList<String>()
    var public_at = ArrayList<String>()
    var legal_status = ArrayList<String>()
}
