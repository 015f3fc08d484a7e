/*
 * Handles the paged Q&A search and the collect action on a result row. search uses initPage to set
 * page from the mode, then sends a query with the fixed type "13" through searchPatent. Its
 * asynchronous reply flows into dealSuccess or dealFailed, which share the page counter with
 * initPage. collect is independent of paging. It posts a JSON body for one item and passes the
 * returned CollectedBean to the view along with the item and its list position.
 */
package com.zalratix.nest.home.presenter

import com.zalratix.nest.base.AppBasePresenter
import com.zalratix.nest.bean.CollectedBean
import com.zalratix.nest.home.bean.SearchDetailResult
import com.zalratix.nest.home.view.ISearchQAFragmentView
import com.zalratix.nest.lib.bean.QABean
import com.zalratix.nest.net.LoginHttpCallBack
import com.google.gson.Gson
import com.sylabex.base.retrofit.logiclayer.BaseResult
import okhttp3.MediaType
import okhttp3.RequestBody

class SearchQAFragmentPresenter(view: ISearchQAFragmentView) :
    AppBasePresenter<ISearchQAFragmentView>(view) {

    /**
     * The page to request next. "load" and "refresh" reset it to 1, and any other mode raises it
     * by one.
     */
    var page = 1

    /**
     * If key is null, no request is sent. The map is filled after initPage, so page already
     * reflects this mode.
     */
    fun search(key: String?, mode: String) {
        initPage(mode)
        val maps: MutableMap<String, String> = HashMap()
        if (key != null) {
            maps["type"] = "13"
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
     * Only "load" shows the loading indicator. With no view attached, the method returns and page
     * is left as it was.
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
     * Indicators are dismissed first so that they close on both outcomes. Success replaces the
     * list for "load" and "refresh" and appends for other modes. A non-success shows the empty
     * view only for "load", so earlier rows stay visible after a failed refresh or next page.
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
        // Only "load_more" reverses the page increment, for example 5 back to 4, so a retry asks
        // for the missing page again.
        if ("load_more" == mode) {
            page--
            view?.loadFail()
        } else {
            view?.dealRefreshFail(mode)
        }
    }

    fun collect(item: QABean, position: Int) {
        // The body carries the item's id and a type sent as a Long, for example {"id":7,"type":6},
        // encoded as UTF-8 JSON.
        var hashMap = hashMapOf<String?, Any?>("id" to item.id, "type" to 6.toLong())
        var json = Gson().toJson(hashMap)
        var body = RequestBody.create(
            MediaType.parse("application/json;charset=UTF-8"),
            json
        )

        appService.collect(body).enqueue(object : LoginHttpCallBack<CollectedBean>() {

            // The loading indicator is dismissed on both callback paths. A success passes the
            // server's CollectedBean together with the item and position so the view can update
            // that row. A failure toasts the server message, which the !! assumes is non-null.
            override fun succeeded(result: BaseResult<CollectedBean>) {
                view?.dismissLoading()
                if (result.isSuccessed()) {
                    view?.collectSuccess(result.result as CollectedBean, item, position)
                } else {
                    view?.showToast(result.message!!)
                }
            }

            override fun failed(errorcode: String?) {
                view?.dismissLoading()
            }

        })
    }
}
