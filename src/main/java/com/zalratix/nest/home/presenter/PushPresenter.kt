/*
 * Registers this device's push id with the server. setDeviceId sends a JSON body such as
 * {"device_id":"abc","platform":"android"} through appService. A rejected result and a transport
 * failure both only write the same error log line, and neither reaches the view.
 */
package com.zalratix.nest.home.presenter

import com.zalratix.nest.base.AppBasePresenter
import com.zalratix.nest.home.view.IPushView
import com.zalratix.nest.net.LoginHttpCallBack
import com.google.gson.Gson
import com.sylabex.base.retrofit.logiclayer.BaseResult
import com.sylabex.base.utils.LogUtils
import okhttp3.MediaType
import okhttp3.RequestBody

class PushPresenter(view: IPushView) : AppBasePresenter<IPushView>(view) {

    fun setDeviceId(id: String) {
        var map = HashMap<String, String>()
        map["device_id"] = id
        // The platform value is fixed, so only the id changes between calls.
        map.put("platform","android")
        var gson = Gson()
        var json = gson.toJson(map)
        val requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                json)
        appService.setDeviceId(requestBody).enqueue(object : LoginHttpCallBack<Any>() {
            override fun succeeded(result: BaseResult<Any>) {
                if (!result.isSuccessed) {
                    LogUtils.e("注册pushId失败")
                }
            }

            override fun failed(errorcode: String?) {
                LogUtils.e("注册pushId失败")
            }
        })
    }

}
