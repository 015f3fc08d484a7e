/*
 * Declares 11 callbacks. addList and rendView require a non-null SearchDetailResult, and
 * addFriendSuccess passes a non-null UserBean with an unbounded Int position.
 */
package com.zalratix.nest.home.view

import com.zalratix.nest.home.bean.SearchDetailResult
import com.zalratix.nest.home.bean.UserBean

interface ISearchDetailView {
    fun showLoading()
    fun dismissLoading()
    fun showToast(message: String)
    fun addList(result : SearchDetailResult)
    fun rendView(result : SearchDetailResult)
    fun loadFail()
    fun refreshFinish()
    fun showEmptyView()
    fun addFriendSuccess(item: UserBean,position : Int)
    fun showBottomDialog(type :Int)
    fun dealRefreshFail(mode : String)
}
