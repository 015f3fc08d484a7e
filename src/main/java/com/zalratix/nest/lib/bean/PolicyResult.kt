/*
 * Carries one page of PolicyBean items, optional DomainBean elements and an error flag.
 */
package com.zalratix.nest.lib.bean

import com.zalratix.nest.bean.DomainBean

data class PolicyResult(
    var page_size: Int, var total: Int,
    var list: ArrayList<PolicyBean>,
    var elements: ArrayList<DomainBean>?
) {
    var error: Boolean = false
}
