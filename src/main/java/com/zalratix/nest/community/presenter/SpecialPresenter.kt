/*
 * Loads the paged special column list and routes each outcome to the view by a mode string. The
 * mode is "load", "refresh", or anything else, which means the next page. getSpecial first calls
 * initPage to set page, then requests that page. The callback sends success to dealData and
 * failure to dealFailed, and both hide loading and end the refresh first. page is the state shared
 * across these calls.
 */
package com.zalratix.nest.community.presenter

import com.zalratix.nest.base.BasePresenter
import com.zalratix.nest.community.bean.SpecialColumnResult
import com.zalratix.nest.community.view.ISpecialColumnView
import com.zalratix.nest.net.LoginHttpCallBack
import com.zalratix.nest.net.RetrofitUtils
import com.zalratix.nest.service.AppService
import com.sylabex.base.retrofit.logiclayer.BaseResult

class SpecialPresenter(view: ISpecialColumnView) : BasePresenter<ISpecialColumnView>(view) {

    var page = 0
    var appService: AppService = RetrofitUtils.getClient(AppService::class.java)

    /**
     * Load and refresh reset to page 1, and only load shows the loader; any other mode advances by
     * one, so page 3 becomes 4. With no view attached, page stays unchanged, yet getSpecial still
     * requests it.
     */
    fun initPage(mode: String) {

        if (getView() == null) return

        when (mode) {

            "load" -> {

                page = 1
                getView()?.showLoading()
            }

            "refresh" ->

                page = 1

            else ->

                page++
        }
    }

    fun dealFailed(mode: String) {

        if (getView() == null) return

        getView()?.dismissLoading()
        getView()?.refreshFinish()

        when (mode) {

            "load_more" -> {
                // Undoes the increment from initPage so a retry asks for the same page again, for
                // example 4 back to 3.
                page--
                getView()?.loadFail()
            }

            else -> {

                getView()?.dealRefreshFail(mode)
            }
        }

    }

    fun getSpecial(mode: String) {

        initPage(mode)

        appService.getSpecial(page).enqueue(object : LoginHttpCallBack<SpecialColumnResult>() {

            override fun succeeded(result: BaseResult<SpecialColumnResult>?) {

                if (result != null) {

                    dealData(mode, result)
                }
            }

            override fun failed(errorcode: String?) {

                dealFailed(mode)
            }

        })
    }

    fun dealData(mode: String, result: BaseResult<SpecialColumnResult>) {

        if (getView() == null) return

        getView()?.dismissLoading()
        getView()?.refreshFinish()

        if (result.isSuccessed) {

            when (mode) {

                "load" -> getView()?.renderView(result.result as SpecialColumnResult)

                "refresh" -> getView()?.renderView(result.result as SpecialColumnResult)

                else -> getView()?.addList(result.result as SpecialColumnResult)
            }

        } else {

            // Only a first load with no data swaps in the empty view; a failed refresh or later
            // page keeps the current list.
            if (mode == "load") {

                getView()?.showEmptyView()
            }

            getView()?.showToast(result.message)
        }
    }

}
