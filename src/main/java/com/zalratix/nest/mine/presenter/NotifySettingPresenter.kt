/*
 * Sends notification and recommendation setting changes. setNotify fires a request without
 * touching the view and only logs failures, while change shows loading and reports the outcome
 * through changeSuccess or changeFail.
 */
package com.zalratix.nest.mine.presenter

import com.zalratix.nest.base.AppBasePresenter
import com.zalratix.nest.mine.view.INotifySettingView
import com.zalratix.nest.net.LoginHttpCallBack
import com.google.gson.Gson
import com.sylabex.base.retrofit.logiclayer.BaseResult
import com.sylabex.base.utils.LogUtils
import okhttp3.MediaType
import okhttp3.RequestBody

class NotifySettingPresenter(view: INotifySettingView) : AppBasePresenter<INotifySettingView?>(view) {
    fun setNotify(isClose: Boolean) {
        val maps: MutableMap<String, Boolean> = HashMap()
        // The flag becomes a one-key JSON body, so isClose true is sent as {"is_close":true}.
        maps["is_close"] = isClose
        val json = Gson().toJson(maps)
        val body: RequestBody = RequestBody.create(
            MediaType.parse("application/json;charset=UTF-8"), json
        )
        appService.setNotify(body)
            .enqueue(object : LoginHttpCallBack<Any?>() {
                override fun succeeded(result: BaseResult<Any?>) {
                    // Neither a rejected nor a failed request reaches the view; the presenter
                    // makes no change to what the screen shows.
                    if (!result.isSuccessed) {
                        LogUtils.e("设置通知状态失败")
                    }
                }

                override fun failed(errorcode: String?) {
                    LogUtils.e("设置通知状态失败")
                }
            })
    }

    fun change(isClose: Boolean) {
        if (view != null) {
            view?.showLoading()
        }
        // The request carries no parameters, so isClose is not sent; it is only echoed back to
        // changeSuccess after a successful reply.
        appService.changeRecommend()
            .enqueue(object : LoginHttpCallBack<Any?>() {
                override fun succeeded(result: BaseResult<Any?>) {
                    if (view != null) {
                        view?.dismissLoading()
                    }
                    if (result.isSuccessed) {
                        if (view != null) {
                            view?.changeSuccess(isClose)
                        }
                    } else {
                        if (view != null) {
                            view?.changeFail()
                        }
                    }
                }

                // A transport failure ends the same way as a rejected response, with changeFail
                // after the indicator is dismissed.
                override fun failed(errorcode: String?) {
                    if (view != null) {
                        view?.dismissLoading()
                    }
                    if (view != null) {
                        view?.changeFail()
                    }
                }
            })
    }
}
