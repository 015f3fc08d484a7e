/*
 * Callbacks that LoginPresenter uses to report SMS sending and login outcomes to a login screen.
 */
package com.zalratix.nest.login.view

import com.zalratix.nest.login.bean.LoginResult

interface ILoginView {
    fun showLoading()
    fun dismissLoading()
    fun showToast(message: String)
    fun sendSuccess()
    fun sendFail()
    fun sendRepeat()
    fun sendFailWithRepeat(message: String?)
    /** loginType: 1 手机号/本机号码, 2 微信 */
    fun loginSuccess(result: LoginResult, loginType: Int)
    fun loginFail()
}
