/*
 * Callbacks for the profession screen: search results, an empty result, and registration success.
 */
package com.zalratix.nest.login.view

import com.zalratix.nest.login.bean.RegisterResult
import com.zalratix.nest.login.bean.SearchResult

interface IProfessionView {
    fun showLoading()
    fun dismissLoading()
    fun showToast(message: String)
    fun searchSuccess(result: SearchResult?)
    fun dealEmpty()
    fun registerSuccess(data: RegisterResult)
}
