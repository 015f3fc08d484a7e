/*
 * A WebView client that puts a load timeout on pages, serves the main entry page from a cached
 * index.html, and injects stored user data into finished pages. onPageStarted schedules a TT task
 * on a shared Timer. onPageFinished, a main-frame onReceivedError, or TT itself cancels and clears
 * that timer, each posted to the view's thread. If TT fires while progress is below 100, a message
 * with what = 1 goes to the WebViewTimeoutHandle. Main-frame requests whose URL contains the web
 * base URL are answered from the cache first, then WebViewInterceptRequestProxy, then the default
 * handling.
 */
package com.zalratix.nest.webView

import android.graphics.Bitmap
import android.os.Build
import android.os.Message
import android.text.TextUtils
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.RequiresApi
import com.zalratix.nest.base.WebViewTimeoutHandle
import com.zalratix.nest.net.RetrofitConfig
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.SharePreUtils
import java.io.FileInputStream
import java.util.Timer
import java.util.TimerTask

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
open class BaseWebViewClient(var myHandle: WebViewTimeoutHandle) : WebViewClient() {

    /**
     * Set in onPageStarted and read only to log the load duration in onPageFinished.
     */
    var startTime: Long = 0

    val TAG = "BaseWebViewClient"
    // 超时时间，单位毫秒
    var timeout: Long = 1000 * 10
    /**
     * Shared across page loads and set back to null after every cancel, so the next start builds a
     * new Timer; a cancelled java.util.Timer cannot schedule again.
     */
    var timer: Timer? = null

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        startTime = System.currentTimeMillis()
        // Timer work is posted to the view's thread so it runs in order with the clean-ups posted
        // by onPageFinished, onReceivedError and TT.
        view?.post {
            LogUtils.e("初始化timer onPageStarted url = $url")
            if ("file:///android_asset/netWorkErr.html" == url) {
                //如果是异常页面就不执行超时的操作
                return@post
            }
            if (timer == null) {
                timer = Timer()
            }
            // With the default timeout of 10000 ms, TT runs 10 s after the start unless the timer
            // is cancelled first. If a timer is still live from an earlier start, this adds a
            // second task to it.
            timer?.schedule(TT(view), timeout)
        }
    }

    /** greenNestApp 桥只给本站(RetrofitConfig.getWebUrl())的页面: 主框架跳到站外时拿掉，回到本站时再挂上 */
    protected fun bridgeOnlyOnOwnSite(view: WebView?, request: WebResourceRequest?, bridge: Any) {
        if (request?.isForMainFrame == true) {
            if (request.url.toString().startsWith(RetrofitConfig.getWebUrl())) {
                view?.addJavascriptInterface(bridge, "greenNestApp")
            } else {
                view?.removeJavascriptInterface("greenNestApp")
            }
        }
    }

    override fun onPageFinished(view: WebView, url: String) {
        LogUtils.e("onPageFinished duration： ${System.currentTimeMillis() - startTime}  url = $url" +
                "进度 = ${view.progress}")
        super.onPageFinished(view, url)
        view.post {
            timer?.cancel()
            timer?.purge()
            timer = null
        }
        /*+++++++++++++++++注入用户信息+++++++++++++++++*/
        val h5Attr = SharePreUtils.getH5Attr()
        // The stored text is placed inside parentheses as a JavaScript expression and assigned to
        // window.GNUser. This happens only when that text is non-empty and the URL starts with the
        // web base URL.
        if (!TextUtils.isEmpty(h5Attr) && url.startsWith(RetrofitConfig.getWebBaseUrl())) {
            view.loadUrl("javascript:window.GNUser=($h5Attr)")
        }
    }

    override fun shouldInterceptRequest(webView: WebView, request: WebResourceRequest): WebResourceResponse? {
        if (request.isForMainFrame) {
            val webBaseUrl = RetrofitConfig.getWebBaseUrl()
            val mainRequestUrl = request.url.toString()
            // The match here uses contains, while onPageFinished uses startsWith on the same base
            // URL.
            if (mainRequestUrl.contains(webBaseUrl)) {
                LogUtils.e("shouldInterceptRequest isForMainFrame = ${request.url}")
                var dealMainFrame: WebResourceResponse? = dealMainFrame()
                if (dealMainFrame == null) {

                    //这种情况下，需要删除js版本，重新下载一份
                    SharePreUtils.setUpdateJsVersion("")
                    //处理main frame的请求时候，失败了就用原来的方式去处理，否则主入口会加载失败
                    dealMainFrame = WebViewInterceptRequestProxy.shouldInterceptRequest(request)
                    if (dealMainFrame == null) {                 //代理也不去处理请求，则调用父类去处理
                        dealMainFrame = super.shouldInterceptRequest(webView, request)
                    }
                }
                return dealMainFrame
            }
        }

        // Subresources, and main-frame requests outside the base URL, go to the proxy first and
        // then to the default handling.
        val intercept = WebViewInterceptRequestProxy.shouldInterceptRequest(request)
        return intercept ?: super.shouldInterceptRequest(webView, request)
    }

    private fun dealMainFrame(): WebResourceResponse? {
        return try {
            // The path is the cache path plus "/index.html". Any exception, such as a missing
            // file, is logged and yields null, which sends the caller to its fallbacks.
            val indexHtmlPath = SharePreUtils.getCachePath() + "/" + "index.html"
            val inputStream = FileInputStream(indexHtmlPath)
            WebResourceResponse("text/html", "UTF-8", inputStream)
        } catch (e: Exception) {
            LogUtils.e(e.message)
            null
        }
    }

    /**
     * Runs on the Timer's background thread, so it posts to the view before it reads progress.
     */
    inner class TT(var view: WebView) : TimerTask() {
        override fun run() {
            LogUtils.e("TT执行了 ${Thread.currentThread().name}")
            view.post {
                LogUtils.e("TT执行了 view.progress = ${view.progress}---${Thread.currentThread().name}")
                //超时后,首先判断页面加载情况
                if (view.progress < 100) {
                    // A load at 100 sends nothing.
                    myHandle.sendMessage(Message().apply { what = 1 })
                }
                // Cancels this task and the shared Timer, then clears the field so a later start
                // can build a new Timer.
                cancel()
                timer?.cancel()
                timer?.purge()
                timer = null
            }

        }
    }


    override fun onReceivedError(view: WebView?, request: WebResourceRequest, error: WebResourceError?) {
        LogUtils.e(TAG, "onReceivedError timer 取消 是否是主= ${request.isForMainFrame}")
        // 只是针对一级页面进行处理
        if (request.isForMainFrame) {
            // Subresource errors leave the timer running.
            view?.post {
                timer?.cancel()
                timer?.purge()
                timer = null
            }
        }
        super.onReceivedError(view, request, error)
    }

    /**
     * Only delegates, so HTTP error responses do not stop the timer.
     */
    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
        super.onReceivedHttpError(view, request, errorResponse)
    }

    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        super.onReceivedError(view, errorCode, description, failingUrl)
    }

}
