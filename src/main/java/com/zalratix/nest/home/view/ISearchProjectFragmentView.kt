/*
 * Callbacks through which SearchBidResult search results reach a screen: a first page via
 * rendView, later pages via addList, plus loading, empty and refresh states.
 */
package com.zalratix.nest.home.view

import com.zalratix.nest.home.bean.SearchBidResult

interface ISearchProjectFragmentView {

    fun showLoading()
    fun dismissLoading()
    fun loadFail()
    fun showToast(toast: String?)
    fun showEmptyView()
    fun rendView(result: SearchBidResult)
    fun addList(result: SearchBidResult)
    fun dealRefreshFail(mode: String)
    fun refreshFinish();
    fun showBottomDialog(type:Int)

}
