/*
 * Drives a circle detail screen by loading a circle's details by id and by toggling whether the
 * user follows it. Both requests show the view's loader first and dismiss it in every callback.
 * The follow call sends a JSON body, while the detail call passes a parameter map. Server
 * rejections appear as a toast of the response message, and only a failed detail load switches to
 * the empty view.
 */
package com.zalratix.nest.home.presenter

import com.zalratix.nest.base.AppBasePresenter
import com.zalratix.nest.home.bean.CircleDetailResult
import com.zalratix.nest.home.bean.TopicResult
import com.zalratix.nest.home.view.ICircleDetailView
import com.zalratix.nest.net.LoginHttpCallBack
import com.google.gson.Gson
import com.sylabex.base.retrofit.logiclayer.BaseResult
import okhttp3.MediaType
import okhttp3.RequestBody

class CircleDetailPresenter(view: ICircleDetailView) : AppBasePresenter<ICircleDetailView>(view) {


    /**
     * 取消/关注相关圈子
     */
    fun followTopic(id: Long) {


        // Returns before showing the loader or sending anything when the view is gone;
        // getCircleDetail has no such check and still sends its request.
        if (view == null) {
            return
        }
        view?.showLoading()
        val param = HashMap<String, Long>()
        param["id"] = id
        // Serialises to a JSON object such as {"id":42}, which is sent with a JSON content type.
        val json = Gson().toJson(param)
        val body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json)
        appService.followCircle(body)
                .enqueue(object : LoginHttpCallBack<TopicResult>() {
                    override fun succeeded(result: BaseResult<TopicResult>) {
                        view?.dismissLoading()
                        if (result.isSuccessed) {
                            // Reports back the id the request was made with; the response payload
                            // is not used.
                            view?.followSuccess(id)


                        } else {
                            view?.showToast(message = result.message)
                        }

                    }

                    override fun failed(errorcode: String?) {
                        view?.dismissLoading()
                    }
                })
    }

    /**
     *  获取圈子详情
     */
    fun getCircleDetail(id: Long) {
        view?.showLoading()
        val param = HashMap<String, Long>()
        param["id"] = id
        appService.getCircleDetail(param)
                .enqueue(object : LoginHttpCallBack<CircleDetailResult>() {
                    override fun succeeded(result: BaseResult<CircleDetailResult>) {
                        view?.dismissLoading()
                        if (result.isSuccessed) {
                            view?.rendCircleView(result.result)

                        } else {
                            view?.showToast(message = result.message)
                        }

                    }

                    override fun failed(errorcode: String?) {
                        view?.dismissLoading()
                        view?.showEmptyView()
                    }
                })

    }
}
