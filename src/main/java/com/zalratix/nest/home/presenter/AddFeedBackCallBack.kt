/*
 * Handles the reply to the feed feedback request; a null or unsuccessful result returns early, and
 * neither path reports an outcome to any caller.
 */
package com.zalratix.nest.home.presenter

import com.zalratix.nest.net.LoginHttpCallBack
import com.sylabex.base.retrofit.logiclayer.BaseResult

class AddFeedBackCallBack() : LoginHttpCallBack<Any>(){

    override fun succeeded(result: BaseResult<Any>?) {

        if(result==null||!result.isSuccessed){
            return
        }
    }

    override fun failed(errorcode: String?) {

    }

}
