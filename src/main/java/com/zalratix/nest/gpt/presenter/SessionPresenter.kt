/*
 * Backs a session list screen: it loads sessions with argument 0, creates a named session and
 * posts feedback. Each of these runs as a queued call on an AppService client made at
 * construction. Successful list and create replies go to the view's rendView and
 * createSessionSuccess. List failures are only logged, and create failures are dropped.
 * getChatList and addFeedBack match PracticePresenter's versions except for the list argument.
 */
package com.zalratix.nest.gpt.presenter

import com.zalratix.nest.base.BasePresenter
import com.zalratix.nest.gpt.bean.CreateSessionInfo
import com.zalratix.nest.gpt.bean.SessionListData
import com.zalratix.nest.gpt.view.IGPTMainView
import com.zalratix.nest.home.bean.AddFeedBackParam
import com.zalratix.nest.net.LoginHttpCallBack
import com.zalratix.nest.net.RetrofitUtils
import com.zalratix.nest.service.AppService
import com.google.gson.Gson
import com.sylabex.base.retrofit.logiclayer.BaseResult
import com.sylabex.base.utils.LogUtils
import okhttp3.MediaType
import okhttp3.RequestBody

class SessionPresenter(view: IGPTMainView) : BasePresenter<IGPTMainView>(view) {
    var appService: AppService = RetrofitUtils.getGPTClient(
        AppService::class.java
    )

    fun getChatList() {
        appService.getChatList(0).enqueue(object : LoginHttpCallBack<List<SessionListData>>() {
            override fun succeeded(result: BaseResult<List<SessionListData>>?) {
                LogUtils.e("成功 = ${result?.isSuccessed()}")
                if (result?.isSuccessed() == true) {
                    // The nullable cast lets a null result reach rendView as null.
                    view?.rendView(result.result as List<SessionListData>?)
                }
            }

            override fun failed(errorcode: String?) {
                LogUtils.e("失败 = $errorcode")
            }
        })
    }
    fun createSession(name:String){
        // The name is passed straight through, and createSessionSuccess receives the server's
        // CreateSessionInfo, which may be null.
        appService.createSession(name).enqueue(object : LoginHttpCallBack<CreateSessionInfo?>() {
            override fun succeeded(result: BaseResult<CreateSessionInfo?>?) {
                if (result?.isSuccessed() == true) {
                    view?.createSessionSuccess(result.result)
                }
            }

            override fun failed(errorcode: String?) {

            }
        })
    }
    fun addFeedBack(itemId:Long,entityType:Int){
        val type = AddFeedBackParam(
            item_id = itemId,
            type = "implict_like",
            entity_type = entityType
        )
        // Gson turns the param into JSON, which is sent with a UTF-8 JSON media type; the reply is
        // not passed on to the view.
        val json = Gson().toJson(type)
        val body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json)
        appService.addFeedBack(body).enqueue(object : LoginHttpCallBack<Any?>() {
            override fun succeeded(result: BaseResult<Any?>?) {
                result?.isSuccessed()
            }
            override fun failed(errorcode: String?) {
            }
        })
    }
}
