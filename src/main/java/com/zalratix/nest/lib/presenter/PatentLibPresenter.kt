/*
 * Drives the patent library screen by loading paged patent lists and read-patent lists, plus
 * nation, keyword, publication and legal-status filter options, through the Retrofit AppService
 * and reporting results to an IPatentLibView. Both list methods call initPage before sending and
 * share one page counter. They then hand the response to dealSuccess or dealFailed, which use the
 * mode string to replace the list, append to it or roll the page back. The three condition loaders
 * turn each server entry into a ConditionBean before handing the list to the view.
 */
package com.zalratix.nest.lib.presenter

import com.zalratix.nest.base.BasePresenter
import com.zalratix.nest.lib.bean.ConditionBean
import com.zalratix.nest.lib.bean.ConditionNetResult
import com.zalratix.nest.lib.bean.CountryResult
import com.zalratix.nest.lib.bean.PatentResult
import com.zalratix.nest.lib.view.IPatentLibView
import com.zalratix.nest.net.LoginHttpCallBack
import com.zalratix.nest.net.RetrofitUtils
import com.zalratix.nest.service.AppService
import com.sylabex.base.retrofit.logiclayer.BaseResult

import java.util.ArrayList

class PatentLibPresenter(view: IPatentLibView) : BasePresenter<IPatentLibView>(view) {

    /**
     * Created once per presenter and used for every request in this class.
     */
    var appService: AppService = RetrofitUtils.getClient(AppService::class.java)
    /**
     * One page counter serves both getPatentList and getReadPatentList; only initPage and
     * dealFailed change it.
     */
    var page = 1

    /**
     * The filter lists go to the service as given, nulls included, and the page sent is the value
     * initPage has just set.
     */
    fun getPatentList(mode: String, query: String?, nations: ArrayList<String>?, keywords: ArrayList<String>?, publicAt: ArrayList<Long>?, legalStatus: ArrayList<Long>?) {
        initPage(mode)
        appService.getPatentList(page, query, nations, keywords, publicAt, legalStatus).enqueue(object : LoginHttpCallBack<PatentResult>() {
            override fun succeeded(result: BaseResult<PatentResult>) {
                dealSuccess(mode, result)
            }

            override fun failed(errorcode: String?) {
                dealFailed(mode)
            }

        })
    }

    /**
     * With no view attached, the page stays as it is. "load" and "refresh" reset it to 1, but only
     * "load" shows the loading indicator; any other mode adds one, for example 2 becomes 3.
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
            page += 1
        }
    }

    /**
     * Closes the loading and refresh state first, then replaces the list via rendView on "load" or
     * "refresh" and appends via addList otherwise. The payload is cast to PatentResult, which both
     * list requests here return.
     */
    fun dealSuccess(mode: String, result: BaseResult<*>) {
        if (view == null) {
            return
        }
        view?.dismissLoading()
        view?.refreshFinish()
        if (result.isSuccessed) {
            if ("load" == mode || "refresh" == mode) {
                view?.rendView(result.result as PatentResult)
            } else {
                view?.addList(result.result as PatentResult)
            }
        } else {
            // The empty view appears only for a failed first load; a failed refresh or append
            // keeps what is on screen.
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
        if ("load_more" == mode) {
            // Undoes the increment from initPage so a retried load_more asks for the same page
            // again, for example 3 back to 2.
            page--
            view?.loadFail()
        } else {
            // Any other mode is passed to the view to report the failure.
            view?.dealRefreshFail(mode);
        }
    }

    fun getCountry() {
        view?.showLoading()
        appService.getCountry().enqueue(object : LoginHttpCallBack<CountryResult>() {
            override fun succeeded(result: BaseResult<CountryResult>?) {
                view?.dismissLoading()
                // Only the payload is checked here, so the nations list is passed to setCountry
                // even when it is null.
                if (result != null && result.isSuccessed && result.result != null) {
                    view?.setCountry(result.result!!.nations)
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

    fun getPatentKey() {
        view?.showLoading()
        appService.getPatentKey().enqueue(object : LoginHttpCallBack<ConditionNetResult>() {
            override fun succeeded(result: BaseResult<ConditionNetResult>?) {
                view?.dismissLoading()
                if (result != null && result.isSuccessed && result.result != null) {
                    // When the payload exists but its list is null, neither a setter nor a toast
                    // is called, so the view only sees the loading indicator close.
                    if (result.result!!.list != null) {
                        val list: ArrayList<ConditionBean> = ArrayList()
                        result.result!!.list!!.forEach {
                            // Each entry keeps its type and id, and the other ConditionBean fields
                            // start from the same fixed values, so every option reaches the view
                            // in the same initial state.
                            list.add(ConditionBean(it.type, it.id, false, 0, false, 0L))
                        }
                        view?.setKey(list)
                    }
                } else {
                    view?.showToast("暂无数据")
                }
            }

            override fun failed(errorcode: String?) {
                view?.dismissLoading()
                // A network failure shows one fixed message, the same for each condition loader.
                view?.showToast("暂无网络")
            }

        })
    }

    fun getPublic() {
        view?.showLoading()
        appService.getPublic().enqueue(object : LoginHttpCallBack<ConditionNetResult>() {
            override fun succeeded(result: BaseResult<ConditionNetResult>?) {
                view?.dismissLoading()
                if (result != null && result.isSuccessed && result.result != null) {
                    if (result.result!!.list != null) {
                        val list: ArrayList<ConditionBean> = ArrayList()
                        result.result!!.list!!.forEach {
                            // Publication options are converted entry by entry exactly like the
                            // keyword options, then handed to setPublic.
                            list.add(ConditionBean(it.type, it.id, false, 0, false, 0L))
                        }
                        view?.setPublic(list)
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

    fun getLegalValidity() {
        view?.showLoading()
        appService.getLegalValidity().enqueue(object : LoginHttpCallBack<ConditionNetResult>() {
            override fun succeeded(result: BaseResult<ConditionNetResult>?) {
                view?.dismissLoading()
                if (result != null && result.isSuccessed && result.result != null) {
                    if (result.result!!.list != null) {
                        val list: ArrayList<ConditionBean> = ArrayList()
                        result.result!!.list!!.forEach {
                            // Legal-status options follow the same conversion and go to
                            // setLegalValidity.
                            list.add(ConditionBean(it.type, it.id, false, 0, false, 0L))
                        }
                        view?.setLegalValidity(list)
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

    /**
     * The read list takes only a query and no filters. It moves the shared page counter and is
     * rendered through the same rendView and addList paths as the main patent list.
     */
    fun getReadPatentList(mode: String, query: String?) {
        initPage(mode)
        appService.getPatentReadList(page, query, 5).enqueue(object : LoginHttpCallBack<PatentResult>() {
            override fun succeeded(result: BaseResult<PatentResult>) {
                dealSuccess(mode, result)
            }

            override fun failed(errorcode: String?) {
                dealFailed(mode)
            }

        })
    }
}
