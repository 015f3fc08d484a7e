/*
 * Bundles a topic list with content text and an id.
 */
package com.zalratix.nest.home.bean

import java.util.ArrayList

data class NewTopicResult(
    val topics: ArrayList<NewTopicBean>,
    var content: String,
    var id: Long
)
