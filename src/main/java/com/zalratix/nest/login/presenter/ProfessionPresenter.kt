/*
 * Serves the profession step of sign-up: suggestion searches for professions and majors, and the
 * final registration. Both searches skip the request on empty text and report through the same
 * searchSuccess callback, differing only in the type value sent to searchSug. register serializes
 * the whole RegisterParam to JSON and brackets the call with the loading indicator.
 */
package com.zalratix.nest.login.presenter

import android.text.TextUtils
import com.zalratix.nest.base.AppBasePresenter
import com.zalratix.nest.login.bean.RegisterParam
import com.zalratix.nest.login.bean.RegisterResult
import com.zalratix.nest.login.bean.SearchResult
import com.zalratix.nest.login.view.IProfessionView
import com.zalratix.nest.net.HttpCallBack
import com.google.gson.Gson
import com.sylabex.base.retrofit.logiclayer.BaseResult
import java.util.HashMap
import okhttp3.MediaType
import okhttp3.RequestBody

class ProfessionPresenter(view: IProfessionView) : AppBasePresenter<IProfessionView>(view) {

    fun searchProfession(name: String) {
        if (TextUtils.isEmpty(name)) {
            getView()?.dealEmpty()
            return
        }

        val param = HashMap<String, String>()
        param["query"] = name
        param["type"] = "3"
        getAppService().searchSug(param)
            .enqueue(object : HttpCallBack<SearchResult>() {
                override fun succeeded(result: BaseResult<SearchResult>) {
                    if (result.isSuccessed()) {
                        // No tag is passed, so the view cannot tell from this callback whether the
                        // results came from searchProfession or searchMajor.
                        getView()?.searchSuccess(result.result)
                    } else {
                        getView()?.showToast(result.message)
                    }
                }

                override fun failed(errorcode: String?) {

                }
            })
    }

    /**
     * Same as searchProfession except that it sends type 1. A rejected reply shows the server
     * message, while a transport failure leaves the view unchanged.
     */
    fun searchMajor(name: String) {
        if (TextUtils.isEmpty(name)) {
            getView()?.dealEmpty()
            return
        }

        val param = HashMap<String, String>()
        param["query"] = name
        param["type"] = "1"
        getAppService().searchSug(param)
            .enqueue(object : HttpCallBack<SearchResult>() {
                override fun succeeded(result: BaseResult<SearchResult>) {
                    if (result.isSuccessed()) {
                        getView()?.searchSuccess(result.result)
                    } else {
                        getView()?.showToast(result.message)
                    }
                }

                override fun failed(errorcode: String?) {

                }
            })
    }

    fun register(param: RegisterParam) {
        getView()?.showLoading()
        // Gson serializes the fields of RegisterParam as they are, so the keys of the request body
        // follow the names Gson derives from that class.
        val json = Gson().toJson(param)
        val body = RequestBody.create(
            MediaType.parse("application/json;charset=UTF-8"),
            json
        )
        getAppService().register(body)
            .enqueue(object : HttpCallBack<RegisterResult>() {
                override fun succeeded(result: BaseResult<RegisterResult>) {
                    getView()?.dismissLoading()
                    // Only on success does the view receive the RegisterResult; otherwise it sees
                    // the server message as a toast.
                    if (result.isSuccessed())
                        getView()?.registerSuccess(result.result)
                    else
                        getView()?.showToast(result.message)
                }

                override fun failed(errorcode: String?) {
                    getView()?.dismissLoading()
                }
            })

    }
}
