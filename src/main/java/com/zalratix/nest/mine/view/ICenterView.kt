/*
 * Callbacks for a center screen: loading, toasts, and a possibly null UserResult rendered into a
 * given View.
 */
package com.zalratix.nest.mine.view

import android.view.View

import com.zalratix.nest.home.bean.UserResult

interface ICenterView{
    fun showLoading()
    fun dismissLoading()
    fun setVisitInfo(result: UserResult?, view: View)
    fun showToast(message: String)
}
