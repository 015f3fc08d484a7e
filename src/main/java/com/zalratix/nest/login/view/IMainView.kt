/*
 * Callbacks for the main screen: badge counts, user info, and the script download request with its
 * URL and version.
 */
package com.zalratix.nest.login.view

import com.zalratix.nest.home.bean.UserResult

interface IMainView {
    fun showLoading()
    fun dismissLoading()
    fun showToast(message: String)
    fun setPushNumber(num: Int)
    fun setHomeRecommendPush(num: Int, show: Boolean)
    fun setNeedNum(num: Int)
    fun loadUserInfoSuccess(result: UserResult)
    fun loadUserInfoFail()
    fun setUnreadVisitorNum(num: Int)
    fun downLoadJs(url: String, version: String)
}
