/*
 * Contract that RealNamePresenter drives: loading around the auth call, authSuccess, and
 * server-message toasts.
 */
package com.zalratix.nest.mine.view

interface IRealNameView {
    fun showLoading()
    fun dismissLoading()
    fun authSuccess()
    fun showToast(message: String)
}
