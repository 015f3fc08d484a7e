/*
 * Submits a completed RegisterParam for an IRegisterView. Gson serializes the object into a UTF-8
 * JSON body that is posted to register, with the loading indicator shown before the call and
 * dismissed on reply or failure.
 */
package com.zalratix.nest.login.presenter

import com.zalratix.nest.base.AppBasePresenter
import com.zalratix.nest.login.bean.RegisterParam
import com.zalratix.nest.login.bean.RegisterResult
import com.zalratix.nest.login.view.IRegisterView
import com.zalratix.nest.net.HttpCallBack
import com.google.gson.Gson
import com.sylabex.base.retrofit.logiclayer.BaseResult
import okhttp3.MediaType
import okhttp3.RequestBody

class RegisterPresenter(view: IRegisterView) : AppBasePresenter<IRegisterView>(view){

    fun register(param: RegisterParam){
        getView()?.showLoading()
        val json = Gson().toJson(param)
        val body = RequestBody.create(
            MediaType.parse("application/json;charset=UTF-8"),
            json
        )
        getAppService().register(body)
            .enqueue(object : HttpCallBack<RegisterResult>() {
                override fun succeeded(result: BaseResult<RegisterResult>) {
                    getView()?.dismissLoading()
                    // The RegisterResult reaches registerSuccess only when the server reports
                    // success. A rejected reply shows its message instead, and a transport failure
                    // only hides the loading indicator.
                    if (result.isSuccessed()) {
                        getView()?.registerSuccess(result.result)

                    } else{
                        getView()?.showToast(result.message)
                    }
                }
                override fun failed(errorcode: String?) {
                    getView()?.dismissLoading()
                }
            })

    }
}
