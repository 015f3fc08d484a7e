/*
 * Search result that holds a page size and a list of special-column beans.
 */
package com.zalratix.nest.home

import com.zalratix.nest.community.bean.SpecialColumnBean

data class SearchSpecialResult (
    var page_size: Int,
    var column: ArrayList<SpecialColumnBean>
)
