/*
 * Holds one page of patent search results and its page size.
 */
package com.zalratix.nest.home.bean

import java.util.ArrayList

data class SearchPatentResult (
        var page_size: Int,
        var patent:ArrayList<PatentBean>
)
