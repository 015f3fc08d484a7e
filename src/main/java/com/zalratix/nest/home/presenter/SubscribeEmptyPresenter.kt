/*
 * Fetches two things for an empty subscription screen: a guessed field list with its total, and an
 * explanation URL string. Each call sends a map with a fixed type value and runs independently of
 * the other. On success the data goes to the view; otherwise the view shows the server message.
 */
package com.zalratix.nest.home.presenter

import com.zalratix.nest.base.BasePresenter
import com.zalratix.nest.home.bean.GuessFieldResult
import com.zalratix.nest.home.view.ISubscribeEmptyView
import com.zalratix.nest.net.LoginHttpCallBack
import com.zalratix.nest.net.RetrofitUtils
import com.zalratix.nest.service.AppService
import com.sylabex.base.retrofit.logiclayer.BaseResult

class SubscribeEmptyPresenter(view: ISubscribeEmptyView) : BasePresenter<ISubscribeEmptyView>(view) {

    var appService: AppService = RetrofitUtils.getClient(AppService::class.java)

    fun getGuess() {

        val map = HashMap<String, Int>()
        // The guess request sends type 1; getExplain sends 2 to a different endpoint.
        map["type"] = 1
        appService.getGuess(map).enqueue(object : LoginHttpCallBack<GuessFieldResult>() {
            override fun succeeded(result: BaseResult<GuessFieldResult>?) {
                if (result != null) {
                    if (result.isSuccessed) {
                        // The list and total from the result body are passed separately.
                        getView()?.rendView(result.result.list, result.result.total)
                    } else {
                        getView()?.showToast(result.message)
                    }
                }
            }

            override fun failed(errorcode: String?) {
                // Only the loading indicator is cleared on failure; no message is shown.
                getView()?.dismissLoading()
            }
        })
    }

    fun getExplain() {

        val map = HashMap<String, Int>()
        map["type"] = 2
        appService.getSubscribeExplain(map).enqueue(object : LoginHttpCallBack<String>() {
            override fun succeeded(result: BaseResult<String>?) {
                if (result != null) {
                    if (result.isSuccessed) {
                        getView()?.setExplainUrl(result.result)
                    } else {
                        getView()?.showToast(result.message)
                    }
                }
            }

            // Failures are ignored, so the view keeps whatever URL it already had.
            override fun failed(errorcode: String?) {
            }
        })
    }
}
