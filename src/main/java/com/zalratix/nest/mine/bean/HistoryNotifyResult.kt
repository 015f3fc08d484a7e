/*
 * Holds one page of HistoryBean entries, along with page_size and the total count.
 */
package com.zalratix.nest.mine.bean

class HistoryNotifyResult(
    val list: ArrayList<HistoryBean>,
    var page_size: Int,
    var total: Int
)
