/*
 * Posts a single feedback record for an item as a JSON request body, and tells the view only when
 * the server reports success. Failures are ignored.
 */
package com.zalratix.nest.home.presenter

import com.zalratix.nest.base.AppBasePresenter
import com.zalratix.nest.home.bean.AddFeedBackParam
import com.zalratix.nest.home.view.IAddFeedbackView
import com.zalratix.nest.net.LoginHttpCallBack
import com.google.gson.Gson
import com.sylabex.base.retrofit.logiclayer.BaseResult
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * 阅读反馈：看过的文章 / 动态记一次隐式点赞（v1/app/home/addfeedback）
 */
class AddFeedbackPresenter(view: IAddFeedbackView) : AppBasePresenter<IAddFeedbackView>(view) {

    fun addFeedBack(itemId: Long, entityType: Int) {
        // Holds the item id, a fixed feedback type string and the caller's entity type.
        val param = AddFeedBackParam(itemId, "implict_like", entityType)
        val body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), Gson().toJson(param))
        getAppService().addFeedBack(body).enqueue(object : LoginHttpCallBack<Any>() {
            override fun succeeded(result: BaseResult<Any>?) {
                // A null result, or one with isSuccessed false, calls nothing, and so does a view
                // that is already gone.
                if (result != null && result.isSuccessed) {
                    getView()?.setFeedbackSuccess()
                }
            }

            override fun failed(errorcode: String?) {
            }
        })
    }
}
