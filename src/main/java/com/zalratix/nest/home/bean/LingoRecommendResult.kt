/*
 * One page of recommendation records along with the page size.
 */
package com.zalratix.nest.home.bean

data class LingoRecommendResult(
    var page_size: Int,
    var list:ArrayList<LingoRecommendBean>,
)
