/*
 * Sends two requests for an IMsgView. sendCard posts map fields and only logs on success.
 * handleTradeState posts a JSON body and, on success, tells the view which action was applied.
 * Failures are ignored in both.
 */
package com.zalratix.nest.message.presenter

import android.text.TextUtils

import com.zalratix.nest.base.AppBasePresenter
import com.zalratix.nest.message.view.IMsgView
import com.zalratix.nest.net.LoginHttpCallBack
import com.google.gson.Gson
import com.sylabex.base.retrofit.logiclayer.BaseResult
import com.sylabex.base.utils.LogUtils

import okhttp3.MediaType
import okhttp3.RequestBody

class MsgPresenter(view: IMsgView) : AppBasePresenter<IMsgView>(view) {


    fun sendCard(group_id: String, id: String, cardId: Long) {
        val map = HashMap<String, String>()
        // An empty id or group_id is left out of the map rather than sent as an empty string.
        // card_id is always sent, for example cardId 5 becomes "5".
        if(!TextUtils.isEmpty(id)){
            map.put("id", id)
        }
        map.put("card_id", cardId.toString())
        if(!TextUtils.isEmpty(group_id)){
            map.put("group_id", group_id)
        }
        appService.sendCard(map).enqueue(object : LoginHttpCallBack<Any>() {
            override fun failed(errorcode: String?) {

            }

            override fun succeeded(result: BaseResult<Any>) {
                if (result.isSuccessed) {
                    LogUtils.e("成功了")
                }
            }
        })
    }


    fun handleTradeState(
        id: Long,
        appUserId: Long,
        action: Long
    ) {
        // Gson turns the map into an object such as {"id":1,"apply_user_id":2,"action":3}. HashMap
        // does not fix the key order.
        val map = HashMap<String, Long>()
        map["id"] = id
        map["apply_user_id"] = appUserId
        map["action"] = action
        val json: String = Gson().toJson(map)
        val body: RequestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json)
      appService.handleTradeState(body).enqueue(object : LoginHttpCallBack<Any>() {

          override fun succeeded(result: BaseResult<Any>) {
              if (result.isSuccessed) {
                  LogUtils.e("成功了")
                  // The original action is handed back so the view can tell which choice
                  // succeeded. The ?. call skips this when view is null.
                  view?.handleTradeStateSuccess(action)
              }
          }

          override fun failed(errorcode: String?) {

          }

      })
    }

}
