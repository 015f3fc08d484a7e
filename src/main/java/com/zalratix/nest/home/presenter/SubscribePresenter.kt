/*
 * Loads a single first page of subscriptions and three kinds of filter options for the
 * subscription screen. getSubscribe keeps no paging state and always asks for page 1. Any failure,
 * whether reported by the server or at the network level, ends in the empty view. The three screen
 * calls differ only in the service endpoint they use. Each shows the loading indicator and then
 * gives the options result to the same setScreen method of the view.
 */
package com.zalratix.nest.home.presenter

import com.zalratix.nest.base.BasePresenter
import com.zalratix.nest.home.bean.SubscribeParam
import com.zalratix.nest.home.bean.SubscribeResult
import com.zalratix.nest.home.bean.SubscribeScreenResult
import com.zalratix.nest.home.view.ISubscribeView
import com.zalratix.nest.net.LoginHttpCallBack
import com.zalratix.nest.net.RetrofitUtils
import com.zalratix.nest.service.AppService
import com.sylabex.base.retrofit.logiclayer.BaseResult
import com.sylabex.base.utils.LogUtils

class SubscribePresenter(view: ISubscribeView) : BasePresenter<ISubscribeView>(view) {

    var appService: AppService = RetrofitUtils.getClient(AppService::class.java)

    fun getSubscribe(params: SubscribeParam) {
        // Page is fixed at 1; the filter fields of params are passed through unchanged.
        appService.getSubscribeList(
            1,
            params.date,
            params.industrys,
            params.companys,
            params.keywords,
            params.citys,
            params.category_ids
        ).enqueue(
            object : LoginHttpCallBack<SubscribeResult>() {
                override fun succeeded(result: BaseResult<SubscribeResult>) {
                    if (result.isSuccessed) {
                        getView()?.renderView(result.result)
                    } else {
                        // A server-side failure shows the empty view without showing the server
                        // message.
                        getView()?.showEmptyView()
                    }

                }

                override fun failed(errorcode: String?) {
                    LogUtils.e("发生了错误 === " + errorcode)
                    // A network-level failure also ends in the empty view, after the error code is
                    // logged.
                    getView()?.showEmptyView()
                }
            })
    }

    fun getScreen() {
        getView()?.showLoading()
        appService.getSubscribeScreen().enqueue(object : LoginHttpCallBack<SubscribeScreenResult>() {
            // Passes result.result to the view for any non-null response, whether or not
            // isSuccessed is set.
            override fun succeeded(result: BaseResult<SubscribeScreenResult>?) {
                if (result != null) {
                    getView()?.dismissLoading()
                    getView()?.setScreen(result.result)
                }
            }

            // On failure the indicator is cleared and only the error code is logged; setScreen is
            // not called.
            override fun failed(errorcode: String?) {
                getView()?.dismissLoading()
                LogUtils.e("发生了错误 === " + errorcode)
            }
        })
    }

    /**
     * Same flow as getScreen, using the project filter endpoint.
     */
    fun getProjectScreen() {
        getView()?.showLoading()
        appService.getSubscribeProjectScreen().enqueue(object : LoginHttpCallBack<SubscribeScreenResult>() {
            override fun succeeded(result: BaseResult<SubscribeScreenResult>?) {
                if (result != null) {
                    getView()?.dismissLoading()
                    getView()?.setScreen(result.result)
                }
            }

            override fun failed(errorcode: String?) {
                getView()?.dismissLoading()
                LogUtils.e("发生了错误 === " + errorcode)
            }
        })
    }

    /**
     * Same flow as getScreen, using the article filter endpoint.
     */
    fun getArticleScreen() {
        getView()?.showLoading()
        appService.getSubscribeArticleScreen().enqueue(object : LoginHttpCallBack<SubscribeScreenResult>() {
            override fun succeeded(result: BaseResult<SubscribeScreenResult>?) {
                if (result != null) {
                    getView()?.dismissLoading()
                    getView()?.setScreen(result.result)
                }
            }

            override fun failed(errorcode: String?) {
                getView()?.dismissLoading()
                LogUtils.e("发生了错误 === " + errorcode)
            }
        })
    }
}
