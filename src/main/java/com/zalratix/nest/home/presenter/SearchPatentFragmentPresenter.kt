/*
 * Runs a paged search for one category chosen by the caller and passes the outcome to the attached
 * view. search first sets the page through initPage, then sends type, query and page as a query
 * map. The asynchronous callback hands the reply to dealSuccess or dealFailed. The page field is
 * the only state: initPage moves it before a request, and dealFailed moves it back after a failed
 * "load_more", so every request has to go through initPage first.
 */
package com.zalratix.nest.home.presenter

import com.zalratix.nest.base.AppBasePresenter
import com.zalratix.nest.home.bean.SearchDetailResult
import com.zalratix.nest.home.view.ISearchPatentFragmentView
import com.zalratix.nest.net.LoginHttpCallBack
import com.sylabex.base.retrofit.logiclayer.BaseResult

class SearchPatentFragmentPresenter(view: ISearchPatentFragmentView) :
    AppBasePresenter<ISearchPatentFragmentView>(view) {

    /**
     * The page number sent with the next request. It is reset to 1 by "load" and "refresh" and
     * raised by one for any other mode.
     */
    var page = 1

    /**
     * If key is null, no request is sent. type is passed unchanged as the request's type
     * parameter, which lets the caller choose the category this presenter searches.
     */
    fun search(key: String?, mode: String, type: String) {
        initPage(mode)
        val maps: MutableMap<String, String> = HashMap()
        if (key != null) {
            maps["type"] = type
            maps["query"] = key
            maps["page"] = page.toString()
            appService.searchPatent(maps).enqueue(object : LoginHttpCallBack<SearchDetailResult>() {

                override fun succeeded(result: BaseResult<SearchDetailResult>) {
                    dealSuccess(mode, result)
                }

                override fun failed(errorcode: String?) {
                    dealFailed(mode)
                }
            })
        }
    }

    /**
     * This must run before the map is built, so that the page sent matches the mode. For example,
     * page 2 with "load_more" becomes 3, and page 2 with "refresh" becomes 1. When no view is
     * attached, it returns without touching page.
     */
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
            page++
        }
    }

    /**
     * First-page modes replace the shown list through rendView, and every other mode appends
     * through addList. A non-success reply shows the empty view only for "load", so a failed
     * refresh or later page keeps the rows already shown.
     */
    fun dealSuccess(mode: String, result: BaseResult<*>) {
        if (view == null) {
            return
        }
        view?.dismissLoading()
        view?.refreshFinish()
        if (result.isSuccessed()) {
            if ("load" == mode || "refresh" == mode) {
                view?.rendView(result.result as SearchDetailResult)
            } else {
                view?.addList(result.result as SearchDetailResult)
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
        // Only the exact string "load_more" moves page back. For example, page 3 becomes 4 for the
        // request and returns to 3 after the failure, so a retry asks for the same page.
        if ("load_more" == mode) {
            page--
            view?.loadFail()
        } else {
            view?.dealRefreshFail(mode)
        }
    }

}
