/*
 * Callback for the upload-log request; both the result and any failure are ignored, so nothing
 * reaches the user.
 */
package com.zalratix.nest.home.presenter

import com.zalratix.nest.net.LoginHttpCallBack
import com.sylabex.base.retrofit.logiclayer.BaseResult

class PublishNewPresenterUploadLogClosure2 internal constructor() : LoginHttpCallBack<Any>() {
    override fun succeeded(result: BaseResult<Any>) {

    }

    override fun failed(errorcode: String?) {
    }

}
