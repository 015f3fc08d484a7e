/*
 * Sends implicit-like feedback for a recommended item. The presenter creates its own AppService
 * from RetrofitUtils. addFeedBack posts an AddFeedBackParam built from the item id, the fixed
 * label implict_like and the entity type as JSON. The callback passes nothing to the view, so
 * success and failure look the same to the user.
 */
package com.zalratix.nest.home.presenter

import com.zalratix.nest.base.BasePresenter
import com.zalratix.nest.home.bean.AddFeedBackParam
import com.zalratix.nest.home.view.IRecommentChildView
import com.zalratix.nest.net.LoginHttpCallBack
import com.zalratix.nest.net.RetrofitUtils
import com.zalratix.nest.service.AppService
import com.google.gson.Gson
import com.sylabex.base.retrofit.logiclayer.BaseResult
import okhttp3.MediaType
import okhttp3.RequestBody

class RecommendChildPresenter(view: IRecommentChildView) : BasePresenter<IRecommentChildView>(view) {

    /**
     * Created once for each presenter instance, when it is constructed.
     */
    var appService: AppService = RetrofitUtils.getClient(AppService::class.java)

    fun getRecommend(loadMore:String){

    }

    fun addFeedBack(itemId:Long,entityType:Int){
        var param = AddFeedBackParam(itemId,"implict_like",entityType)
        val gson = Gson()
        val json = gson.toJson(param)
        val requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                json)
        appService.addFeedBack(requestBody).enqueue(object : LoginHttpCallBack<Any>(){
            override fun succeeded(result: BaseResult<Any>?) {
                result?.let {
                    if (it.isSuccessed) {

                    }
                }
            }

            override fun failed(errorcode: String?) {

            }
        })
    }

}
