/*
 * Loads the daily policy list for a given type and hands it to the policy view. It posts
 * "refreshFinish" on the default EventBus before choosing between the empty view and the data, and
 * it does this for both responses and failures.
 */
package com.zalratix.nest.home.presenter

import com.zalratix.nest.base.BasePresenter
import com.zalratix.nest.home.view.IDailyPolicyView
import com.zalratix.nest.lib.bean.PolicyResult
import com.zalratix.nest.net.LoginHttpCallBack
import com.zalratix.nest.net.RetrofitUtils
import com.zalratix.nest.service.AppService
import com.sylabex.base.retrofit.logiclayer.BaseResult
import org.greenrobot.eventbus.EventBus

class DailyPolicyPresenter(view: IDailyPolicyView) : BasePresenter<IDailyPolicyView>(view) {

    var appService: AppService = RetrofitUtils.getClient(AppService::class.java)

    fun getDailyPolicyData(type: Int) {
        appService.getDailyPolicyData(type)
                .enqueue(object: LoginHttpCallBack<PolicyResult>() {
                    override fun succeeded(result: BaseResult<PolicyResult>?) {
                        EventBus.getDefault().post("refreshFinish")
                        // Same emptiness rule as the company list: a null result, an unsuccessful
                        // result, a null payload, or a null or zero-size list all show the empty
                        // view.
                        if (null == result || !result.isSuccessed || null == result.result || null == result.result.list || result.result.list.size <= 0) {
                            view?.setEmptyView()
                        } else{
                            view?.setPolicyData(result.result)
                        }
                    }

                    override fun failed(errorcode: String?) {
                        // Unlike the other daily loaders, a failure here is not logged; it only
                        // ends the refresh and shows the empty state.
                        EventBus.getDefault().post("refreshFinish")
                        view?.setEmptyView()
                    }
                })
    }
}
