/*
 * Presenter behind the empty follow screen's actions: sending implicit-like feedback, loading
 * recommended follows, and following a user or a company. Each call builds its request, enqueues
 * it on the app service client and reports back to the view. Every method except addFeedBack shows
 * a loading indicator first and dismisses it on both success and failure before any other view
 * call. view is accessed with ?. so these calls are skipped while it is null.
 */
package com.zalratix.nest.home.presenter

import com.zalratix.nest.base.BasePresenter
import com.zalratix.nest.home.bean.AddFeedBackParam
import com.zalratix.nest.home.bean.FollowUserResult
import com.zalratix.nest.home.view.IFollowEmptyView
import com.zalratix.nest.net.LoginHttpCallBack
import com.zalratix.nest.net.RetrofitUtils
import com.zalratix.nest.service.AppService
import com.google.gson.Gson
import com.sylabex.base.retrofit.logiclayer.BaseResult
import java.util.HashMap
import okhttp3.MediaType
import okhttp3.RequestBody

class FollowEmptyPresenter(view: IFollowEmptyView) : BasePresenter<IFollowEmptyView>(view) {

    var appService: AppService = RetrofitUtils.getClient(AppService::class.java)

    /**
     * feed 内容反馈
     */
    fun addFeedBack(itemId: Long, entityType: Int) {
        // The feedback label is the fixed string "implict_like", sent with the item id and entity
        // type; the reply goes to AddFeedBackCallBack, which reports nothing back.
        val params: AddFeedBackParam = AddFeedBackParam(itemId, "implict_like",entityType)
        val json = Gson().toJson(params)
        val body =
            RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json)
        appService.addFeedBack(body).enqueue(AddFeedBackCallBack())
    }

    fun getRecommendFollow(loadMore: String) {
        view?.showLoading()
        appService.getHomeFollow().enqueue(object : LoginHttpCallBack<FollowUserResult>() {
            override fun succeeded(result: BaseResult<FollowUserResult>?) {
                view?.dismissLoading()
                // Loading is hidden before this check, so a null result, an unsuccessful flag or a
                // missing payload still clears the indicator and simply skips rendView.
                if (result == null || !result.isSuccessed || result.result == null) return
                view?.rendView(result.result.list)
            }

            override fun failed(errorcode: String?) {
                view?.dismissLoading()
            }

        })
    }

    fun followUser(id: Long, position: Int) {
        view?.showLoading()
        // Values are typed Any? so the same map shape serves both follow calls; the Long id is
        // serialized as a JSON number.
        val map = HashMap<String, Any?>()
        map["id"] = id
        val json = Gson().toJson(map)
        val body =
            RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json)
        appService.followUser(body).enqueue(object : LoginHttpCallBack<Any>() {
            override fun succeeded(result: BaseResult<Any>) {
                view?.dismissLoading()
                if (result.isSuccessed) {
                    // Only the row position reaches the view, not the id or the reply body.
                    view?.followSuccess(position)
                } else {
                    view?.showToast(result.message)
                }
            }

            override fun failed(errorcode: String?) {
                view?.dismissLoading()
            }
        })
    }

    fun followCompany(id: Long, position: Int) {
        view?.showLoading()
        val map = HashMap<String, Any?>()
        map["id"] = id
        val json = Gson().toJson(map)
        val body =
            RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json)
        // Same flow as followUser but against the company endpoint; success reports the same
        // followSuccess(position) to the view.
        appService.followCompany(body).enqueue(object : LoginHttpCallBack<Any>() {
            override fun succeeded(result: BaseResult<Any>) {
                view?.dismissLoading()
                if (result.isSuccessed) {
                    view?.followSuccess(position)
                } else {
                    view?.showToast(result.message)
                }
            }

            override fun failed(errorcode: String?) {
                view?.dismissLoading()
            }
        })
    }

}
