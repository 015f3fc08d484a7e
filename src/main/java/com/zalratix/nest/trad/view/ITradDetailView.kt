/*
 * Declares the callbacks a trade detail screen implements for collecting, sharing, empty state and
 * trade authorisation.
 */
package com.zalratix.nest.trad.view

import com.zalratix.nest.home.bean.ShareResult
import com.zalratix.nest.home.bean.UserResult

interface ITradDetailView {
    fun showLoading()
    fun dismissLoading()
    fun showToast(msg:String)
    fun collectSuccess(buyerUserId:Long)
    fun showEmptyView()
    fun shareSuccess(result: ShareResult)
    fun shareTradeSuccess(result: ShareResult)
    /**
     * The default empty body makes this the one optional callback implementers may skip.
     */
    fun tradeAuth(result: UserResult) {}

}
