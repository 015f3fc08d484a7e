/*
 * Callback for the upload-log request that ignores both success and failure, so logging produces
 * no UI or state change.
 */
package com.zalratix.nest.trad.presenter

import com.zalratix.nest.net.LoginHttpCallBack
import com.sylabex.base.retrofit.logiclayer.BaseResult

class PublishTradePresenterUploadLogClosure2 internal constructor() : LoginHttpCallBack<Any>() {
    override fun succeeded(result: BaseResult<Any>) {

    }

    override fun failed(errorcode: String?) {
    }

}
