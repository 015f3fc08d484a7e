/*
 * Handles two actions on a user centre page: a collect request and loading a visited user's info.
 * Both show the loading indicator, enqueue one appService call and dismiss the indicator first in
 * either callback; rejected responses show the server message as a toast and transport failures
 * show nothing.
 */
package com.zalratix.nest.mine.presenter

import android.view.View
import com.zalratix.nest.base.AppBasePresenter
import com.zalratix.nest.bean.CollectedBean
import com.zalratix.nest.home.bean.UserResult
import com.zalratix.nest.mine.bean.UserCollectBean
import com.zalratix.nest.mine.view.ICenterView
import com.zalratix.nest.net.LoginHttpCallBack
import com.google.gson.Gson
import com.sylabex.base.retrofit.logiclayer.BaseResult
import okhttp3.MediaType
import okhttp3.RequestBody

class MyCenterPresenter(view: ICenterView) : AppBasePresenter<ICenterView?>(view) {
    fun collect(id: String, isCollect: Boolean) {
        if (view != null) {
            view?.showLoading()
        }
        // The request body is identical whether isCollect is true or false; the bean is serialized
        // by Gson and sent as UTF-8 JSON, with the fixed value 5 alongside the id.
        val bean = UserCollectBean(id, 5)
        val json = Gson().toJson(bean)
        val body: RequestBody = RequestBody.create(
            MediaType.parse("application/json;charset=UTF-8"), json
        )
        appService.collect(body)
            .enqueue(object : LoginHttpCallBack<CollectedBean?>() {
                override fun succeeded(result: BaseResult<CollectedBean?>) {
                    if (view != null) {
                        view?.dismissLoading()
                    }
                    if (result.isSuccessed) {
                        // isCollect only chooses which fixed toast text is shown after a
                        // successful reply; the returned CollectedBean is not read.
                        if (isCollect == true) {
                            if (view != null) {
                                view?.showToast("取消成功")
                            }
                        } else {
                            if (view != null) {
                                view?.showToast("收藏成功")
                            }
                        }
                    } else {
                        if (view != null) {
                            view?.showToast(result.message)
                        }
                    }
                }

                override fun failed(errorcode: String?) {
                    if (view != null) {
                        view?.dismissLoading()
                    }
                }
            })
    }

    /**
     * moreView is not used by the request; the callback keeps it and passes it back with the
     * result to setVisitInfo.
     */
    fun getVisitInfo(id: String, moreView: View) {
        if (view != null) {
            view?.showLoading()
        }
        val maps: MutableMap<String, String> = HashMap()
        // The id travels as the only entry of the map passed to getVisitInfo.
        maps["id"] = id
        appService.getVisitInfo(maps)
            .enqueue(object : LoginHttpCallBack<UserResult>() {
                override fun succeeded(result: BaseResult<UserResult>) {
                    if (view != null) {
                        view?.dismissLoading()
                    }
                    if (result.isSuccessed) {
                        if (view != null) {
                            view?.setVisitInfo(result.result, moreView)
                        }
                    } else {
                        if (view != null) {
                            view?.showToast(result.message)
                        }
                    }
                }

                override fun failed(errorcode: String?) {
                    if (view != null) {
                        view?.dismissLoading()
                    }
                }
            })
    }
}
