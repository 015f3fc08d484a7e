/*
 * Declares two callbacks: setTabData receives a ThroughPolicyBean, and showEmptyView takes no
 * data.
 */
package com.zalratix.nest.lib.view

import com.zalratix.nest.lib.bean.ThroughPolicyBean

interface IThroughView {

    fun setTabData(result: ThroughPolicyBean)

    fun showEmptyView()
}
