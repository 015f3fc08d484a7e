/*
 * Loads a paged bid subscription list filtered by the fields of a SubscribeParam, and fetches
 * weekly and monthly report entries. List paging follows a set cycle: initPage moves the page
 * field, the asynchronous callback calls dealSuccess or dealFailed, and the mode string chooses
 * between replacing the list, appending to it or rolling the page back. The report calls do not
 * touch the page state. They only tell the view whether a report exists.
 */
package com.zalratix.nest.home.presenter

import com.zalratix.nest.base.BasePresenter
import com.zalratix.nest.home.bean.ReportWeekBean
import com.zalratix.nest.home.bean.SubscribeParam
import com.zalratix.nest.home.bean.SubscribeResult
import com.zalratix.nest.home.view.ISubscribeBidView
import com.zalratix.nest.net.LoginHttpCallBack
import com.zalratix.nest.net.RetrofitUtils
import com.zalratix.nest.service.AppService
import com.sylabex.base.retrofit.logiclayer.BaseResult
import com.sylabex.base.utils.LogUtils

class SubscribeBidPresenter(view: ISubscribeBidView) : BasePresenter<ISubscribeBidView>(view) {

    /**
     * One service client per presenter, reused by every request here.
     */
    var appService: AppService = RetrofitUtils.getClient(AppService::class.java)

    /**
     * Starts at 0. Load and refresh set it to 1, and any other mode adds one, so a first call in
     * another mode also requests page 1.
     */
    var page: Int = 0

    fun getSubscribe(mode: String, params: SubscribeParam) {
        initPage(mode)
        // Every filter field of params is forwarded unchanged; only the page comes from this
        // presenter.
        appService.getSubscribeList(
            page,
            params.date,
            params.industrys,
            params.companys,
            params.keywords,
            params.citys,
            params.category_ids
        ).enqueue(
            object : LoginHttpCallBack<SubscribeResult>() {
                override fun succeeded(result: BaseResult<SubscribeResult>) {
                    dealSuccess(mode, result)
                }

                override fun failed(errorcode: String?) {
                    LogUtils.e("发生了错误 === " + errorcode)
                    dealFailed(mode)
                }
            })
    }

    fun initPage(mode: String) {
        getView() ?: return
        if ("load" == mode) {
            page = 1
            getView()?.showLoading()
        } else if ("refresh" == mode) {
            page = 1
        } else {
            // Any mode other than load and refresh moves on one page, for example from 2 to 3.
            page++
        }
    }

    fun dealSuccess(mode: String, result: BaseResult<*>) {
        getView() ?: return
        getView()?.dismissLoading()
        getView()?.refreshFinish()
        if (result.isSuccessed) {
            // Load and refresh replace the list; other modes append the new page.
            if ("load" == mode || "refresh" == mode) {
                getView()?.renderView(result.result as SubscribeResult)
            } else
                getView()?.addList(result.result as SubscribeResult)

        } else {
            // Only the first load shows the empty view; every unsuccessful result also shows the
            // server message.
            if ("load" == mode) {
                getView()?.showEmptyView()
            }
            getView()?.showToast(result.message)
        }
    }

    fun dealFailed(mode: String) {
        getView() ?: return
        getView()?.dismissLoading()
        getView()?.refreshFinish()
        // Rolls back the increment so the failed page is requested again next time; for example, 5
        // fails and the page returns to 4.
        if ("load_more" == mode) {
            page--
            getView()?.loadFail()
        } else {
            getView()?.dealRefreshFail(mode)
        }
    }

    fun getWeekly() {
        appService.getReportWeek().enqueue(object : LoginHttpCallBack<ReportWeekBean>() {
            override fun succeeded(result: BaseResult<ReportWeekBean>?) {
                if (result != null) {
                    // A report is shown only when the call succeeded, a body came back and
                    // has_report is set; otherwise null is passed so the view can clear it. A null
                    // response changes nothing.
                    if (result.isSuccessed && result.result != null && result.result.has_report) {
                        getView()?.setReportWeek(result.result)
                    } else {
                        getView()?.setReportWeek(null)
                    }

                }
            }

            override fun failed(errorcode: String?) {
                LogUtils.e("发生了错误 === " + errorcode)
            }
        })
    }

    fun getMonth() {
        appService.getReportMonth().enqueue(object : LoginHttpCallBack<ReportWeekBean>() {
            override fun succeeded(result: BaseResult<ReportWeekBean>?) {
                if (result != null) {
                    // Follows the same rule as getWeekly for the monthly report, reusing
                    // ReportWeekBean.
                    if (result.isSuccessed && result.result != null && result.result.has_report) {
                        getView()?.setReportMonth(result.result)
                    } else {
                        getView()?.setReportMonth(null)
                    }

                }
            }

            override fun failed(errorcode: String?) {
                LogUtils.e("发生了错误 === " + errorcode)
            }
        })
    }
}
