/*
 * Callbacks for the registration screen.
 */
package com.zalratix.nest.login.view

import com.zalratix.nest.login.bean.RegisterResult

interface IRegisterView {
    fun showLoading()
    fun dismissLoading()
    fun showToast(message: String)
    fun registerSuccess(data: RegisterResult)
}
