/*
 * One page of deal search results together with its page_size.
 */
package com.zalratix.nest.home.bean

import java.util.ArrayList

data class SearchDealResult(
    var page_size: Int,
    var deal: ArrayList<DealBean>
)
