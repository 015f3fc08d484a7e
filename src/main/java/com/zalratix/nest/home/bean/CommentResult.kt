/*
 * Carries a list of CommentBean items with a page size and a total.
 */
package com.zalratix.nest.home.bean

data class CommentResult(
        var page_size: Int,
        var total: Int,
        val list: ArrayList<CommentBean>)
