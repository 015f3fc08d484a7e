/*
 * Callbacks for the company or school search screen, including an empty result case.
 */
package com.zalratix.nest.login.view

import com.zalratix.nest.login.bean.SearchResult

interface ICompanyView {
    fun showLoading()
    fun dismissLoading()
    fun showToast(message: String)
    /** type: 1 公司, 2 学校 */
    fun searchCompanySuccess(result: SearchResult?, type: Int)
    fun dealEmpty()
}
