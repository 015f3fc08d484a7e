/*
 * Handles two unrelated settings requests that share only appService. logout shows loading and, on
 * a successful result, tells the ISettingView to log out; otherwise it toasts the server message.
 * setDeviceId registers a device id without touching the view and reports failure only to the log.
 */
package com.zalratix.nest.mine.presenter

import com.zalratix.nest.base.AppBasePresenter
import com.zalratix.nest.mine.view.ISettingView
import com.zalratix.nest.net.HttpCallBack
import com.zalratix.nest.net.LoginHttpCallBack
import com.google.gson.Gson
import com.sylabex.base.retrofit.logiclayer.BaseResult
import com.sylabex.base.utils.LogUtils

import java.util.HashMap

import okhttp3.MediaType
import okhttp3.RequestBody

class SettingPresenter(view: ISettingView) : AppBasePresenter<ISettingView>(view){
    fun logout() {
        view?.showLoading()
        appService.logout().enqueue(object : LoginHttpCallBack<Any>() {
            override fun succeeded(result: BaseResult<Any>) {
                view?.dismissLoading()
                if (result.isSuccessed) {
                    view?.logout()
                }else{
                    view?.showToast(result.message)
                }
            }

            // A failed logout request only clears loading, so the user stays on the screen and
            // sees no message.
            override fun failed(errorcode: String?) {
                view?.dismissLoading()
            }

        })
    }

    fun setDeviceId(id: String) {
        // Gson turns this map into a JSON object with string fields; for example, id "abc" gives
        // device_id "abc" and platform "android". Key order follows the HashMap and is not fixed.
        val param = HashMap<String, String>()
        param["device_id"] = id
        param["platform"] = "android"
        val gson = Gson()
        val toJson = gson.toJson(param)
        val body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), toJson)
        // No loading indicator is shown here. A rejected result and a transport failure both end
        // in the same error log, and there is no retry.
        appService.setDeviceId(body).enqueue(object : HttpCallBack<Any>() {
            override fun succeeded(result: BaseResult<Any>) {
                if (!result.isSuccessed)
                    LogUtils.e("注册pushId失败")
            }

            override fun failed(errorcode: String?) {
                LogUtils.e("注册pushId失败")
            }

        })
    }
}
