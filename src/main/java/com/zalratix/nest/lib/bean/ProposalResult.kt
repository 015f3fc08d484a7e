/*
 * Carries one page of ProposalBean items with page size and total count.
 */
package com.zalratix.nest.lib.bean

data class ProposalResult(
    var page_size: Int, var total: Int,
    var list: ArrayList<ProposalBean>
)
