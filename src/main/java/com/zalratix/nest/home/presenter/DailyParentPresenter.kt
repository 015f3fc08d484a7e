/*
 * Fetches daily patent data for a given type and hands it to the patent fragment view. Like the
 * other daily loaders, it posts "refreshFinish" on the default EventBus on both success and
 * failure, and then shows either the data or the empty view.
 */
package com.zalratix.nest.home.presenter

import com.zalratix.nest.base.BasePresenter
import com.zalratix.nest.bean.DailyPatentResult
import com.zalratix.nest.home.view.IDailyPatentFragmentView
import com.zalratix.nest.net.LoginHttpCallBack
import com.zalratix.nest.net.RetrofitUtils
import com.zalratix.nest.service.AppService
import com.sylabex.base.retrofit.logiclayer.BaseResult
import com.sylabex.base.utils.LogUtils
import org.greenrobot.eventbus.EventBus

class DailyParentPresenter(view: IDailyPatentFragmentView): BasePresenter<IDailyPatentFragmentView>(view) {

    var appService: AppService = RetrofitUtils.getClient(AppService::class.java)

    fun getDailyParentData(type: Int) {
        appService.getDailyPatentData(type)
                .enqueue(object: LoginHttpCallBack<DailyPatentResult>(){
                    override fun succeeded(result: BaseResult<DailyPatentResult>?) {
                        EventBus.getDefault().post("refreshFinish")
                        // Only a null or unsuccessful result, or a null payload, leads to the
                        // empty view. No list is checked, so any non-null payload reaches
                        // setParentData, even one holding no entries.
                        if (null == result || !result.isSuccessed || null == result.result) {
                            view?.setEmptyView()
                        }else{
                            view?.setParentData(result.result)
                        }
                    }

                    override fun failed(errorcode: String?) {
                        LogUtils.e("---errorcode = $errorcode")
                        EventBus.getDefault().post("refreshFinish")
                        // A failure is logged and then shown as the empty state.
                        view?.setEmptyView()
                    }

                })
    }

}
