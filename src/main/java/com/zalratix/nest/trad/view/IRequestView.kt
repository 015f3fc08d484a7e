/*
 * Declares the callbacks a friend request list implements for first render, appended pages, empty
 * and failed loads, and refresh completion.
 */
package com.zalratix.nest.trad.view

import com.zalratix.nest.trad.bean.FriendsRequestResult

interface IRequestView {
    fun showLoading()
    fun dismissLoading()
    fun showToast(msg:String)
    fun renderView(result: FriendsRequestResult)
    fun showEmptyView()
    fun refreshFinish()
    fun addList(result: FriendsRequestResult)
    fun loadFail()
}
