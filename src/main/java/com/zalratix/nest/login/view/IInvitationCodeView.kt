/*
 * Callbacks for the invitation code check screen.
 */
package com.zalratix.nest.login.view

interface IInvitationCodeView {
    fun showLoading()
    fun dismissLoading()
    fun showToast(message: String)
    fun verifySuccess()
}
