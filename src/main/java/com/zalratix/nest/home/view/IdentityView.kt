/*
 * Contract for a screen that renders an IdentityResult and receives user info that may be null.
 */
package com.zalratix.nest.home.view

import com.zalratix.nest.home.bean.IdentityResult
import com.zalratix.nest.home.bean.UserResult

interface IdentityView {
    fun showLoading()
    fun dismissLoading()
    fun showToast(msg: String)
    fun showEmptyView()
    fun rendView(resultData: IdentityResult)
    fun setUserInfo(data: UserResult?)

}
