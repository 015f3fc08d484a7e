/*
 * Runs a paged keyword search of type "15" and passes each reply to the special-column view.
 * search first has initPage set the page from the mode, then sends type, query and page as a
 * string map, and routes the callback to dealSuccess or dealFailed with the same mode. The page
 * field is the state shared by these calls: "load" and "refresh" set it to 1, any other mode
 * advances it, and a failed "load_more" steps it back.
 */
package com.zalratix.nest.home.presenter

import com.zalratix.nest.base.AppBasePresenter
import com.zalratix.nest.home.SearchSpecialResult
import com.zalratix.nest.home.view.ISearchSpecialColumnFragmentView
import com.zalratix.nest.net.LoginHttpCallBack
import com.sylabex.base.retrofit.logiclayer.BaseResult

class SearchSpecialColumnPresenter(view: ISearchSpecialColumnFragmentView) :
    AppBasePresenter<ISearchSpecialColumnFragmentView>(view) {
    /**
     * Page of the most recent request; only initPage and dealFailed change it.
     */
    var page: Int = 1

    fun search(key: String?, mode: String) {
        // Runs before the map is built so the request carries the new page: from page 2, mode
        // "load_more" sends "3".
        initPage(mode)
        val map: MutableMap<String, String> = HashMap()
        // With a null key no request is sent and no callback runs.
        key?.let {
            map["type"] = "15"
            map["query"] = key
            map["page"] = page.toString()
            appService.searchSpecial(map).enqueue(object : LoginHttpCallBack<SearchSpecialResult>() {
                override fun succeeded(result: BaseResult<SearchSpecialResult>) {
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
        // Only "load" shows the full-screen loading state; a refresh relies on the view's own
        // refresh indicator.
        if ("load" == mode) {
            page = 1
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
        getView()?.dismissLoading()
        getView()?.refreshFinish()
        if (result.isSuccessed) {
            // The first page replaces what the view shows; any other mode appends to it.
            if ("load" == mode || "refresh" == mode) {
                getView()?.rendView(result.result as SearchSpecialResult)
            } else {
                getView()?.addList(result.result as SearchSpecialResult)
            }
        } else {
            // The empty view appears only when the first load fails on the server side; the toast
            // shows for every mode.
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
        // Undoes initPage's increment so the same page is requested again: a failure at page 3
        // sets page back to 2.
        if ("load_more" == mode) {
            page--
            getView()?.loadFail()
        } else
            getView()?.dealRefreshFail(mode)
    }
}
