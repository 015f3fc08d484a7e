/*
 * Loads the paged subscribe project list and routes each response by a mode string. getSubscribe
 * first calls initPage to set the shared page counter, then sends that page with the filters from
 * SubscribeParam, and the callback hands off to dealSuccess or dealFailed. The "load" and
 * "refresh" modes restart at page 1 and replace the list, while any other mode advances the page
 * and appends to it.
 */
package com.zalratix.nest.home.presenter

import com.zalratix.nest.base.BasePresenter
import com.zalratix.nest.home.bean.SubscribeParam
import com.zalratix.nest.home.bean.SubscribeProjectResult
import com.zalratix.nest.home.view.ISubscribeProjectView
import com.zalratix.nest.net.LoginHttpCallBack
import com.zalratix.nest.net.RetrofitUtils
import com.zalratix.nest.service.AppService
import com.sylabex.base.retrofit.logiclayer.BaseResult
import com.sylabex.base.utils.LogUtils

/**
 *  @desc : 预约项目列表
 *
 */
class SubscribeProjectPresenter(view: ISubscribeProjectView) : BasePresenter<ISubscribeProjectView>(view) {

    var appService: AppService = RetrofitUtils.getClient(AppService::class.java) as AppService

    /**
     * Shared by initPage and dealFailed: after a "load" it is 1, a following "load_more" makes it
     * 2, and if that request fails it goes back to 1.
     */
    var page: Int = 0

    /**
     * 获取预约项目列表
     */
    fun getSubscribe(mode: String, params: SubscribeParam) {
        initPage(mode)
        // The page argument is read after initPage has run, so it already holds the number for
        // this mode.
        appService.getSubscribeProjectList(page,
            params.date,
            params.industrys,
            params.citys,
            params.category_ids,
            ).enqueue(object : LoginHttpCallBack<SubscribeProjectResult>() {

                override fun succeeded(result: BaseResult<SubscribeProjectResult>) {
                    dealSuccess(mode, result)
                }

                override fun failed(errorcode: String?) {
                    LogUtils.e("发生了错误 === $errorcode")
                    dealFailed(mode)
                }

            })
    }

    fun initPage(mode: String) {
        if (view == null) {
            return
        }
        if ("load" == mode) {
            page = 1
            view?.showLoading()
        } else if ("refresh" == mode) {
            page = 1
        } else {
            // Any mode other than "load" or "refresh" is treated as a request for the next page.
            page++
        }
    }

    fun dealSuccess(mode: String, result: BaseResult<*>) {
        if (view == null) {
            return
        }
        view?.dismissLoading()
        view?.refreshFinish()
        if (result.isSuccessed) {
            if ("load" != mode && "refresh" != mode) {
                view?.addList(result.result as SubscribeProjectResult)
            } else {
                view?.renderView(result.result as SubscribeProjectResult)
            }
        } else {
            if ("load" == mode) {
                view?.showEmptyView()
            }
            view?.showToast(result.message)
        }
    }

    fun dealFailed(mode: String) {
        if (view == null) {
            return
        }
        view?.dismissLoading()
        view?.refreshFinish()
        // Only the exact "load_more" mode rolls the page back, so the next attempt asks for the
        // same page again.
        if ("load_more" == mode) {
            page--
            view?.loadFail()
        } else {
            view?.dealRefreshFail(mode)
        }
    }

}
