/*
 * Fetches one topic detail by id and reports it to the view. The id goes into a map under the key
 * "id", and the request is sent through the inherited appService.
 */
package com.zalratix.nest.home.presenter

import com.zalratix.nest.base.AppBasePresenter
import com.zalratix.nest.home.bean.TopicDetailResult
import com.zalratix.nest.home.view.ITopicDetailView
import com.zalratix.nest.net.LoginHttpCallBack
import com.sylabex.base.retrofit.logiclayer.BaseResult

/**
 *  @desc : 专题详情
 */
class TopicDetailPresenter(view: ITopicDetailView) : AppBasePresenter<ITopicDetailView>(view) {

    fun getTopicDetail(id:Long) {
        view?.showLoading()
        val map = HashMap<String,Long>()
        map["id"] = id
        appService.getTopicDetail(map).enqueue(object :LoginHttpCallBack<TopicDetailResult>(){
            override fun succeeded(result: BaseResult<TopicDetailResult>) {
                view?.dismissLoading()
                if (result.isSuccessed) {
                    view?.rendView(result.result)
                } else {
                    view?.showToast(result.message)
                }
            }

            // A failed request shows the empty view, whereas an unsuccessful response only shows
            // its message as a toast.
            override fun failed(errorcode: String?) {
                view?.dismissLoading()
                view?.showEmptyView()
            }

        })
    }


}
