/*
 * Contract for sending a code and changing the phone number; UpdatePhonePresenter calls every
 * member except sendRepeat.
 */
package com.zalratix.nest.mine.view

interface IUpdatePhoneView {
    fun showLoading()
    fun dismissLoading()
    fun sendRepeat()
    fun sendSuccess()
    fun sendFail()
    fun sendFailWithRepeat(message: String?)
    fun updateSuccess(number: String)
    fun showToast(message: String)
}
