/*
 * Loads the user profile for the mine screen and passes it to IMineView.rendView, showing a
 * loading indicator during the request.
 */
package com.zalratix.nest.home.presenter

import com.zalratix.nest.base.AppBasePresenter
import com.zalratix.nest.home.bean.UserResult
import com.zalratix.nest.home.view.IMineView
import com.zalratix.nest.net.LoginHttpCallBack
import com.sylabex.base.retrofit.logiclayer.BaseResult

class MinePresenter(view:IMineView): AppBasePresenter<IMineView>(view) {

    /**
     * On a successful result, result.result is passed as-is, including null. Otherwise the server
     * message is shown. A transport failure only dismisses loading.
     */
    fun getUserInfo(){
        getView()?.showLoading()
        getAppService().userInfo.enqueue(object : LoginHttpCallBack<UserResult>(){
            override fun succeeded(result: BaseResult<UserResult?>) {
                getView()?.dismissLoading()
                if (result.isSuccessed){
                    getView()?.rendView(result.result)
                }else{
                    getView()?.showToast(result.message)
                }
            }

            override fun failed(errorcode: String?) {
                getView()?.dismissLoading()
            }
        })
    }

}
