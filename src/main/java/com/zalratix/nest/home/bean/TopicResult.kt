/*
 * Holds one page of TopicBean items and the page size.
 */
package com.zalratix.nest.home.bean

import java.util.ArrayList

data class TopicResult(
    val list: ArrayList<TopicBean>,
    var page_size: Int
    )
