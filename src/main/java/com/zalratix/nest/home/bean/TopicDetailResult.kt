/*
 * Holds a topic's detail: view, discussion and hot counts, plus the cover, title and content.
 */
package com.zalratix.nest.home.bean

class TopicDetailResult(
    var id: Long,
    var view_num: Int,
    var discuss_num: Int,
    var hot: Int,
    var cover: String,
    var title: String,
    var content: String
) {}
