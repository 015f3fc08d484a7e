/*
 * Wraps one list of trades plus total and page counts.
 */
package com.zalratix.nest.trad.bean

class TradeListResult(
    var list: List<TradeBean>,
    var total: Int,
    var total_page: Int
)
