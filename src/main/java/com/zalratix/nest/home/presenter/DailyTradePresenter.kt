/*
 * Presenter for sharing and collecting a trade item. Each method posts the item id as a JSON body
 * through the app service. On a successful reply it hands the parsed result back to the view along
 * with the item. An unsuccessful reply is shown as a toast with the server message, and a
 * transport failure produces no view call.
 */
package com.zalratix.nest.home.presenter

import com.zalratix.nest.base.BasePresenter
import com.zalratix.nest.bean.CollectedBean
import com.zalratix.nest.home.bean.DealBean
import com.zalratix.nest.home.bean.ShareResult
import com.zalratix.nest.home.view.IDailyNeedView
import com.zalratix.nest.net.LoginHttpCallBack
import com.zalratix.nest.net.RetrofitUtils
import com.zalratix.nest.service.AppService
import com.google.gson.Gson
import com.sylabex.base.retrofit.logiclayer.BaseResult
import java.util.HashMap
import okhttp3.MediaType
import okhttp3.RequestBody

class DailyTradePresenter(view: IDailyNeedView) : BasePresenter<IDailyNeedView>(view) {

    var appService:AppService = RetrofitUtils.getClient(AppService::class.java)

    fun tradeShare(item:DealBean){

        val map = HashMap<String,Any>()
        map["id"] = item.id
        val json = Gson().toJson(map)
        // Gson writes the map as a JSON object, so a numeric id of 42 is sent as {"id":42}.
        val body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json)
        appService.tradeShare(body).enqueue(object:LoginHttpCallBack<ShareResult>(){
            override fun succeeded(result: BaseResult<ShareResult>) {
                if(result.isSuccessed){
                    // result is declared non-null here, so only isSuccessed is checked before the
                    // result and the item are passed to the view.
                    view?.shareSuccess(item,result.result)
                }else{
                    view?.showToast(result.message)
                }
            }

            override fun failed(errorcode: String?) {

            }
        })
    }

    fun tradeCollect(item:DealBean,position:Int){
        val map = HashMap<String,Any>()
        map["id"] = item.id
        val json = Gson().toJson(map)
        val body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json)
        appService.tradeCollect(body).enqueue(object:LoginHttpCallBack<CollectedBean>(){
            override fun succeeded(result: BaseResult<CollectedBean>) {
                if(result.isSuccessed){
                    // position is passed through unchanged from the caller, alongside the item.
                    view?.collectSuccess(result.result,item,position)
                }else{
                    view?.showToast(result.message)
                }
            }

            override fun failed(errorcode: String?) {

            }
        })
    }

}
