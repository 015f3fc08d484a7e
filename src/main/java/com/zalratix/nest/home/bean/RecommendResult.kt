/*
 * One page of recommendations: the list plus the page_size sent with it.
 */
package com.zalratix.nest.home.bean

import java.util.ArrayList

data class RecommendResult(
    var page_size: Int,
    var list: ArrayList<RecommendBean>
)
