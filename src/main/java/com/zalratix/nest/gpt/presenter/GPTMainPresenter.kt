/*
 * Builds an AppService client from RetrofitUtils.getGPTClient when the presenter is constructed,
 * and makes one getDomain request with it. The reply only logs its success flag, or the error code
 * on failure. Nothing reaches the view.
 */
package com.zalratix.nest.gpt.presenter

import com.zalratix.nest.base.BasePresenter
import com.zalratix.nest.gpt.view.IGPTMainView
import com.zalratix.nest.net.LoginHttpCallBack
import com.zalratix.nest.net.RetrofitUtils
import com.zalratix.nest.service.AppService
import com.sylabex.base.retrofit.logiclayer.BaseResult
import com.sylabex.base.utils.LogUtils

class GPTMainPresenter(view: IGPTMainView) : BasePresenter<IGPTMainView>(view) {
    var appService: AppService = RetrofitUtils.getGPTClient(
        AppService::class.java
    )

    fun getDomain(){

        // enqueue hands the call off and returns, so getDomain returns before any reply arrives.
        appService.getDomain().enqueue(object : LoginHttpCallBack<Any?>() {
            override fun succeeded(result: BaseResult<Any?>?) {
                LogUtils.e("成功 = ${result?.isSuccessed()}")

            }

            override fun failed(errorcode: String?) {
                LogUtils.e("失败 = $errorcode")
            }
        })
    }

}
