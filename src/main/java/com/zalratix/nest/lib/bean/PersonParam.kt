/*
 * Mutable talent search request with a keyword, a page number, and industry and city filters.
 */
package com.zalratix.nest.lib.bean

//人才请求
class PersonParam{
    var keyword :String ?= null
    var page =0
    var industry_ids =ArrayList<String>()
    var citys =ArrayList<String>()
}
