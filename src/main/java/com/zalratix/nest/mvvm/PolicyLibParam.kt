/*
 * Holds one paged search request: page, keyword and selected filter ids.
 */
package com.zalratix.nest.mvvm

class PolicyLibParam(
    var pageNum: Int,
    var keyWord: String,
    var type: ArrayList<Long>,
) {

}
