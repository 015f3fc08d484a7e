/*
 * Requests a ThroughPolicyBean for one id through getPenetrateCount and passes it to the view's
 * setTabData. A server-reported error and a transport failure both lead to the empty view. No
 * loading indicator is shown for this request.
 */
package com.zalratix.nest.lib.presenter

import com.zalratix.nest.base.BasePresenter
import com.zalratix.nest.lib.bean.ThroughPolicyBean
import com.zalratix.nest.lib.view.IThroughView
import com.zalratix.nest.net.LoginHttpCallBack
import com.zalratix.nest.net.RetrofitUtils
import com.zalratix.nest.service.AppService
import com.sylabex.base.retrofit.logiclayer.BaseResult

class ThroughPolicyPresenter(view: IThroughView): BasePresenter<IThroughView>(view) {
    var appService: AppService = RetrofitUtils.getClient(AppService::class.java) as AppService

    fun penetrateCount(id: Long) {
        appService.getPenetrateCount(id).enqueue(object: LoginHttpCallBack<ThroughPolicyBean>() {
            override fun succeeded(result: BaseResult<ThroughPolicyBean>) {
                // Only the success flag is checked, so whatever result holds, null included, is
                // passed to setTabData.
                if (result.isSuccessed) {
                    getView()?.setTabData(result.result)
                } else {
                    getView()?.showEmptyView()
                }
            }

            override fun failed(errorcode: String?) {
                getView()?.showEmptyView()
            }
        })
    }
}
