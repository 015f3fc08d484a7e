/*
 * Declares six callbacks. shareSuccess and shareSuccessItem both take a non-null ShareResult, and
 * shareSuccessItem also takes an Int shareType.
 */
package com.zalratix.nest.home.view

import com.zalratix.nest.home.bean.ShareResult

interface IReadView {
    fun showLoading()
    fun dismissLoading()
    fun showToast(message: String)
    fun shareSuccess(result: ShareResult)
    fun shareSuccessItem(result: ShareResult,shareType : Int)
    fun setReadStateSuccess(isRead : Boolean)
}
