/*
 * Declares four callbacks, and rendView accepts a nullable UserResult.
 */
package com.zalratix.nest.home.view

import com.zalratix.nest.home.bean.UserResult

interface IMineView {
    fun showLoading()
    fun dismissLoading()
    fun showToast(message: String)
    fun rendView(result: UserResult?)
}
