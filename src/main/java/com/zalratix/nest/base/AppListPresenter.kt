/*
 * Paging presenter for home lists of RecommendResult. initPage sets the page number for a mode
 * before a request, and dealSuccess or dealFailed turn the outcome into view calls. The mode
 * decides whether the page is reset or advanced and whether items replace or extend the list.
 * Every method returns early once the view is gone.
 */
package com.zalratix.nest.base

import com.zalratix.nest.home.bean.RecommendResult
import com.zalratix.nest.home.view.IHomeView
import com.zalratix.nest.net.RetrofitUtils
import com.zalratix.nest.service.AppService
import com.sylabex.base.retrofit.logiclayer.BaseResult

open class AppListPresenter<T : IHomeView<RecommendResult>>(view: T) : BasePresenter<T>(view) {
    /**
     * Stays 0 until initPage runs. The first page requested is 1.
     */
    var page = 0
    var appService: AppService =
        RetrofitUtils.getClient(AppService::class.java)

    /**
     * "load" and "refresh" both reset to page 1, and only "load" shows the loading indicator. Any
     * other mode advances the page, for example from 2 to 3.
     */
    fun initPage(mode: String) {
        if (getView() == null) {
            return
        }
        when (mode) {
            "load" -> {
                page = 1
                getView()?.showLoading()
            }
            "refresh" -> {
                page = 1
            }
            else -> {
                page++
            }
        }
    }

    /**
     * Both indicators are dismissed before the result is checked. The payload is cast to
     * RecommendResult, so any other payload type throws ClassCastException.
     */
    open fun dealSuccess(mode: String, result: BaseResult<*>) {
        if (getView() == null) {
            return
        }
        getView()?.dismissLoading()
        getView()?.refreshFinish()
        if (result.isSuccessed) {
            when (mode) {
                "load", "refresh" -> {
                    getView()?.renderView(result.result as RecommendResult)
                }
                else -> {
                    getView()?.addList(result.result as RecommendResult)
                }
            }
        } else {
            // The empty view appears only on a first load. Refresh and paging failures keep the
            // current list and just show the message.
            if (mode == "load") {
                getView()?.showEmptyView()
            }
            getView()?.showToast(result.message)
        }
    }

    fun dealFailed(mode: String) {
        if (getView() == null) {
            return
        }
        getView()?.dismissLoading()
        getView()?.refreshFinish()
        // Undoes the increment that initPage made for this mode. Page 3 becomes 4 before the
        // request and returns to 3 on failure, so the next "load_more" asks for page 4 again.
        if ("load_more" == mode) {
            page--
            getView()?.loadFail()
        } else {
            getView()?.dealRefreshFail(mode)
        }
    }

}
