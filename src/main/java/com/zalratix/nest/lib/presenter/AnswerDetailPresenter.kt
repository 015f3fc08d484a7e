/*
 * Loads question and ask details and deletes answers or questions for an answer-detail view, using
 * one Retrofit AppService client. Each method shows loading, enqueues an asynchronous call, and
 * dismisses loading in both callbacks. A successful result goes to a view method, and a result
 * that is not successful shows its message as a toast. A transport failure only hides the loading
 * indicator. The view is read with ?. at each use, so nothing is called on it if it is null when
 * the response arrives.
 */
package com.zalratix.nest.lib.presenter

import com.zalratix.nest.base.BasePresenter
import com.zalratix.nest.community.bean.AskResult
import com.zalratix.nest.community.bean.QuestionResult
import com.zalratix.nest.lib.view.IAnswerDetailWebView
import com.zalratix.nest.net.LoginHttpCallBack
import com.zalratix.nest.net.RetrofitUtils
import com.zalratix.nest.service.AppService
import com.google.gson.Gson
import com.sylabex.base.retrofit.logiclayer.BaseResult

import okhttp3.MediaType
import okhttp3.RequestBody

class AnswerDetailPresenter(view: IAnswerDetailWebView) : BasePresenter<IAnswerDetailWebView>(view) {
    var appService: AppService = RetrofitUtils.getClient(AppService::class.java)
    var page: Long = 1
    fun getQuestionDetail(id: Long) {
        view?.showLoading()
        appService.getQuestionDetail(id).enqueue(object : LoginHttpCallBack<QuestionResult>() {
            override fun succeeded(result: BaseResult<QuestionResult>) {
                view?.dismissLoading()
                if (result.isSuccessed()) {
                    view?.setQuestionDetail(result.result)
                } else {
                    view?.showToast(result.message)
                }
            }

            // errorcode is ignored here, so the user sees loading end with no message.
            override fun failed(errorcode: String?) {
                view?.dismissLoading()
            }
        })
    }

    fun getAskDetail(id: Long) {
        view?.showLoading()
        appService.getAskDetail(id).enqueue(object : LoginHttpCallBack<AskResult>() {
            override fun succeeded(result: BaseResult<AskResult>) {
                view?.dismissLoading()
                if (result.isSuccessed()) {
                    view?.setAskDetail(result.result)
                } else {
                    view?.showToast(result.message)
                }
            }

            override fun failed(errorcode: String?) {
                view?.dismissLoading()
            }
        })
    }

    fun deleteAnswer(answerId: Long) {
        view?.showLoading()
        // The delete body is a JSON object with a single "id" key; for example, answerId 42
        // becomes {"id":42}, posted as application/json in UTF-8.
        val map = HashMap<String, Long>()
        map.put("id", answerId)
        val json = Gson().toJson(map)
        val requestBody =
            RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json)
        // The result type is Any because only success, failure and the message are used, never a
        // payload.
        appService.deleteAnswer(requestBody).enqueue(object : LoginHttpCallBack<Any>() {
            override fun succeeded(result: BaseResult<Any>) {
                view?.dismissLoading()
                if (result.isSuccessed()) {
                    view?.deleteAnswerSuccess()
                } else {
                    view?.showToast(result.message)
                }
            }

            override fun failed(errorcode: String?) {
                view?.dismissLoading()
            }
        })
    }

    fun deleteQuestion(questionId: Long) {
        view?.showLoading()
        val map = HashMap<String, Long>()
        map.put("id", questionId)
        val json = Gson().toJson(map)
        val requestBody =
            RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json)
        appService.deleteQuestion(requestBody).enqueue(object : LoginHttpCallBack<Any>() {
            override fun succeeded(result: BaseResult<Any>) {
                view?.dismissLoading()
                // deleteQuestionSuccess runs only when the server reports success. A failed
                // response leaves the view with just the server message as a toast.
                if (result.isSuccessed()) {
                    view?.deleteQuestionSuccess()
                } else {
                    view?.showToast(result.message)
                }
            }

            override fun failed(errorcode: String?) {
                view?.dismissLoading()
            }
        })
    }
}
