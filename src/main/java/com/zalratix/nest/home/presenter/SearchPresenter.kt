/*
 * Loads the hot-search content for the search screen. getHot shows the loading indicator and then
 * calls the service asynchronously. Both callback paths dismiss the indicator, and only a
 * successful result is rendered.
 */
package com.zalratix.nest.home.presenter

import com.zalratix.nest.base.AppBasePresenter
import com.zalratix.nest.home.bean.HotSearchResult
import com.zalratix.nest.home.view.ISearchView
import com.zalratix.nest.net.LoginHttpCallBack
import com.sylabex.base.retrofit.logiclayer.BaseResult

class SearchPresenter(view: ISearchView) : AppBasePresenter<ISearchView>(view) {
    /**
     * A non-success reply shows its message as a toast and leaves the view unchanged. A transport
     * failure only dismisses the indicator.
     */
    fun getHot() {
        view?.showLoading()
        appService.getHotSearch()
            .enqueue(object : LoginHttpCallBack<HotSearchResult>() {

                override fun succeeded(result: BaseResult<HotSearchResult>) {
                    view?.dismissLoading()
                    if (result.isSuccessed()) {
                        view?.rendView(result.result as HotSearchResult)
                    } else {
                        view?.showToast(result.message)
                    }
                }

                override fun failed(errorcode: String?) {
                    view?.dismissLoading()
                }

            })
    }

    fun getAllSearchSug() {
    }


}
