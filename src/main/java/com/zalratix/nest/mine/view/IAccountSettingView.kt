/*
 * Callbacks for an account settings screen: loading state, possibly null account info, bind,
 * unbind and cancel results, and toasts.
 */
package com.zalratix.nest.mine.view

import com.zalratix.nest.mine.bean.AccountInfoResult
import com.zalratix.nest.mine.bean.WXBindResult

interface IAccountSettingView {
    fun showLoading()
    fun dismissLoading()
    fun rendView(result: AccountInfoResult?)
    fun bindSuccess(result: WXBindResult)
    fun unBindSuccess()
    fun cancelSuccess(result: Any?)
    fun showToast(message: String)
}
