/*
 * Declares four callbacks. setForwardInfo accepts a nullable ForwardBean, so implementations must
 * handle null.
 */
package com.zalratix.nest.home.view

import com.zalratix.nest.home.bean.ForwardBean

interface IForwardView {
    fun showLoading()
    fun dismissLoading()
    fun showToast(str: String)
    fun setForwardInfo(result: ForwardBean?)
}
