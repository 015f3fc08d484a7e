/*
 * Loads the industry tree for the trades picker and hands its list to ITradesView. The loading
 * dialog is dismissed on both the success and failure paths.
 */
package com.zalratix.nest.login.presenter

import com.zalratix.nest.base.AppBasePresenter
import com.zalratix.nest.login.bean.TradesResult
import com.zalratix.nest.login.view.ITradesView
import com.zalratix.nest.net.HttpCallBack
import com.sylabex.base.retrofit.logiclayer.BaseResult

class TradesPresenter(view: ITradesView) : AppBasePresenter<ITradesView>(view) {

    /**
     * 行业树（v1/common/industry）
     */
    fun getTrades() {
        getView()?.showLoading()
        getAppService().searchTrades()
            .enqueue(object : HttpCallBack<TradesResult>() {
                override fun succeeded(result: BaseResult<TradesResult>) {
                    getView()?.dismissLoading()
                    // Rendering needs both a success flag and a non-null result. Anything else
                    // toasts the server message, which may be empty.
                    if (result.isSuccessed() && result.result != null) {
                        getView()?.rendView(result.result.list)
                    } else {
                        getView()?.showToast(result.message)
                    }
                }

                override fun failed(errorcode: String?) {
                    getView()?.dismissLoading()
                }
            })
    }
}
