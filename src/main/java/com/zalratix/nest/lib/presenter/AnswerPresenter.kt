/*
 * Publishes new answers and edits existing ones by serializing AnswerParams to JSON and posting it
 * through AppService. Both methods share one response flow. On success the view gets the original
 * param and the returned AnserResult. Code "20004" and transport failures go to publishFail, and
 * any other non-success result shows the server message.
 */
package com.zalratix.nest.lib.presenter

import com.zalratix.nest.base.BasePresenter
import com.zalratix.nest.lib.bean.AnserResult
import com.zalratix.nest.lib.bean.AnswerParams
import com.zalratix.nest.lib.view.IAnswerView
import com.zalratix.nest.net.HttpCallBack
import com.zalratix.nest.net.RetrofitUtils
import com.zalratix.nest.service.AppService
import com.google.gson.Gson
import com.sylabex.base.retrofit.logiclayer.BaseResult

import okhttp3.MediaType
import okhttp3.RequestBody

class AnswerPresenter(view: IAnswerView) : BasePresenter<IAnswerView>(view) {
    var appService: AppService = RetrofitUtils.getClient(AppService::class.java)
    var page: Long = 1

    fun createAnswer(param: AnswerParams) {
        view?.showLoading()
        val json = Gson().toJson(param)
        val requestBody =
            RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json)
        appService.createAnswer(requestBody).enqueue(object : HttpCallBack<AnserResult>() {
            override fun succeeded(result: BaseResult<AnserResult>) {
                view?.dismissLoading()
                if (result.isSuccessed()) {
                    view?.publishSuccess(param, result.result)
                } else {
                    // Only an exact string match on this code reaches publishFail; any other error
                    // code only gets a toast.
                    if(result.code == "20004"){
                        view?.publishFail();
                    }else{
                        view?.showToast(result.message)
                    }
                }
            }

            // On transport failure publishFail runs before loading is dismissed, the reverse of
            // the order used in succeeded.
            override fun failed(errorcode: String?) {
                view?.publishFail();
                view?.dismissLoading()
            }
        })
    }

    fun editAnswer(param: AnswerParams) {
        view?.showLoading()
        val json = Gson().toJson(param)
        val requestBody =
            RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json)
        appService.editAnswer(requestBody).enqueue(object : HttpCallBack<AnserResult>() {
            override fun succeeded(result: BaseResult<AnserResult>) {
                view?.dismissLoading()
                if (result.isSuccessed()) {
                    view?.editSuccess(param, result.result)
                } else {
                    // editAnswer reports this code through publishFail as well, not through a
                    // separate edit-failure callback.
                    if(result.code == "20004"){
                        view?.publishFail();
                    }else{
                        view?.showToast(result.message)
                    }
                }
            }

            override fun failed(errorcode: String?) {
                view?.publishFail();
                view?.dismissLoading()
            }
        })
    }
}
