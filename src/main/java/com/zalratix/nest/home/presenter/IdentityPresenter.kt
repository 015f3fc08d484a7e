/*
 * Fetches the user's identity record and profile for an IdentityView. Each uses one request whose
 * result goes to the view, or to a toast with the server's message. A flag set through
 * setShowLoadind decides whether getIdentity shows the loading indicator and dismisses it on
 * success. getUserInfo always shows it.
 */
package com.zalratix.nest.home.presenter

import com.zalratix.nest.base.AppBasePresenter
import com.zalratix.nest.home.bean.IdentityResult
import com.zalratix.nest.home.bean.UserResult
import com.zalratix.nest.home.view.IdentityView
import com.zalratix.nest.net.LoginHttpCallBack
import com.sylabex.base.retrofit.logiclayer.BaseResult
import com.sylabex.base.utils.LogUtils

class IdentityPresenter(view: IdentityView) : AppBasePresenter<IdentityView>(view) {

    /**
     * Read both when getIdentity starts and again in its success callback. Changing it while a
     * call is in flight therefore changes whether the success path dismisses the indicator.
     */
    private var mIsShowLoading: Boolean = true

    fun getIdentity() {
        if (mIsShowLoading) view?.showLoading()
        appService.userIdentity.enqueue(object : LoginHttpCallBack<IdentityResult>() {
            override fun succeeded(result: BaseResult<IdentityResult>) {
                if (mIsShowLoading) {
                    LogUtils.e("kdfjdlkjflkdsfjklfdouudou")
                    view?.dismissLoading()
                }
                if (result.isSuccessed) {
                    view?.rendView(result.result)
                } else {
                    view?.showToast(result.message)
                }

            }

            override fun failed(errorcode: String?) {
                // Dismisses whatever mIsShowLoading holds, even when no indicator was shown.
                view?.dismissLoading()
            }

        })
    }

    fun setShowLoadind(b: Boolean) {
        mIsShowLoading = b
    }

    /**
     * 获取用户信息
     */
    fun getUserInfo() {
        // Loading is hidden in both callbacks before the result is checked.
        view?.showLoading()
        appService.userInfo.enqueue(object : LoginHttpCallBack<UserResult>() {
            override fun succeeded(result: BaseResult<UserResult>) {
                view?.dismissLoading()
                if (result.isSuccessed) {
                    view?.setUserInfo(result.result)
                } else {
                    view?.showToast(result.message)
                }
            }

            override fun failed(errorcode: String?) {
                view?.dismissLoading()
            }

        })
    }
}
