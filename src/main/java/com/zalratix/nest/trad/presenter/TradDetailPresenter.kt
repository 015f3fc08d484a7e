/*
 * Handles actions on a single trade's detail screen: collecting it and requesting share data.
 * Every request body is the same JSON object holding only the trade id, so id 42 becomes
 * {"id":42}, posted as UTF-8 application/json. Collecting shows a loading indicator and clears it
 * on every reply. Sharing shows no indicator and reports only successful replies, doing nothing
 * otherwise.
 */
package com.zalratix.nest.trad.presenter

import com.zalratix.nest.base.AppBasePresenter
import com.zalratix.nest.home.bean.ShareResult
import com.zalratix.nest.net.LoginHttpCallBack
import com.zalratix.nest.trad.view.ITradDetailView
import com.google.gson.Gson
import com.sylabex.base.retrofit.logiclayer.BaseResult
import okhttp3.MediaType
import okhttp3.RequestBody
import java.util.HashMap

class TradDetailPresenter(view: ITradDetailView) : AppBasePresenter<ITradDetailView>(view) {
    /**
     * On success the view gets the same id back, so it can mark that trade. A rejected reply shows
     * the server message instead, and a failed call only clears the loading indicator.
     */
    fun collectTrade(id: Long) {
        view?.showLoading()
        val map: MutableMap<String, Long> = HashMap()
        map["id"] = id
        val json = Gson().toJson(map)
        val body = RequestBody.create(
            MediaType.parse("application/json;charset=UTF-8"),
            json
        )
        appService
            .collectDeal(body)
            .enqueue(object : LoginHttpCallBack<Any?>() {
                override fun succeeded(result: BaseResult<Any?>) {
                    view?.dismissLoading()
                    if (result.isSuccessed) {
                        view?.collectSuccess(id)
                    } else {
                        view?.showToast(result.message)
                    }
                }

                override fun failed(errorcode: String?) {
                    view?.dismissLoading()
                }
            })
    }
    /**
     * A type of 0 reports through shareSuccess, and every other value reports through
     * shareTradeSuccess. An unsuccessful reply or a failed call updates nothing.
     */
    fun tradeShare(id:Long,type:Int){
        val map: MutableMap<String, Long> = HashMap()
        map["id"] = id
        val json = Gson().toJson(map)
        val body = RequestBody.create(
            MediaType.parse("application/json;charset=UTF-8"),
            json
        )
        appService
            .tradeShare(body)
            .enqueue(object: LoginHttpCallBack<ShareResult>() {
                override fun succeeded(result: BaseResult<ShareResult>) {
                    if(result.isSuccessed){
                        if(type==0){
                            view?.shareSuccess(result.result)
                        }else{
                            view?.shareTradeSuccess(result.result)
                        }
                    }

                }

                override fun failed(errorcode: String?) {
                }

            })
    }
    /**
     * Sends the same request as tradeShare(id, type) with type 0, so a successful reply always
     * goes to shareSuccess.
     */
    fun tradeShare(id:Long){
        val map: MutableMap<String, Long> = HashMap()
        map["id"] = id
        val json = Gson().toJson(map)
        val body = RequestBody.create(
            MediaType.parse("application/json;charset=UTF-8"),
            json
        )
        appService
            .tradeShare(body)
            .enqueue(object: LoginHttpCallBack<ShareResult>() {
                override fun succeeded(result: BaseResult<ShareResult>) {
                    if(result.isSuccessed){
                            view?.shareSuccess(result.result)
                    }

                }

                override fun failed(errorcode: String?) {
                }

            })
    }
}
