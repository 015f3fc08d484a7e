/*
 * Drives a two-step phone change: getCode asks the server for a verification code for a number,
 * and updatePhone submits the number together with that code. Each call posts a small JSON object
 * and shows loading until the asynchronous reply arrives. The result is then mapped onto
 * IUpdatePhoneView callbacks. Nothing is stored between the two calls, so the caller must pass the
 * same number to both.
 */
package com.zalratix.nest.mine.presenter

import com.zalratix.nest.base.AppBasePresenter
import com.zalratix.nest.mine.view.IUpdatePhoneView
import com.zalratix.nest.net.HttpCallBack
import com.google.gson.Gson
import com.sylabex.base.retrofit.logiclayer.BaseResult

import java.util.HashMap

import okhttp3.MediaType
import okhttp3.RequestBody

class UpdatePhonePresenter(view: IUpdatePhoneView) : AppBasePresenter<IUpdatePhoneView>(view){
    fun getCode(phone: String) {
        view?.showLoading()
        val param = HashMap<String, String>()
        param["phone"] = phone
        val toJson = Gson().toJson(param)
        val body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), toJson)
        appService.getUpdateCode(body).enqueue(object : HttpCallBack<String>() {
            override fun succeeded(result: BaseResult<String>) {
                view?.dismissLoading()
                if (result.isSuccessed) {
                    view?.sendSuccess()
                }else{
                    // A server code of 20110 goes to sendFailWithRepeat with the message instead
                    // of the sendFail call and toast that every other rejection gets.
                    if (result.code == "20110") {
                        //手机号已注册
                        view?.sendFailWithRepeat(result.message)
                    }else {
                        view?.sendFail()
                        view?.showToast(result.message)
                    }
                }
            }

            // A transport failure calls sendFail, as a rejection does, but shows no toast.
            override fun failed(errorcode: String?) {
                view?.sendFail()
                view?.dismissLoading()
            }

        })
    }

    fun updatePhone(number: String, code: String) {
        view?.showLoading()
        val param = HashMap<String, String>()
        param["phone"] = number
        param["code"] = code
        val toJson = Gson().toJson(param)
        val body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), toJson)
        appService.updatePhone(body).enqueue(object : HttpCallBack<Any>() {
            override fun succeeded(result: BaseResult<Any>) {
                view?.dismissLoading()
                if (result.isSuccessed) {
                    // The view receives the number the caller passed in, not a value read from the
                    // response.
                    view?.updateSuccess(number)
                }else{
                    view?.showToast(result.message)
                }
            }

            override fun failed(errorcode: String?) {
                view?.dismissLoading()
            }

        })
    }
}
