/*
 * Sends an AuthCallBackParam to the server and reports the outcome to an IRealNameView. A loading
 * indicator is shown before the asynchronous call and cleared in both callbacks. A successful
 * result calls authSuccess; a rejected one toasts the server's message.
 */
package com.zalratix.nest.mine.presenter

import com.zalratix.nest.base.AppBasePresenter
import com.zalratix.nest.mine.bean.AuthCallBackParam
import com.zalratix.nest.mine.view.IRealNameView
import com.zalratix.nest.net.LoginHttpCallBack
import com.google.gson.Gson
import com.sylabex.base.retrofit.logiclayer.BaseResult

import okhttp3.MediaType
import okhttp3.RequestBody

class RealNamePresenter(view: IRealNameView) : AppBasePresenter<IRealNameView>(view) {

    fun authCallBack(params: AuthCallBackParam) {
        view?.showLoading()
        val gson = Gson()
        val toJson = gson.toJson(params)
        // Gson serializes every field of the param object into the JSON body, which is sent with a
        // UTF-8 JSON media type.
        val body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), toJson)
        appService.authCallBack(body).enqueue(object : LoginHttpCallBack<Any>() {
            override fun succeeded(result: BaseResult<Any>) {
                view?.dismissLoading()
                if (result.isSuccessed) {
                    view?.authSuccess()
                } else {
                    view?.showToast(result.message)
                }
            }

            // A transport failure only clears the loading indicator and shows no message, unlike a
            // rejection from the server.
            override fun failed(errorcode: String?) {
                view?.dismissLoading()
            }

        })
    }
}
