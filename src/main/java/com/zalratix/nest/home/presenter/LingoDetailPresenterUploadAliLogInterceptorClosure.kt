/*
 * Single logger instance for an HttpLoggingInterceptor that sends every line it receives to
 * LogUtils.e with the tag "OkHttp".
 */
package com.zalratix.nest.home.presenter

import com.sylabex.base.utils.LogUtils
import okhttp3.logging.HttpLoggingInterceptor

/**
 * 上传 OSS 的请求日志
 */
object LingoDetailPresenterUploadAliLogInterceptorClosure : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        LogUtils.e("OkHttp", message)
    }
}
