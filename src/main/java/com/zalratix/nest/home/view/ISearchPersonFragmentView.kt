/*
 * Declares 11 callbacks. addList and rendView require a non-null SearchPersonResult, and
 * addFriendSuccess passes a non-null UserBean with an unbounded Int position.
 */
package com.zalratix.nest.home.view

import com.zalratix.nest.home.bean.SearchPersonResult
import com.zalratix.nest.home.bean.UserBean

interface ISearchPersonFragmentView {
    fun showLoading()
    fun dismissLoading()
    fun showToast(message: String)
    fun addList(searchPersonResult : SearchPersonResult)
    fun rendView(searchPersonResult : SearchPersonResult)
    fun loadFail()
    fun refreshFinish()
    fun showEmptyView()
    fun addFriendSuccess(item: UserBean,position : Int)
    fun showBottomDialog(type :Int)
    fun dealRefreshFail(mode : String)
}
