/*
 * Drives the trade list screen: paged fetches through getAllDeal or getUserDeal, plus sharing,
 * collecting and a consult lookup for single items. The list fetches share the page field.
 * initPage adjusts it from the mode, the new value is sent as the "page" parameter, and
 * dealSuccess or dealFailed then update the view according to the same mode. The single-item
 * actions post a JSON body and pass back the item, position or result the view needs to update
 * just that entry.
 */
package com.zalratix.nest.trad.presenter

import com.zalratix.nest.base.AppBasePresenter
import com.zalratix.nest.home.bean.ShareResult
import com.zalratix.nest.net.LoginHttpCallBack
import com.zalratix.nest.trad.bean.ConsultParams
import com.zalratix.nest.trad.bean.ConsultResult
import com.zalratix.nest.trad.bean.TradeBean
import com.zalratix.nest.trad.bean.TradeListResult
import com.zalratix.nest.trad.view.ITradView
import com.google.gson.Gson
import com.sylabex.base.retrofit.logiclayer.BaseResult
import okhttp3.MediaType
import okhttp3.RequestBody
import java.util.HashMap

class TradPresenter(view: ITradView) : AppBasePresenter<ITradView?>(view) {
    /**
     * Holds the page last requested. It starts at 0, is reset to 1 by "load" or "refresh", is
     * raised by any other mode, and is lowered only when a "load_more" fetch fails.
     */
    var page = 0
    fun getAllDeal(mode: String) {
        initPage(mode)
        val params: MutableMap<String, Int> = HashMap()
        // This is read after initPage, so the request carries the updated number: for example,
        // page 3 with "load_more" sends page 4.
        params["page"] = page
        appService
            .getAllDeal(params)
            .enqueue(object : LoginHttpCallBack<TradeListResult>() {
                override fun succeeded(result: BaseResult<TradeListResult>?) {
                    if (result != null) {
                        dealSuccess(mode,result)
                    }
                }

                override fun failed(errorcode: String?) {
                    dealFailed(mode)
                }
            })
    }

    fun getUserDeal(mode: String){
        initPage(mode)
        val params: MutableMap<String, Int> = HashMap()
        params["page"] = page
        appService
            .getUserDeal(params)
            .enqueue(object : LoginHttpCallBack<TradeListResult>() {
                override fun succeeded(result: BaseResult<TradeListResult>?) {
                    if (result != null) {
                        dealSuccess(mode,result)
                    }
                }

                override fun failed(errorcode: String?) {
                    dealFailed(mode)
                }
            })
    }
    // "load" and "refresh" restart at the first page; any other mode moves to the next page
    fun initPage(mode:String){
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
     * A successful reply replaces the list for "load" or "refresh" and appends for any other mode.
     * An unsuccessful reply toasts the server message and shows the empty view only for "load".
     */
    fun dealSuccess(mode:String,result:BaseResult<TradeListResult>) {
        if (view == null) {
            return
        }
        view?.dismissLoading()
        view?.refreshFinish()
        if (result.isSuccessed) {
            if ("load" == mode || "refresh" == mode) {
                view?.renderView(result.result)
            } else {
                view?.addList(result.result)
            }
        } else {
            if ("load" == mode) {
                view?.showEmptyView()
            }
            view?.showToast(result.message)
        }
    }

    fun dealFailed(mode:String) {
        if (view == null) {
            return
        }
        view?.dismissLoading()
        view?.refreshFinish()
        // Undoing the increment makes the next "load_more" ask for the same page again: 4 fails,
        // page goes back to 3, and the retry sends 4. Every other mode passes its mode to the
        // view's dealFailed and leaves page unchanged.
        if ("load_more" == mode) {
            page--
            view?.loadFail(mode)
        } else {
            view?.dealFailed(mode)
        }
    }
    /**
     * The id goes into an Any? map. The reply is forwarded together with the tapped item only when
     * it succeeded and carries a non-null result.
     */
    fun getTradeShare(item:TradeBean){
        val map: MutableMap<String, Any?> = HashMap()
        map["id"] = item.id
        val json = Gson().toJson(map)
        val body = RequestBody.create(
            MediaType.parse("application/json;charset=UTF-8"),
            json
        )
        appService
            .shareDeal(body)
            .enqueue(object : LoginHttpCallBack<ShareResult>() {
                override fun succeeded(result: BaseResult<ShareResult>) {
                    if(result.isSuccessed&&result.result!=null){
                        view?.shareSuccess(item, result.result)
                    }
                }

                override fun failed(errorcode: String?) {
                }
            })
    }
    /**
     * On success the view receives the list position rather than the id, which tells it which row
     * the collected trade occupies.
     */
    fun collectTrade(id: Long, position: Int) {
        view?.showLoading()
        val map: MutableMap<String, Long> = HashMap()
        map["id"] = id
        val json = Gson().toJson(map)
        val body = RequestBody.create(
            MediaType.parse("application/json;charset=UTF-8"),
            json
        )
        appService
            .collectDeal(body)
            .enqueue(object : LoginHttpCallBack<Any?>() {
                override fun succeeded(result: BaseResult<Any?>) {
                    view?.dismissLoading()
                    if (result.isSuccessed) {
                        view?.collectSuccess(position)
                    } else {
                        view?.showToast(result.message)
                    }
                }

                override fun failed(errorcode: String?) {
                    view?.dismissLoading()

                }
            })
    }
    /**
     * Serializes the whole ConsultParams object as the body. A reply that failed or has no result
     * shows the server message, while a failed call only clears the loading indicator.
     */
    fun getConsult(params: ConsultParams){
        view?.showLoading()
        val json = Gson().toJson(params)
        val body = RequestBody.create(
            MediaType.parse("application/json;charset=UTF-8"),
            json
        )
        appService
            .getConsult(body)
            .enqueue(object : LoginHttpCallBack<ConsultResult>() {
                override fun succeeded(result: BaseResult<ConsultResult>) {
                    view?.dismissLoading()
                    if(result.isSuccessed&&result.result!=null){
                        view?.dealConsultInfo(result.result)
                    }else{
                        view?.showToast(result.message)
                    }
                }

                override fun failed(errorcode: String?) {
                    view?.dismissLoading()
                }

            })
    }

}
