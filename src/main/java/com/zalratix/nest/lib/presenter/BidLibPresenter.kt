/*
 * Drives a bid library screen: a paged bid list query plus several lookups that fill its filter
 * options (states, regions, fields, categories, types, amounts and publish types). getBidList runs
 * initPage to set the page for the given mode, sends that page with all filters, and routes the
 * callback to dealSuccess or dealFailed. Those two use the same mode string to choose between
 * replacing and appending the list. page is the only shared state: initPage moves it and
 * dealFailed rolls it back. Each lookup shows loading, dismisses it on any reply, and shows a
 * fixed toast when data is missing or the network call fails.
 */
package com.zalratix.nest.lib.presenter

import android.text.TextUtils

import com.zalratix.nest.base.BasePresenter
import com.zalratix.nest.bean.CityProvinceResult
import com.zalratix.nest.bean.ProvinceBean
import com.zalratix.nest.home.bean.BidStateResult
import com.zalratix.nest.home.bean.FieldResult
import com.zalratix.nest.lib.bean.BidResult
import com.zalratix.nest.lib.bean.ConditionBean
import com.zalratix.nest.lib.bean.ConditionNetResult
import com.zalratix.nest.lib.bean.ConditionNetTypeResult
import com.zalratix.nest.lib.view.IBidLibView
import com.zalratix.nest.net.LoginHttpCallBack
import com.zalratix.nest.net.RetrofitUtils
import com.zalratix.nest.service.AppService
import com.sylabex.base.retrofit.logiclayer.BaseResult

import java.util.ArrayList

/**
 * 投标库
 */
class BidLibPresenter(view: IBidLibView) : BasePresenter<IBidLibView>(view) {
    var appService: AppService = RetrofitUtils.getClient(AppService::class.java)
    /**
     * 1-based page number of the list last requested; it is reset to 1 for "load" and "refresh"
     * and increased by one for any other mode.
     */
    var page: Int = 1

    /**
     * Filter lists may be null and are forwarded as given. initPage runs before the call, so the
     * request carries the already updated page.
     */
    fun getBidList(
        mode: String,
        key: String?,
        citys: ArrayList<String>?,
        noticeTypes: ArrayList<Long>?,
        domains: ArrayList<Long>?,
        classes: ArrayList<Long>?,
        moneys: ArrayList<Long>?,
        dates: ArrayList<Long>?,
        type: ArrayList<Long>?
    ) {
        initPage(mode)
        appService.getBidList(page, key, citys, noticeTypes, domains, classes, moneys, dates, type)
            .enqueue(object : LoginHttpCallBack<BidResult>() {
                override fun succeeded(result: BaseResult<BidResult>) {
                    dealSuccess(mode, result)
                }

                override fun failed(errorcode: String?) {
                    dealFailed(mode)
                }
            })
    }

    /**
     * Example: page 2 with mode "load_more" becomes 3, while "refresh" from any page becomes 1
     * without the loading indicator, which only "load" shows. When view is null it returns without
     * touching page.
     */
    fun initPage(mode: String) {
        if (null == view) {
            return
        }
        if ("load" == mode) {
            page = 1
            view?.showLoading()
        } else if ("refresh" == mode) {
            page = 1
        } else {
            page += 1
        }
    }

    /**
     * The payload is cast with as BidResult, so a payload of another type, or a null payload on
     * success, throws. "load" and "refresh" replace the list through rendView, and other modes
     * append through addList. On a business error only "load" also shows the empty view, while
     * every mode shows the server message.
     */
    fun dealSuccess(mode: String, result: BaseResult<*>) {
        if (null == view) {
            return
        }
        view?.dismissLoading()
        view?.refreshFinish()
        if (result.isSuccessed) {
            if (("load" == mode) || ("refresh" == mode)) {
                view?.rendView(result.result as BidResult)
            } else {
                view?.addList(result.result as BidResult)
            }
        } else {
            if ("load" == mode) {
                view?.showEmptyView()
            }
            view?.showToast(result.message)
        }
    }

    /**
     * Only "load_more" undoes initPage's increment. For example, a failed request for page 3 puts
     * page back to 2, so the next load-more asks for 3 again. Every other mode goes to
     * dealRefreshFail with the mode, so the view can react per mode.
     */
    fun dealFailed(mode: String) {
        if (null == view) {
            return
        }
        view?.dismissLoading()
        view?.refreshFinish()
        if ("load_more" == mode) {
            page -= 1
            view?.loadFail()
        } else {
            view?.dealRefreshFail(mode)
        }
    }

    /**
     * A null or empty state list is treated like a failed result: one no-data toast is shown and
     * setStateType is not called.
     */
    fun getBidState() {
        view?.showLoading()
        appService.getBidState().enqueue(object : LoginHttpCallBack<BidStateResult>() {
            override fun succeeded(result: BaseResult<BidStateResult>?) {
                view?.dismissLoading()
                if (result != null && result.isSuccessed && result.result != null) {
                    var arr = result.result.list
                    if (arr != null && arr.size > 0) {
                        view?.setStateType(arr)
                    } else {
                        view?.showToast("暂无数据")
                    }
                } else {
                    view?.showToast("暂无数据")
                }
            }

            override fun failed(errorcode: String?) {
                view?.dismissLoading()
                view?.showToast("暂无网络")
            }
        })
    }

