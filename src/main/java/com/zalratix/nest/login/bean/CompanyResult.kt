/*
 * Wraps a mutable list of CompanyBean entries in one data object.
 */
package com.zalratix.nest.login.bean

data class CompanyResult(
    var list: ArrayList<CompanyBean>
)
