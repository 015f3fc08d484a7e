/*
 * Callbacks for a friends list: loading, rendering a FriendsResult, toasts, an empty state and
 * refresh completion.
 */
package com.zalratix.nest.mine.view

import com.zalratix.nest.trad.bean.FriendsResult

interface IMyFriendsView{
    fun showLoading()
    fun dismissLoading()
    fun rendView(result: FriendsResult)
    fun showToast(message: String)
    fun showEmptyView()
    fun refreshFinish()
}
