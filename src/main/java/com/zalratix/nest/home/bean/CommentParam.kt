/*
 * Mutable holder for a new comment's fields, where p_id defaults to 0 and other ids to null.
 */
package com.zalratix.nest.home.bean

class CommentParam {
    var content: String? = null
    var lingo_id: Long? = null
    var p_id: Long? = 0
    var article_id: Long? = null
    var type: Int = 0
    var moment_id: Long? = null
    var nickname: String? = null
    var img_url: String? = null
}