    fun getCity() {
        view?.showLoading()
        appService.bidCity.enqueue(object : LoginHttpCallBack<CityProvinceResult>() {
            override fun succeeded(result: BaseResult<CityProvinceResult>?) {
                view?.dismissLoading()
                if (result != null && result.isSuccessed && result.result != null) {
                    // Provinces with an empty code or no city list pass through unchanged. For the
                    // others, the code is parsed with toLong, which throws NumberFormatException
                    // if it is not numeric.
                    result.result.province_list?.map {
                        if (!TextUtils.isEmpty(it.code) && it.city_list != null) {
                            // each city points back to its province
                            it.city_list!!.map { city ->
                                city.parent_id = it.code!!.toLong()
                            }
                            // Inserts at index 0 an entry built from the province's name plus a
                            // fixed suffix and the province's own code. For example, a province
                            // with code "110000" and two cities ends up with three entries: the
                            // province-wide one first, then both cities with parent_id 110000.
                            val pro = ProvinceBean(false, it.name + "全部", it.code, null, 0L, true)
                            it.city_list?.add(0, pro)
                        }
                    }
                    // The province list, changed in place, is handed to setCountry whole,
                    // including any provinces skipped above.
                    view?.setCountry(result.result.province_list)
                } else {
                    view?.showToast("暂无数据")
                }
            }

            override fun failed(errorcode: String?) {
                view?.dismissLoading()
                view?.showToast("暂无网络")
            }
        })
    }

    /**
     * Same rules as getBidState: a null or empty field list shows the no-data toast instead of
     * calling setField.
     */
    fun getFieldType() {
        view?.showLoading()
        appService.field.enqueue(object : LoginHttpCallBack<FieldResult>() {
            override fun succeeded(result: BaseResult<FieldResult>?) {
                view?.dismissLoading()
                if (result != null && result.isSuccessed && result.result != null) {
                    var arr = result.result.list
                    if (arr != null && arr.size > 0) {
                        view?.setField(arr)
                    } else {
                        view?.showToast("暂无数据")
                    }
                } else {
                    view?.showToast("暂无数据")
                }
            }

            override fun failed(errorcode: String?) {
                view?.dismissLoading()
                view?.showToast("暂无网络")
            }
        })
    }

    fun getCategoryType() {
        view?.showLoading()
        appService.categoryType.enqueue(object : LoginHttpCallBack<ConditionNetResult>() {
            override fun succeeded(result: BaseResult<ConditionNetResult>?) {
                view?.dismissLoading()
                if (result != null && result.isSuccessed && result.result != null) {
                    var arr = arrayListOf<ConditionBean>()
                    // map is used only for its side effect of appending to arr; the list it
                    // returns is discarded. Entries keep server order.
                    result.result.list.map {
                        arr.add(ConditionBean(it.type, it.id))
                    }
                    view?.setCategory(arr)
                } else {
                    view?.showToast("暂无数据")
                }

            }

            override fun failed(errorcode: String?) {
                view?.dismissLoading()
                view?.showToast("暂无网络")
            }
        })
    }

    /**
     * Unlike the other condition lookups, this response's entries supply the label from it.name
     * rather than it.type; the id is used the same way.
     */
    fun getType() {
        view?.showLoading()
        appService.type.enqueue(object : LoginHttpCallBack<ConditionNetTypeResult>() {
            override fun succeeded(result: BaseResult<ConditionNetTypeResult>?) {
                view?.dismissLoading()
                if (result != null && result.isSuccessed && result.result != null) {
                    var arr = arrayListOf<ConditionBean>()
                    result.result.list.map {
                        arr.add(ConditionBean(it.name, it.id))
                    }
                    view?.setType(arr)
                } else {
                    view?.showToast("暂无数据")
                }

            }

            override fun failed(errorcode: String?) {
                view?.dismissLoading()
                view?.showToast("暂无网络")
            }
        })
    }

    /**
     * Same conversion as getCategoryType, but the list goes to setMoney.
     */
    fun getMoneyType() {
        view?.showLoading()
        appService.moneyType.enqueue(object : LoginHttpCallBack<ConditionNetResult>() {
            override fun succeeded(result: BaseResult<ConditionNetResult>?) {
                view?.dismissLoading()
                if (result != null && result.isSuccessed && result.result != null) {
                    var arr = arrayListOf<ConditionBean>()
                    result.result.list.map {
                        arr.add(ConditionBean(it.type, it.id))
                    }
                    view?.setMoney(arr)
                } else {
                    view?.showToast("暂无数据")
                }

            }

            override fun failed(errorcode: String?) {
                view?.dismissLoading()
                view?.showToast("暂无网络")
            }
        })
    }

    /**
     * Same conversion as getCategoryType, but the list goes to setPublish. A null or failed result
     * shows the no-data toast and never reaches the view setter.
     */
    fun getPublishType() {
        view?.showLoading()
        appService.publishType.enqueue(object : LoginHttpCallBack<ConditionNetResult>() {
            override fun succeeded(result: BaseResult<ConditionNetResult>?) {
                view?.dismissLoading()
                if (result != null && result.isSuccessed && result.result != null) {
                    var arr = arrayListOf<ConditionBean>()
                    result.result.list.map {
                        arr.add(ConditionBean(it.type, it.id))
                    }
                    view?.setPublish(arr)
                } else {
                    view?.showToast("暂无数据")
                }

            }

            override fun failed(errorcode: String?) {
                view?.dismissLoading()
                view?.showToast("暂无网络")
            }
        })
    }
}
