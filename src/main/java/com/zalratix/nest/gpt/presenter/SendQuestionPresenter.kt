/*
 * Drives a session detail screen: it loads messages, session info and the remaining-times value,
 * records likes and sends new messages. Each method queues one AppService call. When a reply's
 * isSuccessed() is true, the method hands the result to a matching ISessionDetailView method.
 * Failures are dropped, apart from the logging in send. The calls do not depend on each other, so
 * replies may reach the view in any order.
 */
package com.zalratix.nest.gpt.presenter

import com.zalratix.nest.base.BasePresenter
import com.zalratix.nest.gpt.bean.MessageListResult
import com.zalratix.nest.gpt.bean.MessageParam
import com.zalratix.nest.gpt.bean.SendMessageBody
import com.zalratix.nest.gpt.bean.SessionInfoResult
import com.zalratix.nest.gpt.bean.SessionListData
import com.zalratix.nest.gpt.view.ISessionDetailView
import com.zalratix.nest.net.LoginHttpCallBack
import com.zalratix.nest.net.RetrofitUtils
import com.zalratix.nest.service.AppService
import com.google.gson.Gson
import com.sylabex.base.retrofit.logiclayer.BaseResult
import com.sylabex.base.utils.LogUtils
import okhttp3.MediaType
import okhttp3.RequestBody

class SendQuestionPresenter(view: ISessionDetailView) : BasePresenter<ISessionDetailView>(view) {
    var appService: AppService = RetrofitUtils.getGPTClient(
        AppService::class.java
    )
    /**
     * 获取消息列表
     */
    fun getMessageList(params: MessageParam) {

        // The whole MessageParam (limit, page, searchWord and sessionId) goes out as the JSON body
        // rather than as separate arguments.
        val json = Gson().toJson(params)
        val body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json)
        appService.getMessageList(body).enqueue(object : LoginHttpCallBack<MessageListResult?>() {
            override fun succeeded(result: BaseResult<MessageListResult?>?) {
                if (result?.isSuccessed() == true) {
                    // The result type is nullable, so rendView may receive null from a successful
                    // reply that has no result.
                    view?.rendView(result.result)
                }
            }

            override fun failed(errorcode: String?) {

            }
        })
    }

    fun getRemainingTimes(){
        appService.getRemainingTimes().enqueue(object : LoginHttpCallBack<Int>() {
            override fun succeeded(result: BaseResult<Int>?) {
                if (result?.isSuccessed() == true) {
                    view?.setRemainTime(result?.result)
                }
            }

            override fun failed(errorcode: String?) {

            }
        })

    }
    fun getSessionInfo(id: Int){
        appService.getSessionInfo(id).enqueue(object : LoginHttpCallBack<SessionInfoResult?>() {
            override fun succeeded(result: BaseResult<SessionInfoResult?>?) {
                if (result?.isSuccessed() == true) {
                    view?.rendSessionInfo(result.result)
                }
            }

            override fun failed(errorcode: String?) {

            }
        })
    }
    /**
     * Only likeFlag and the message id are sent to the server. type is never sent; it is just
     * echoed back to likeSuccess together with likeFlag.
     */
    fun likeFlag(messageId: Int,likeFlag: Int,type:Int){
        appService.dealLike(messageId,likeFlag).enqueue(object : LoginHttpCallBack<Any?>() {
            override fun succeeded(result: BaseResult<Any?>?) {
                if (result?.isSuccessed() == true) {
                    view?.likeSuccess(likeFlag,type)
                }
            }

            override fun failed(errorcode: String?) {

            }
        })

    }

    /**
     * sessionId and reAnswer are passed as separate arguments beside the JSON body, which carries
     * the model and sampling settings from SendMessageBody.
     */
    fun send(sessionId: Int,reAnswer:Int, params: SendMessageBody){
        val json = Gson().toJson(params)
        val body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json)
        appService.sendMessage(sessionId,reAnswer,body).enqueue(object : LoginHttpCallBack<List<SessionListData>>() {
            override fun succeeded(result: BaseResult<List<SessionListData>>?) {
                LogUtils.e("成功 = ${result?.isSuccessed()}")
                if (result?.isSuccessed() == true) {
                    // The reply is a list of SessionListData and goes to view.send, not to
                    // rendView.
                    view?.send(result.result as List<SessionListData>?)
                }
            }

            override fun failed(errorcode: String?) {
                LogUtils.e("失败 = $errorcode")
            }
        })
    }


}
