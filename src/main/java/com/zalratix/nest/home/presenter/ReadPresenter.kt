/*
 * Marks one item as read. setReadState shows loading, posts a JSON body of the id and type, and
 * dismisses loading in both callbacks. A successful result hands the returned is_read flag to the
 * view. Error code 20004 is mapped to a fixed deleted-content toast, and any other error shows the
 * server message.
 */
package com.zalratix.nest.home.presenter

import com.zalratix.nest.base.AppBasePresenter
import com.zalratix.nest.bean.AddReadResult
import com.zalratix.nest.home.view.IReadView
import com.zalratix.nest.net.LoginHttpCallBack
import com.google.gson.Gson
import com.sylabex.base.retrofit.logiclayer.BaseResult
import okhttp3.MediaType
import okhttp3.RequestBody

class ReadPresenter(view: IReadView) : AppBasePresenter<IReadView>(view){

    fun setReadState(id:Long,type:Long){
        view?.showLoading();
        var params = hashMapOf<String, Any>()
        // Gson writes both Long values as JSON numbers, e.g. id 12 and type 4 give a body with
        // "id":12 and "type":4.
        params["id"] = id
        params["type"] = type
        val gson = Gson()
        val json = gson.toJson(params)
        val requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"),
                json)
        appService.setReadState(requestBody).enqueue(object : LoginHttpCallBack<AddReadResult>() {
            override fun succeeded(result: BaseResult<AddReadResult>) {
                view?.dismissLoading()
                if (result.isSuccessed) {
                    view?.setReadStateSuccess(result.result.is_read)
                } else {
                    if ("20004" == result.code) {
                        view?.showToast("内容已删除")
                    } else {
                        view?.showToast(result.message)
                    }

                }

            }

            override fun failed(errorcode: String?) {
                view?.dismissLoading()
            }
        })
    }

}
