/*
 * Serves some WebView subresource requests from files on local storage instead of the network.
 * shouldInterceptRequest asks toProxy, which accepts only non-main-frame GET requests over http or
 * https whose URL contains the web base URL, ends in .js or .css, and whose last path segment is
 * in offlineResources. getLocalResource then maps that URL onto the cache path and opens the file.
 * init must run first: it sets the lateinit application and fills offlineResources through
 * fetchOfflineResources. A lazy OkHttp client with a disk cache and a header-rewriting interceptor
 * is also built here.
 */
package com.zalratix.nest.webView

import android.app.Application
import android.util.Log
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import com.chuckerteam.chucker.api.ChuckerCollector
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.zalratix.nest.net.RetrofitConfig
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.SharePreUtils
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient

object WebViewInterceptRequestProxy {
    /**
     * Set by init; the lazy cache directory and the lazy OkHttp client both read it, so init must
     * run before either is first touched.
     */
    private lateinit var application: Application

    private val webViewResourceCacheDir: File by lazy {
        File(application.cacheDir, "RobustWebView")
    }

    fun init(application: Application) {
        WebViewInterceptRequestProxy.application = application
        // The name list is read once here; files added to the cache folders later are not proxied
        // until fetchOfflineResources runs again.
        fetchOfflineResources();
    }

    //主要方法
    fun shouldInterceptRequest(webResourceRequest: WebResourceRequest?): WebResourceResponse? {
        // Returning null lets the WebView load the request itself; a non-null response replaces
        // the network load.
        return if (toProxy(webResourceRequest)) {
            // This can still be null when the local file cannot be opened, which sends the request
            // to the network.
            getLocalResource(webResourceRequest)
        } else {
            null
        }
    }

    private fun getChuckerInterceptor(application: Application): Interceptor {
        return ChuckerInterceptor.Builder(application)
            .collector(ChuckerCollector(application))
            .maxContentLength(250000L)
            .alwaysReadResponseBody(true)
            .build()
    }

    private val okHttpClient: OkHttpClient by lazy {
        // The disk cache holds up to 600 * 1024 * 1024 bytes. Redirects are not followed, so 3xx
        // responses come back unchanged. Chucker is added first, so it wraps the header-rewriting
        // interceptor and records the rewritten response.
        OkHttpClient.Builder()
            .cache(Cache(webViewResourceCacheDir, 600 * 1024 * 1024L))
            .followRedirects(false)
            .followSslRedirects(false)
            .addNetworkInterceptor(getChuckerInterceptor(application))
            .addNetworkInterceptor(webViewCacheInterceptor)
            .build()
    }

    private val webViewCacheInterceptor: Interceptor
        get() = Interceptor { chain ->
            val originalResponse = chain.proceed(chain.request())
            originalResponse.newBuilder().removeHeader("pragma").removeHeader("Cache-Control")
                .header("Cache-Control", "max-age=" + (60 * 60 * 24 * 30 * 12).toLong()).build()
        }

    /**
     * 是否需要代理资源
     */
    private fun toProxy(webResourceRequest: WebResourceRequest?): Boolean {
        // Main-frame documents are never proxied, only subresources.
        if (webResourceRequest == null || webResourceRequest.isForMainFrame) {
            return false
        }
        val url = webResourceRequest.url ?: return false
        if (!webResourceRequest.method.equals("GET", ignoreCase = true)) {
            return false
        }
        val urlString = url.toString()
        if (url.scheme == "https" || url.scheme == "http") {
            // This is a substring match, so the base URL may appear anywhere in the URL.
            if (urlString.contains(RetrofitConfig.getWebBaseUrl())) {
                //是h5文件
                val urlStr = url.toString()
                val index = urlStr.lastIndexOf("/")
                if (index != -1) {
                    val fileName = urlStr.substring(index + 1)
                    // A query string after the extension, e.g. app.js?v=2, fails this check, and
                    // the request goes to the network.
                    if (urlStr.endsWith(".js", true) || urlStr.endsWith(".css",true)
                    ) {
                        // Only the file name is compared, so a name found in either the js or the
                        // css folder matches whatever folder the URL names.
                        if (offlineResources.contains(fileName)) {
                            return true
                        }
                    }
                }
            }
        }
        return false
    }


    /**
     * 读取本地缓存目录中的h5资源文件名
     */
    private val offlineResources = ArrayList<String>()
    /**
     * Names are appended from the cache path's js and css folders. list() returns null for a
     * missing folder, which is treated as empty. The list is never cleared, so repeat calls add
     * duplicates, which contains() tolerates.
     */
    fun fetchOfflineResources() {
        val jsPath: String = SharePreUtils.getCachePath() +
                "/js"
        val cssPath: String = SharePreUtils.getCachePath() +
                "/css"
        val jsFile = File(jsPath)
        val cssFiles = File(cssPath)
        try {
            val result1: MutableList<String> = java.util.ArrayList()
            result1.addAll(jsFile.list()?.toList()?: listOf())
            offlineResources.addAll(result1)

            val result2: MutableList<String> = java.util.ArrayList()
            result2.addAll(cssFiles.list()?.toList()?: listOf())
            offlineResources.addAll(result2)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * 获取本地资源
     */
    private fun getLocalResource(
        webResourceRequest: WebResourceRequest?
    ): WebResourceResponse? {
        val url = webResourceRequest?.url
        val urlString = url.toString()
        val index = urlString.lastIndexOf("/")
        if (index != -1) {
            val fileName = urlString.substring(index + 1)
            // The type is chosen case-sensitively, unlike toProxy, so APP.JS passes toProxy but is
            // served as text/html.
            var mimeType = "text/html"
            if (fileName.endsWith(".js")) {
                mimeType = "application/x-javascript"
            } else if (fileName.endsWith(".css")) {
                mimeType = "text/css"
            }
            try {
                val encode = "UTF-8"
                val cachePatch: String = SharePreUtils.getCachePath() +
                        "/"
                // Example: the base URL followed by js/app.js becomes the cache path, a slash,
                // then js/app.js. The URL's whole path after the base, not only the file name,
                // selects the file.
                val localPath: String =
                    urlString.replace(
                        RetrofitConfig.getWebBaseUrl(),
                        cachePatch,
                        ignoreCase = false
                    )
                // A missing file throws FileNotFoundException, an IOException, so the method
                // returns null. The open stream is handed to the WebView to read.
                val localFile = FileInputStream(localPath)
                return WebResourceResponse(
                    mimeType, encode, localFile
                )
            } catch (e: IOException) {
                e.printStackTrace()
                e.printStackTrace()
                Log.i("shouldInterceptRequest", "IOException: " + Unit)
            }
        }
        return null
    }

    /**
     * Any URL containing .jpg is answered with the bundled ic_launcher.webp asset. It returns null
     * otherwise, or when the asset cannot be opened.
     */
    private fun getAssetsImage(url: String): WebResourceResponse? {
        val format = ".jpg"
        if (url.contains(format)) {
            try {
                val am = application.assets
                val inputStream = am.open("ic_launcher.webp")
                return WebResourceResponse("image/webp", "utf-8", inputStream)
            } catch (throwable: Throwable) {
                LogUtils.e("Throwable: $throwable")
            }
        }
        return null
    }

}
