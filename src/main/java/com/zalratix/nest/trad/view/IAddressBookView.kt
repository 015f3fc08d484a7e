/*
 * Declares the callbacks an address-book friends screen implements: loading and toast feedback,
 * rendering a friends result by an integer type, an empty state, and invitation success with its
 * list position.
 */
package com.zalratix.nest.trad.view

import com.zalratix.nest.trad.bean.FriendsBean
import com.zalratix.nest.trad.bean.FriendsResult

interface IAddressBookView {
    fun showToast(msg:String)
    fun showLoading()
    fun dismissLoading()
    fun renderView(result: FriendsResult,type:Int)
    fun showEmptyView()
    fun invitationSuccess(item: FriendsBean,position:Int)
}
