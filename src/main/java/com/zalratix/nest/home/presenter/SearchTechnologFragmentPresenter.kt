/*
 * Runs a paged keyword search of type "11" through searchPatent and reports each reply to the
 * patent search view. search calls initPage to choose the page from the mode, posts type, query
 * and page as strings, and sends the callback's result to dealSuccess or dealFailed together with
 * the original mode. "load" and "refresh" start again from page 1, any other mode moves to the
 * next page, and a failed "load_more" moves back, so page always names the last page that loaded.
 */
package com.zalratix.nest.home.presenter

import com.zalratix.nest.base.AppBasePresenter
import com.zalratix.nest.home.bean.SearchDetailResult
import com.zalratix.nest.home.view.ISearchPatentFragmentView
import com.zalratix.nest.net.LoginHttpCallBack
import com.sylabex.base.retrofit.logiclayer.BaseResult

class SearchTechnologFragmentPresenter(view: ISearchPatentFragmentView) :
    AppBasePresenter<ISearchPatentFragmentView>(view) {
    /**
     * Shared between initPage, the request map and dealFailed.
     */
    var page: Int = 1

    fun search(key: String?, mode: String) {
        // Must come before the map so the page sent already reflects the mode.
        initPage(mode)
        val map: MutableMap<String, String> = HashMap()
        // A null key skips the request.
        key?.let {
            map["type"] = "11"
            map["query"] = key
            map["page"] = page.toString()
            appService.searchPatent(map).enqueue(object : LoginHttpCallBack<SearchDetailResult>() {
                override fun succeeded(result: BaseResult<SearchDetailResult>) {
                    dealSuccess(mode, result)
                }

                override fun failed(errorcode: String?) {
                    dealFailed(mode)
                }

            })
        }
    }

    fun initPage(mode: String) {
        if (getView() == null)
            return
        if ("load" == mode) {
            page = 1
            // Loading is shown only for the first load, so dismissLoading in the callbacks covers
            // this case.
            getView()?.showLoading()
        } else if ("refresh" == mode) {
            page = 1
        } else {
            page++
        }
    }

    fun dealSuccess(mode: String, result: BaseResult<*>) {
        if (getView() == null)
            return
        // Both indicators are closed on every reply, whatever the mode or outcome.
        getView()?.dismissLoading()
        getView()?.refreshFinish()
        if (result.isSuccessed) {
            if ("load" == mode || "refresh" == mode) {
                // The reply is cast to SearchDetailResult, the type this request was made with.
                getView()?.rendView(result.result as SearchDetailResult)
            } else {
                getView()?.addList(result.result as SearchDetailResult)
            }
        } else {
            // A failed first load leaves an empty page, so the empty view is shown; later pages
            // keep their list.
            if ("load" == mode) {
                getView()?.showEmptyView()
            }
            getView()?.showToast(result.message)
        }
    }

    fun dealFailed(mode: String) {
        if (getView() == null)
            return
        getView()?.dismissLoading()
        getView()?.refreshFinish()
        if ("load_more" == mode) {
            // Returns page to the last loaded value so a retry fetches the same page.
            page--
            getView()?.loadFail()
        } else
            getView()?.dealRefreshFail(mode)
    }
}
