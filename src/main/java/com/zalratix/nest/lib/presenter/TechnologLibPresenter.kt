/*
 * Loads paged technology lists and their nation and element filter options from AppService for an
 * ITechnologLibView. getList and getReadList share one page counter. initPage prepares that
 * counter before each request, and each callback forwards the same mode to dealSuccess or
 * dealFailed to replace, append or roll back. The two filter calls show the loading indicator,
 * then either pass their lists to the view or show a toast.
 */
package com.zalratix.nest.lib.presenter

import com.zalratix.nest.base.BasePresenter
import com.zalratix.nest.home.bean.ConditionAreaResult
import com.zalratix.nest.lib.bean.ConditionBean
import com.zalratix.nest.lib.bean.ConditionNetResult
import com.zalratix.nest.lib.bean.TechnologResult
import com.zalratix.nest.lib.view.ITechnologLibView
import com.zalratix.nest.net.LoginHttpCallBack
import com.zalratix.nest.net.RetrofitUtils
import com.zalratix.nest.service.AppService
import com.sylabex.base.retrofit.logiclayer.BaseResult

import java.util.ArrayList

class TechnologLibPresenter(view: ITechnologLibView) : BasePresenter<ITechnologLibView>(view) {
    var appService: AppService = RetrofitUtils.getClient(AppService::class.java) as AppService
    /**
     * 1-based page number shared by both list calls, reset only by "load" or "refresh".
     */
    var page = 1

    /**
     * Nations are sent as strings and elements as Long ids. Call initPage first so that the
     * request carries the page for this mode.
     */
    fun getList(mode: String, query: String?, nations: ArrayList<String>?, elements: ArrayList<Long>?) {
        initPage(mode)

        appService.getTechnologList(page, query, nations, elements)
                .enqueue(object : LoginHttpCallBack<TechnologResult>() {
                    override fun succeeded(result: BaseResult<TechnologResult>) {
                        dealSuccess(mode, result)
                    }

                    override fun failed(errorcode: String?) {
                        dealFailed(mode)
                    }
                })
    }


    /**
     * Same paging flow as getList, with only the query and a fixed 6 sent.
     */
    fun getReadList(mode: String, query: String?) {
        initPage(mode)

        appService.getTechnologReadList(page, query, 6)
                .enqueue(object : LoginHttpCallBack<TechnologResult>() {
                    override fun succeeded(result: BaseResult<TechnologResult>) {
                        dealSuccess(mode, result)
                    }

                    override fun failed(errorcode: String?) {
                        dealFailed(mode)
                    }
                })
    }

    /**
     * Skips all changes when no view is attached. "load" resets the page and shows loading,
     * "refresh" only resets it, and every other mode, for example "load_more", moves from page 2
     * to page 3.
     */
    fun initPage(mode: String) {
        if (view == null) {
            return
        }
        if ("load" == mode) {
            page = 1
            getView()?.showLoading()
        } else if ("refresh" == mode) {
            page = 1
        } else {
            page += 1
        }
    }

    /**
     * Always clears the loading and refresh states first. A successful "load" or "refresh"
     * replaces the list, and any other mode appends to it. A server error shows the empty view
     * only for "load", and toasts the message in every case.
     */
    fun dealSuccess(mode: String, result: BaseResult<*>) {
        if (view == null) {
            return
        }
        getView()?.dismissLoading()
        getView()?.refreshFinish()
        if (result.isSuccessed) {
            if ("load" == mode || "refresh" == mode) {
                getView()?.rendView(result.result as TechnologResult)
            } else {
                getView()?.addList(result.result as TechnologResult)
            }
        } else {
            if ("load" == mode) {
                getView()?.showEmptyView()
            }
            getView()?.showToast(result.message)
        }
    }

    /**
     * After a failed "load_more" the page is stepped back, so a retry asks for the same page
     * again. Every other mode goes to dealRefreshFail.
     */
    fun dealFailed(mode: String) {
        if (view == null) {
            return
        }
        getView()?.dismissLoading()
        getView()?.refreshFinish()
        if ("load_more" == mode) {
            // roll back the page advanced by initPage
            page -= 1
            getView()?.loadFail()
        } else {
            getView()?.dealRefreshFail(mode)
        }
    }
    /**
     * Unwraps the list from the area result. A successful response whose list is null reaches
     * neither setCountry nor the toast, so the view only loses its loading indicator.
     */
    fun getCountry() {
        view?.showLoading()

        appService.getTechArea()
                .enqueue(object : LoginHttpCallBack<ConditionAreaResult>() {
                    override fun succeeded(result: BaseResult<ConditionAreaResult>?) {
                        view?.dismissLoading()

                        if (result != null && result.isSuccessed && result.result != null) {
                            if (result.result.list != null) {
                                getView()?.setCountry(result.result.list)
                            }
                        } else {
                            getView()?.showToast("暂无数据")
                        }
                    }

                    override fun failed(errorcode: String?) {
                        view?.dismissLoading()
                        getView()?.showToast("暂无网络")
                    }
                })
    }
    /**
     * Element options come from getQAType. Each entry becomes an unselected ConditionBean labelled
     * by its type, with zero and false defaults. A null list leaves the view unchanged apart from
     * dismissing loading.
     */
    fun getElement() {
        view?.showLoading()

        appService.getQAType()
                .enqueue(object : LoginHttpCallBack<ConditionNetResult>() {
                    override fun succeeded(result: BaseResult<ConditionNetResult>?) {
                        view?.dismissLoading()

                        if (result != null && result.isSuccessed && result.result != null) {
                            if (result.result.list != null) {
                                val list = ArrayList<ConditionBean>()
                                result.result.list.forEach {
                                    list.add(ConditionBean(it.type, it.id, false, 0, false, 0L))
                                }
                                getView()?.setElement(list)
                            }
                        } else {
                            getView()?.showToast("暂无数据")
                        }
                    }

                    override fun failed(errorcode: String?) {
                        view?.dismissLoading()
                        getView()?.showToast("暂无网络")
                    }
                })
    }
}
