/*
 * Declares five callbacks. rendView requires a non-null IdentityResult, so null cannot be passed
 * to it.
 */
package com.zalratix.nest.home.view

import com.zalratix.nest.home.bean.IdentityResult

interface ISearchFragmentView {
    fun showLoading()
    fun dismissLoading()
    fun showToast(message: String)
    fun rendView(list : IdentityResult)
    fun showEmptyView()
}
