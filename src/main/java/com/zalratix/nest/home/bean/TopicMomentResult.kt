/*
 * Holds one page of RecommendBean moments for a topic, plus the page size.
 */
package com.zalratix.nest.home.bean

import java.util.ArrayList

data class TopicMomentResult(
    var page_size: Int,
    var moments: ArrayList<RecommendBean>
) {}
