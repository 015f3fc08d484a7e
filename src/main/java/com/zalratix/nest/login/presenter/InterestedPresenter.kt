/*
 * Loads the interest list for an IInterestedView, wrapping the request in a loading indicator that
 * is dismissed on both reply and failure before anything else reaches the view.
 */
package com.zalratix.nest.login.presenter

import com.zalratix.nest.base.AppBasePresenter
import com.zalratix.nest.home.bean.FieldResult
import com.zalratix.nest.login.view.IInterestedView
import com.zalratix.nest.net.HttpCallBack
import com.sylabex.base.retrofit.logiclayer.BaseResult

class InterestedPresenter(view: IInterestedView) : AppBasePresenter<IInterestedView>(view) {

    fun getInterested() {
        getView()?.showLoading()
        getAppService().getInterested()
            .enqueue(object : HttpCallBack<FieldResult>() {
                override fun succeeded(result: BaseResult<FieldResult>) {
                    getView()?.dismissLoading()
                    // A successful reply with no payload is treated like an error and shows a
                    // toast, so rendView only ever receives the list of a non-null result.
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
