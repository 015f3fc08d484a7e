/*
 * Declares ten callbacks. addList and rendView require a non-null SearchBidResult, while
 * showBottomDialog passes an Int type and dealRefreshFail passes a String mode.
 */
package com.zalratix.nest.home.view

import com.zalratix.nest.home.bean.SearchBidResult

interface ISearchBidFragmentView {
    fun showLoading()
    fun dismissLoading()
    fun showToast(message: String)
    fun addList(result : SearchBidResult)
    fun rendView(result : SearchBidResult)
    fun loadFail()
    fun refreshFinish()
    fun showEmptyView()
    fun showBottomDialog(type :Int)
    fun dealRefreshFail(mode : String)
}
