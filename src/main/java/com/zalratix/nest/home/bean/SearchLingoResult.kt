/*
 * Pairs a page size with a lingo list that may be null.
 */
package com.zalratix.nest.home.bean

data class SearchLingoResult(
        var page_size: Int,
        var lingo: List<LingoBean>?
)
