/*
 * Declares two callbacks: one takes a nullable PolicyResult and the other takes no arguments.
 */
package com.zalratix.nest.home.view

import com.zalratix.nest.lib.bean.PolicyResult

interface IDailyPolicyView {
    fun setPolicyData(result: PolicyResult?)
    fun setEmptyView()
}
