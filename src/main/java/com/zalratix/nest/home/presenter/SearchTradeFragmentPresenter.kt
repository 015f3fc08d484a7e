/*
 * Runs a paged keyword search of type "9" for trades and handles sharing and collecting a single
 * trade. search asks initPage for the page matching the mode, sends type, query and page as
 * strings, and passes the reply to dealSuccess or dealFailed with that mode. "load" and "refresh"
 * reset page to 1, other modes advance it, and a failed "load_more" restores it. tradeShare and
 * tradeCollect each send the trade id as a JSON body and report success to the view together with
 * the item they were given.
 */
package com.zalratix.nest.home.presenter

import com.zalratix.nest.base.AppBasePresenter
import com.zalratix.nest.bean.CollectedBean
import com.zalratix.nest.home.bean.DealBean
import com.zalratix.nest.home.bean.SearchDealResult
import com.zalratix.nest.home.bean.ShareResult
import com.zalratix.nest.home.view.ISearchTradeFragmentView
import com.zalratix.nest.net.LoginHttpCallBack
import com.google.gson.Gson
import com.sylabex.base.retrofit.logiclayer.BaseResult

import okhttp3.MediaType
import okhttp3.RequestBody

class SearchTradeFragmentPresenter(view: ISearchTradeFragmentView) : AppBasePresenter<ISearchTradeFragmentView>(view) {
    /**
     * Last requested page; initPage moves it before each search and dealFailed can undo a step.
     */
    var page: Int = 1

    fun search(key: String?, mode: String) {
        // Runs first so that page in the map is already updated, e.g. "refresh" always sends "1".
        initPage(mode)
        val map: MutableMap<String, String> = HashMap()
        // No request is made when the key is null.
        key?.let {
            map["type"] = "9"
            map["query"] = key
            map["page"] = page.toString()
            appService.searchTrade(map).enqueue(object : LoginHttpCallBack<SearchDealResult>() {
                override fun succeeded(result: BaseResult<SearchDealResult>) {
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
        // Only "load" triggers the loading indicator; a "refresh" does not.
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
        // isSuccessed separates server-side rejection from a network failure, which goes to
        // dealFailed instead.
        if (result.isSuccessed) {
            // Load and refresh replace the list with this reply; other modes append it through
            // addList.
            if ("load" == mode || "refresh" == mode) {
                getView()?.rendView(result.result as SearchDealResult)
            } else {
                getView()?.addList(result.result as SearchDealResult)
            }
        } else {
            // The empty view is shown only on a rejected first load, while every rejection shows
            // the server's message.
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
        // Only "load_more" rolls page back, from 3 to 2 for example, before telling the view;
        // other modes are passed to dealRefreshFail.
        if ("load_more" == mode) {
            page--
            getView()?.loadFail()
        } else
            getView()?.dealRefreshFail(mode)
    }

    /**
     * Needs only the trade's id; the whole item goes back to the view so it can act on that trade.
     */
    fun tradeShare(item: DealBean) {
        val jsonMap: MutableMap<String, Any?> = HashMap()
        jsonMap["id"] = item.id
        // Gson turns the map into a JSON object holding just the id.
        val strEntity = Gson().toJson(jsonMap)
        // Sent as a JSON request body with UTF-8 charset rather than as form fields.
        val body: RequestBody =
            RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity)
        appService.tradeShare(body).enqueue(object : LoginHttpCallBack<ShareResult>() {
            override fun succeeded(result: BaseResult<ShareResult>) {
                if (result.isSuccessed) {
                    // The view receives both the trade and the server's share data.
                    getView()?.shareSuccess(item, result.result)
                } else {
                    getView()?.showToast(result.message)
                }
            }

            // A failed share is ignored with no message.
            override fun failed(errorcode: String?) {
            }

        })
    }

    /**
     * position goes back to the view with the result so it can update the matching row.
     */
    fun tradeCollect(item: DealBean, position: Int) {
        val jsonMap: MutableMap<String, Any?> = HashMap()
        jsonMap["id"] = item.id
        val strEntity = Gson().toJson(jsonMap)
        val body: RequestBody =
            RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity)
        // Same JSON body as tradeShare, posted to the collect endpoint.
        appService.tradeCollect(body).enqueue(object : LoginHttpCallBack<CollectedBean>() {
            override fun succeeded(result: BaseResult<CollectedBean>) {
                if (result.isSuccessed) {
                    getView()?.collectSuccess(result.result, item, position)
                } else {
                    getView()?.showToast(result.message)
                }
            }

            // Network failures are ignored here as well.
            override fun failed(errorcode: String?) {
            }

        })
    }
}
