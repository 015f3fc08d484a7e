/*
 * Holds a page size plus three non-null lists, of moments, QABean entries and SpecialColumnBean
 * columns, each in its own field.
 */
package com.zalratix.nest.home.bean

import com.zalratix.nest.community.bean.SpecialColumnBean
import com.zalratix.nest.lib.bean.QABean

data class SearchMomentResult(
        var page_size: Int,
        var moment: java.util.ArrayList<MomentBean>,
        var qa: java.util.ArrayList<QABean>,
        var column: java.util.ArrayList<SpecialColumnBean>
)
