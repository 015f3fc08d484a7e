/*
 * Carries one page of policy reference entries plus error state; error starts false and errMessage
 * starts empty.
 */
package com.zalratix.nest.lib.bean

data class PolicyReferenceResult(
    var page_size: Int, var total: Int,
    var list: ArrayList<PolicyReferenceBean>
) {
    var error: Boolean = false
    var policyHotlines: ArrayList<PolicyReferenceBean>? = null
    var pageCount: Long? = null
    var currPage: Long? = null
    var errMessage: String = ""
}
