/*
 * Handler bound to the main looper, so its handling runs on the UI thread whichever thread sends
 * the message. Either view may be null and is then skipped. A pending message with what = 1 must
 * be removed to cancel the timeout once loading ends in time.
 */
package com.zalratix.nest.base

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.webkit.WebView

/**
 * webView 加载超时的处理: 收到 what = 1 时停止加载, 隐藏右上角的按钮
 */
class WebViewTimeoutHandle(private val webView: WebView?, private val rightView: View?) : Handler(Looper.getMainLooper()) {

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        // Messages with any other what value are ignored.
        if (msg.what == 1) {
            webView?.stopLoading()
            rightView?.visibility = View.GONE
        }
    }
}
