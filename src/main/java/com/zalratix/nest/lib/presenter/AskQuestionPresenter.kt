/*
 * Sends question create and edit requests and loads question types for an ask-question screen,
 * reporting each outcome to the attached IAskQuestionView. Each request shows loading first,
 * serializes QuestionParams to JSON with Gson as the request body, and enqueues the call
 * asynchronously. The callbacks dismiss loading and pick one view method based on the outcome. The
 * view is reached through a safe call everywhere, so a null view turns those calls into no-ops.
 */
package com.zalratix.nest.lib.presenter

import com.zalratix.nest.base.BasePresenter
import com.zalratix.nest.lib.bean.AskQuestionResult
import com.zalratix.nest.lib.bean.ConditionBean
import com.zalratix.nest.lib.bean.ConditionNetResult
import com.zalratix.nest.lib.bean.QuestionParams
import com.zalratix.nest.lib.view.IAskQuestionView
import com.zalratix.nest.net.HttpCallBack
import com.zalratix.nest.net.LoginHttpCallBack
import com.zalratix.nest.net.RetrofitUtils
import com.zalratix.nest.service.AppService
import com.google.gson.Gson
import com.sylabex.base.retrofit.logiclayer.BaseResult

import okhttp3.MediaType
import okhttp3.RequestBody

class AskQuestionPresenter(view: IAskQuestionView) : BasePresenter<IAskQuestionView>(view) {
    var appService: AppService = RetrofitUtils.getClient(AppService::class.java)
    var page = 1L
    /**
     * On success the original param is passed back to editSuccess together with the server's
     * result, so the view gets both what it sent and what came back. A business error with code
     * "20004" goes to publishFail, just like a transport failure; any other error code shows the
     * server message as a toast.
     */
    fun editQuestion(param: QuestionParams) {
        view?.showLoading()
        val ss = Gson().toJson(param)
        // The content type is fixed to JSON in UTF-8, so the Gson string is sent as the raw
        // request body rather than as form fields.
        val body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), ss)
        appService.editQuestion(body)
                .enqueue(object : HttpCallBack<AskQuestionResult>() {
                    override fun succeeded(result: BaseResult<AskQuestionResult>) {
                        view?.dismissLoading()
                        if (result.isSuccessed) {
                            view?.editSuccess(param, result.result)
                        } else {
                            if (result.code == "20004") {
                                view?.publishFail()
                            } else {
                                view?.showToast(result.message)
                            }
                        }
                    }

                    // A transport failure calls publishFail before dismissLoading, taking the same
                    // view path as the "20004" business error rather than showing a toast.
                    override fun failed(errorcode: String?) {
                        view?.publishFail()
                        view?.dismissLoading()
                    }
                })
    }

    /**
     * Same flow as editQuestion but against the create endpoint, and success goes to
     * publishSuccess instead of editSuccess.
     */
    fun createQuestion(param: QuestionParams) {
        view?.showLoading()
        val ss = Gson().toJson(param)
        val body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), ss)
        appService.createQuestion(body)
                .enqueue(object : HttpCallBack<AskQuestionResult>() {
                    override fun succeeded(result: BaseResult<AskQuestionResult>) {
                        view?.dismissLoading()
                        if (result.isSuccessed) {
                            view?.publishSuccess(param, result.result)
                        } else {
                            if (result.code == "20004") {
                                view?.publishFail()
                            } else {
                                view?.showToast(result.message)
                            }
                        }
                    }

                    override fun failed(errorcode: String?) {
                        view?.publishFail()
                        view?.dismissLoading()
                    }

                })
    }

    /**
     * Converts each returned entry into a ConditionBean from its type and id, in server order, and
     * hands the list to setType. A null result, a failed result or a null payload shows a fixed
     * no-data toast instead, and a transport failure shows a fixed no-network toast.
     */
    fun getType() {
        view?.showLoading()
        appService.questionType.enqueue(object : LoginHttpCallBack<ConditionNetResult>() {
            override fun succeeded(result: BaseResult<ConditionNetResult>?) {
                view?.dismissLoading()
                if (result != null && result.isSuccessed && result.result != null) {
                    var arr = arrayListOf<ConditionBean>()
                    result.result.list.map {
                        arr.add(ConditionBean(it.type, it.id))
                    }
                    view?.setType(arr)
                } else {
                    view?.showToast("暂无数据")
                }

            }

            override fun failed(errorcode: String?) {
                view?.dismissLoading()
                view?.showToast("暂无网络")
            }
        })
    }

}
