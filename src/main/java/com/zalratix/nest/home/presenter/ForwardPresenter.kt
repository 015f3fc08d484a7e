/*
 * Fetches forward info for one entity and hands it to IForwardView, copying the requested id and
 * type onto the returned bean so the view knows what is being forwarded.
 */
package com.zalratix.nest.home.presenter

import com.zalratix.nest.base.BasePresenter
import com.zalratix.nest.home.bean.ForwardBean
import com.zalratix.nest.home.view.IForwardView
import com.zalratix.nest.net.LoginHttpCallBack
import com.zalratix.nest.net.RetrofitUtils
import com.zalratix.nest.service.AppService
import com.sylabex.base.retrofit.logiclayer.BaseResult

class ForwardPresenter(view: IForwardView) : BasePresenter<IForwardView>(view) {
    private var appService: AppService

    init {
        appService = RetrofitUtils.getClient(AppService::class.java)
    }

    fun getAppService(): AppService {
        return appService
    }

    /**
     * Replaces the client built in init; later forward calls use the new one.
     */
    fun setAppService(appService: AppService) {
        this.appService = appService
    }


    fun forward(id:Long,type:Int){
        getView()?.showLoading()
        val params = HashMap<String, Long>()
        params["id"] = id
        params["type"] = type!!.toLong()
        appService.getForwardInfo(params).enqueue(object : LoginHttpCallBack<ForwardBean>() {
            override fun succeeded(result: BaseResult<ForwardBean>?) {
                getView()?.dismissLoading()
                if(result!=null && result.isSuccessed){
                    // The server reply is tagged with the id and type from this request before it
                    // reaches the view.
                    result.result.entity_type=type
                    result.result.entity_id=id
                    getView()?.setForwardInfo(result?.result)
                }else{
                    // Only code "20004" produces a toast; other unsuccessful or null results, like
                    // network failures, just clear the loading indicator.
                    if("20004" == result?.code){
                        getView()?.showToast("内容已删除")
                    }
                }
            }


            override fun failed(errorcode: String?) {

                getView()?.dismissLoading()
            }
        })
    }

}
