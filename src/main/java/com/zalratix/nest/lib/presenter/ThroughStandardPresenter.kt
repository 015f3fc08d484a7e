/*
 * Drives a paged standards list screen and three filter sources through AppService, and hands
 * every result to an IStandardLibView. getList first lets initPage set the page from the mode,
 * then sends the query with city, type and effect id filters. The async reply goes to dealSuccess
 * or dealFailed, which share the page counter with initPage. getType, getCountry and getEffect
 * each show loading, fetch one filter list and pass it to the view, converting type and effect
 * trees into parent and child FieldBeans.
 */
package com.zalratix.nest.lib.presenter

import com.zalratix.nest.base.BasePresenter
import com.zalratix.nest.home.bean.FieldBean
import com.zalratix.nest.lib.bean.ConditionStandardCityNet
import com.zalratix.nest.lib.bean.PolicyResult
import com.zalratix.nest.lib.bean.StandardEffectResult
import com.zalratix.nest.lib.bean.StandardTypeResult
import com.zalratix.nest.lib.view.IStandardLibView
import com.zalratix.nest.net.LoginHttpCallBack
import com.zalratix.nest.net.RetrofitUtils
import com.zalratix.nest.service.AppService
import com.sylabex.base.retrofit.logiclayer.BaseResult

import java.util.ArrayList

class ThroughStandardPresenter(view: IStandardLibView) : BasePresenter<IStandardLibView>(view) {

    var appService: AppService = RetrofitUtils.getClient(AppService::class.java)
    /**
     * Page number sent with each list request: reset to 1 by "load" and "refresh", advanced by any
     * other mode, and stepped back only after a failed "load_more".
     */
    var page: Int = 1

    fun getList(
        mode: String,
        query: String?,
        city: ArrayList<Long>?,
        type: ArrayList<Long>?,
        effectList: ArrayList<Long>
    ) {
        // Must run before the request, because the call reads page. For example, page 3 with
        // "load_more" sends page 4.
        initPage(mode)
        appService.getStandardList(page, query, city, type, effectList)
            .enqueue(object : LoginHttpCallBack<PolicyResult>() {
                override fun succeeded(result: BaseResult<PolicyResult>) {
                    dealSuccess(mode, result)
                }

                override fun failed(errorcode: String?) {
                    dealFailed(mode)
                }

            })
    }

    /**
     * When no view is attached, page is left unchanged. Only "load" shows the loading indicator;
     * "refresh" just resets the page.
     */
    fun initPage(mode: String) {
        if (getView() == null) {
            return
        }

        if ("load" == mode) {
            page = 1
            getView()?.showLoading()
        } else if ("refresh" == mode) {
            page = 1
        } else {
            page++
        }
    }

    /**
     * Loading and refresh indicators are closed before the outcome is checked, so they end whether
     * or not the server reports success.
     */
    fun dealSuccess(mode: String, result: BaseResult<*>) {
        if (getView() == null) {
            return
        }
        getView()?.dismissLoading()
        getView()?.refreshFinish()
        if (result.isSuccessed) {
            // A first load or a refresh replaces the list, while any other mode appends the next
            // page.
            if ("load" == mode || "refresh" == mode) {
                getView()?.rendView(result.result as PolicyResult)
            } else {
                getView()?.addList(result.result as PolicyResult)
            }
        } else {
            // The empty view only replaces a first load. A failed refresh or page keeps the rows
            // already shown and only shows the message.
            if ("load" == mode) {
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
        // Rolls back the advance made by initPage so a retry asks for the same page. For example,
        // a failed request for page 4 returns page to 3.
        if ("load_more" == mode) {
            page--
            getView()?.loadFail()
        } else {
            getView()?.dealRefreshFail(mode)
        }
    }

    /**
     * Flattens the server's two-level type tree into FieldBeans that keep only id and name. Each
     * child has null children, and each parent holds its children's list.
     */
    fun getType() {
        getView()?.showLoading()
        appService.getStandardType().enqueue(object : LoginHttpCallBack<StandardTypeResult>() {
            override fun succeeded(result: BaseResult<StandardTypeResult>?) {
                getView()?.dismissLoading()
                if (result?.isSuccessed == true && result.result != null) {
                    val list = result.result.list
                    // A null or empty list is handled like a failed reply and shows a fixed toast
                    // instead of calling setType.
                    if (list != null && list.size > 0) {
                        val resultList = ArrayList<FieldBean>()
                        for (bean in list) {
                            val childList = ArrayList<FieldBean>()
                            // A parent without children still gets an empty child list, not null.
                            if (bean.children != null) {
                                for (item in bean.children!!) {
                                    childList.add(FieldBean(item.id, item.name, "", false, null, 0L, false))
                                }
                            }
                            resultList.add(FieldBean(bean.id, bean.name, "", false, childList, 0L, false))
                        }
                        getView()?.setType(resultList)
                    } else {
                        getView()?.showToast("暂无数据")
                    }
                } else {
                    getView()?.showToast("暂无数据")
                }
            }

            override fun failed(errorcode: String?) {
                getView()?.dismissLoading()
                getView()?.showToast("暂无网络")
            }

        })
    }

    /**
     * Unlike getType and getEffect, an empty area list is passed straight to setCountry without a
     * size check.
     */
    fun getCountry() {
        getView()?.showLoading()
        appService.getStandardArea().enqueue(object : LoginHttpCallBack<ArrayList<ConditionStandardCityNet>>() {
            override fun succeeded(result: BaseResult<ArrayList<ConditionStandardCityNet>>?) {
                getView()?.dismissLoading()
                if (result?.isSuccessed == true && result.result != null) {
                    if (result.result != null) {
                        getView()?.setCountry(result.result)
                    }
                } else {
                    getView()?.showToast("暂无数据")
                }
            }

            override fun failed(errorcode: String?) {
                getView()?.dismissLoading()
                getView()?.showToast("暂无网络")
            }

        })
    }

    /**
     * Same tree conversion as getType, but the label for both parents and children comes from the
     * type field rather than name.
     */
    fun getEffect() {
        getView()?.showLoading()
        appService.getStandardEffect().enqueue(object : LoginHttpCallBack<StandardEffectResult>() {
            override fun succeeded(result: BaseResult<StandardEffectResult>?) {
                getView()?.dismissLoading()
                if (result?.isSuccessed == true && result.result != null) {
                    val list = result.result.list
                    if (list != null && list.size > 0) {
                        val resultList = ArrayList<FieldBean>()
                        for (bean in list) {
                            val childList = ArrayList<FieldBean>()
                            if (bean.children != null) {
                                for (item in bean.children!!) {
                                    childList.add(FieldBean(item.id, item.type, "", false, null, 0L, false))
                                }
                            }
                            resultList.add(FieldBean(bean.id, bean.type, "", false, childList, 0L, false))
                        }
                        getView()?.setEffect(resultList)
                    } else {
                        getView()?.showToast("暂无数据")
                    }
                } else {
                    getView()?.showToast("暂无数据")
                }
            }

            override fun failed(errorcode: String?) {
                getView()?.dismissLoading()
                getView()?.showToast("暂无网络")
            }

        })
    }
}
