/*
 * Declares two callbacks: one takes a nullable BidResult and the other takes no arguments.
 */
package com.zalratix.nest.home.view

import com.zalratix.nest.lib.bean.BidResult

interface IDailyBidView {
    fun setBidData(result: BidResult?)
    fun setEmptyView()
}
