/*
 * Holds one page of bidding search results, page size and total count.
 */
package com.zalratix.nest.home.bean

import com.zalratix.nest.home.BidBean

import java.util.ArrayList

data class SearchProjectResult (
        var page_size:Int,
        var bidding:ArrayList<BidBean>,
        var total:Int
)
