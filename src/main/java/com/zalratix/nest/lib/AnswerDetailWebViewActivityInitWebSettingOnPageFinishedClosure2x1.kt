/*
 * Half a second after a page load, copies the WebView's title into the activity's title view. A
 * title containing a dot is treated as unusable: the fixed label is shown if the URL has
 * showType=app, otherwise the WebView title is shown anyway.
 */
package com.zalratix.nest.lib

import android.webkit.WebView

import com.sylabex.base.utils.LogUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Sets the activity title from the loaded page shortly after the page has finished loading.
 */
internal class AnswerDetailWebViewActivityInitWebSettingOnPageFinishedClosure2x1(
    private val webView: WebView,
    private val activity: AnswerDetailWebViewActivity,
    private val url: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(500)
        LogUtils.e("h5获取title = " + webView.title)

        val title = webView.title
        // A title such as "page.html" contains a dot, so it falls through to the URL check below.
        if (title != null && !title.contains(".")) {
            activity.titleView?.text = webView.title
        } else if (url.contains("showType=app")) {
            activity.titleView?.text = "企业宣传"
        } else {
            activity.titleView?.text = webView.title
        }
    }
}
