/*
 * Exposes two methods to page JavaScript through the JavascriptInterface bridge. Both only log
 * what the page sends, and onReceiveEventFromHtml5 always returns null.
 */
package com.zalratix.nest.webView

import android.util.Log
import android.webkit.JavascriptInterface
import com.sylabex.base.utils.LogUtils

class JsInterface {

    @JavascriptInterface
    fun showToastByAndroid(log: String) {
        LogUtils.e("showToastByAndroid:$log")
    }

    @JavascriptInterface
    fun onReceiveEventFromHtml5(action: String, params: String): String? {
        Log.e("jsInterface", "onReceiveEventFromHtml5----action = $action-- params= $params")
        return null
    }

}
