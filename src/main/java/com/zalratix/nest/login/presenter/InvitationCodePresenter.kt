/*
 * Checks an invitation code with the server and tells an IInvitationCodeView whether it passed.
 * The code is sent as a one-field JSON body, and the loading indicator shown first is cleared on
 * every reply or failure.
 */
package com.zalratix.nest.login.presenter

import com.zalratix.nest.base.AppBasePresenter
import com.zalratix.nest.login.view.IInvitationCodeView
import com.zalratix.nest.net.HttpCallBack
import com.google.gson.Gson
import com.sylabex.base.retrofit.logiclayer.BaseResult
import java.util.HashMap
import okhttp3.MediaType
import okhttp3.RequestBody

class InvitationCodePresenter(view: IInvitationCodeView) : AppBasePresenter<IInvitationCodeView>(view) {

    fun verifyInvitation(code: String) {
        getView()?.showLoading()
        val params = HashMap<String, String>()
        params["code"] = code
        val json = Gson().toJson(params)
        val body = RequestBody.create(
            MediaType.parse("application/json;charset=UTF-8"),
            json
        )
        getAppService().verifyInvitationCode(body)
            .enqueue(object : HttpCallBack<Any>() {
                override fun succeeded(result: BaseResult<Any>) {
                    getView()?.dismissLoading()
                    if (result.isSuccessed()) {
                        getView()?.verifySuccess()
                    } else {
                        getView()?.showToast(result.message)
                    }
                }

                override fun failed(errorcode: String?) {
                    getView()?.dismissLoading()
                }
            })
    }

}
