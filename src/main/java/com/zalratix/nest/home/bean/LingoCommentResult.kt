/*
 * One page of comment records with its page size and total count.
 */
package com.zalratix.nest.home.bean

data class LingoCommentResult(
    var page_size: Int,
    var total: Int,
    val list: ArrayList<LingoCommentBean>
)
