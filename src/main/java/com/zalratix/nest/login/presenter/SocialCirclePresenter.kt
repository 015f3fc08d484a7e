/*
 * Presenter for the circle selection step of sign-up. It pages through the server's circle list
 * and submits the registration. Results go to ISocialCircleView through getView(), which may be
 * null, so each view call is skipped once the view is gone.
 */
package com.zalratix.nest.login.presenter

import com.zalratix.nest.base.AppBasePresenter
import com.zalratix.nest.home.bean.TopicResult
import com.zalratix.nest.login.bean.RegisterParam
import com.zalratix.nest.login.bean.RegisterResult
import com.zalratix.nest.login.view.ISocialCircleView
import com.zalratix.nest.net.HttpCallBack
import com.zalratix.nest.net.LoginHttpCallBack
import com.google.gson.Gson
import com.sylabex.base.retrofit.logiclayer.BaseResult
import okhttp3.MediaType
import okhttp3.RequestBody

class SocialCirclePresenter(view: ISocialCircleView) : AppBasePresenter<ISocialCircleView>(view) {

    /**
     * The page number of the latest request. It is shared by all calls, so concurrent loads step
     * on each other's value.
     */
    var page = 1

    /**
     * 全部圈子（v1/app/circle/list），mode: load / refresh / load_more
     */
    fun getAllTopic(mode: String) {
        // "load" resets to page 1 and shows the loading dialog, and "refresh" resets without a
        // dialog. Any other mode string counts as loading more: for example, page 3 becomes 4.
        if ("load" == mode) {
            page = 1
            getView()?.showLoading()
        } else if ("refresh" == mode) {
            page = 1
        } else {
            page++
        }
        val param = HashMap<String, Int>()
        param["page"] = page
        getAppService().getAllCircle(param)
            .enqueue(object : LoginHttpCallBack<TopicResult>() {
                override fun succeeded(result: BaseResult<TopicResult>) {
                    getView()?.dismissLoading()
                    if (result.isSuccessed()) {
                        // Both load and refresh replace the list with this page; loading more
                        // appends it.
                        if ("load" == mode || "refresh" == mode) {
                            getView()?.rendView(result.result)
                        } else {
                            getView()?.addList(result.result)
                        }
                    } else {
                        // Only the first load shows the empty view on a server-side failure; the
                        // message is toasted in every mode.
                        if ("load" == mode) {
                            getView()?.showEmptyView()
                        }
                        getView()?.showToast(result.message)
                    }
                }

                override fun failed(errorcode: String?) {
                    getView()?.dismissLoading()
                    // On a network failure while loading more, the page goes back (4 to 3), so the
                    // next attempt asks for the same page again.
                    if ("load_more" == mode) {
                        page--
                    } else if ("load" == mode) {
                        getView()?.showEmptyView()
                    }
                }
            })
    }

    fun register(param: RegisterParam) {
        getView()?.showLoading()
        // The parameters are serialised with Gson and posted as a UTF-8 JSON body.
        val json = Gson().toJson(param)
        val body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json)
        getAppService().register(body)
            .enqueue(object : HttpCallBack<RegisterResult>() {
                override fun succeeded(result: BaseResult<RegisterResult>) {
                    getView()?.dismissLoading()
                    if (result.isSuccessed()) {
                        getView()?.registerSuccess(result.result)
                    } else {
                        getView()?.showToast(result.message)
                    }
                }

                override fun failed(errorcode: String?) {
                    getView()?.dismissLoading()
                }
            })
    }
}
