/*
 * Loads check-in data of a given type and hands it to the bid view, or shows the empty view when
 * the call fails or returns no entries. Both callbacks first post the string event "refreshFinish"
 * on the default EventBus, so any subscriber receives it whatever the outcome.
 */
package com.zalratix.nest.home.presenter

import com.zalratix.nest.base.BasePresenter
import com.zalratix.nest.home.view.IDailyBidView
import com.zalratix.nest.lib.bean.BidResult
import com.zalratix.nest.net.LoginHttpCallBack
import com.zalratix.nest.net.RetrofitUtils
import com.zalratix.nest.service.AppService
import com.sylabex.base.retrofit.logiclayer.BaseResult
import org.greenrobot.eventbus.EventBus

/**
 *打卡 presenter
 */
class DailyBidPresenter(view: IDailyBidView) : BasePresenter<IDailyBidView>(view) {
    var appService: AppService = RetrofitUtils.getClient(AppService::class.java)
    fun getBidData(type: Int){
        appService.getDailyBidData(type).enqueue(object :LoginHttpCallBack<BidResult>(){
            override fun succeeded(result: BaseResult<BidResult>?) {
                EventBus.getDefault().post("refreshFinish")
                // Needs a successful result with a non-null, non-empty list. For example, a
                // successful response with zero entries still shows the empty view.
                if(result!=null&&result.isSuccessed&&result.result!=null&&result.result.list!=null&&result.result.list.size>0){
                    view?.setBidData(result.result)
                }else {
                    view?.setEmptyView()
                }
            }

            override fun failed(errorcode: String?) {
                EventBus.getDefault().post("refreshFinish")
                view?.setEmptyView()
            }

        })
    }}
