package com.zalratix.nest.lib.bean

data class PolicyReferenceResult(
    var page_size: Int, var total: Int,
    var list: ArrayList<PolicyReferenceBean>
) {
    var error: Boolean = false
}
