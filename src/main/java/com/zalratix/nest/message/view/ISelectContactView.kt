/*
 * Callbacks a screen implements to show loading, empty, error and toast states and to receive a
 * friend list.
 */
package com.zalratix.nest.message.view

import com.zalratix.nest.trad.bean.FriendsResult

interface ISelectContactView {
    fun  showLoading()
    fun  dismissLoading()
    fun  showEmptyView()
    fun  showErrorView()
    fun  showToast(message:String)
    fun  dealFriendList(result: FriendsResult)
}
