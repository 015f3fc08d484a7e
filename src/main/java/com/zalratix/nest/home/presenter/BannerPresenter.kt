/*
 * Fetches banner data of a given type and passes its list to the banner view on success. Network
 * failures and unsuccessful results are ignored, so the view keeps whatever it showed before.
 */
package com.zalratix.nest.home.presenter

import com.zalratix.nest.base.BasePresenter
import com.zalratix.nest.home.bean.BannerResult
import com.zalratix.nest.home.view.IBannerView
import com.zalratix.nest.net.LoginHttpCallBack
import com.zalratix.nest.net.RetrofitUtils
import com.zalratix.nest.service.AppService
import com.sylabex.base.retrofit.logiclayer.BaseResult

/**
 * banner presenter
 */
class BannerPresenter(view: IBannerView) : BasePresenter<IBannerView>(view) {
    private var appService: AppService = RetrofitUtils.getClient(AppService::class.java)
    fun getBannerInfo(type: Int){
        appService.getBanner(type).enqueue(object:LoginHttpCallBack<BannerResult>(){
            override fun succeeded(result: BaseResult<BannerResult>?) {
                if(result!=null&&result.isSuccessed){
                    // The list is null-safe here: a null result.result passes null to the view,
                    // and nothing runs once the view is gone.
                    view?.rendView(result.result?.list)
                }
            }

            override fun failed(errorcode: String?) {
            }
        })
    }}
