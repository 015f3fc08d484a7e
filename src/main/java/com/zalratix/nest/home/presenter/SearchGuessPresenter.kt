/*
 * Fetches suggested search terms and hands the list to an ISearchGuessView, showing a loading
 * state while the request runs.
 */
package com.zalratix.nest.home.presenter

import com.zalratix.nest.base.BasePresenter
import com.zalratix.nest.home.bean.SearchGuessResult
import com.zalratix.nest.home.view.ISearchGuessView
import com.zalratix.nest.net.LoginHttpCallBack
import com.zalratix.nest.net.RetrofitUtils
import com.zalratix.nest.service.AppService
import com.sylabex.base.retrofit.logiclayer.BaseResult

class SearchGuessPresenter :BasePresenter<ISearchGuessView>{

    var appService: AppService

    /**
     * This presenter extends BasePresenter rather than AppBasePresenter, so it has no inherited
     * appService and builds its own client from RetrofitUtils here.
     */
    init {
        appService = RetrofitUtils.getClient(AppService::class.java) as AppService
    }

    constructor(view: ISearchGuessView) : super(view)

    fun getGuess() {
        getView()?.showLoading()
        val map = HashMap<String,Int>()
        map["type"] = 1
        appService.getSearchGuess(map).enqueue(object : LoginHttpCallBack<SearchGuessResult>(){
            override fun succeeded(result: BaseResult<SearchGuessResult>?) {
                getView()?.dismissLoading()
                // A null result only clears the loading state. A non-null result either renders
                // result.list or toasts the server message.
                result?.let {
                    if (result.isSuccessed){
                        getView()?.rendView(result.result.list)
                    }else{
                        getView()?.showToast(result.message)
                    }
                }
            }

            override fun failed(errorcode: String?) {
                getView()?.dismissLoading()
            }
        })
    }
}
