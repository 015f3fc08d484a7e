/*
 * Contract that SettingPresenter drives: loading around logout, the logout outcome, and
 * server-message toasts.
 */
package com.zalratix.nest.mine.view

interface ISettingView{
    fun showLoading()
    fun dismissLoading()
    fun logout()
    fun showToast(message: String)
}
