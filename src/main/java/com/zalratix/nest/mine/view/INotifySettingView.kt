/*
 * Callbacks for a notification setting change: loading, failure, and success carrying a close
 * flag.
 */
package com.zalratix.nest.mine.view

interface INotifySettingView {
    fun showLoading()
    fun dismissLoading()
    fun changeFail()
    fun changeSuccess(close: Boolean)
}
