/*
 * Shows one web page whose address arrives in the launching Intent, inside a WebView configured
 * once by initWebSetting before the first load. For addresses under RetrofitConfig.getWebUrl(), a
 * token cookie is written before loading, rewritten on resume or on events if missing, and a
 * JavaScript bridge object is added. The WebViewClient drives a lazily created loading dialog,
 * swaps to WebConfig.errorUrl when a GET fails offline, and turns tel: links into a CALL_PHONE
 * permission flow that ends in dialing. The WebChromeClient moves fullscreen video into a separate
 * container and restores the normal layout afterwards. The phoneNumber, loadDialog and
 * mIsShowVideo fields carry state between these callbacks.
 */
package com.zalratix.nest.base

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.JsResult
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView

import androidx.activity.result.contract.ActivityResultContracts

import com.zalratix.nest.databinding.ActivityBaseWebBinding
import com.zalratix.nest.net.RetrofitConfig
import com.zalratix.nest.net.WebConfig
import com.zalratix.nest.utils.PermissionUtil
import com.zalratix.nest.webView.BaseWebViewClient
import com.zalratix.nest.webView.WebViewInterceptRequestProxy
import com.sylabex.base.utils.AndroidUtil
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.SharePreUtils

class BaseWebArticleActivity : BaseShareActivityWithTitle() {

    /**
     * Set once in initData from the "url" extra; read by cookie syncing, reload and the bridge
     * check, so initData assigns it before calling initWebSetting.
     */
    private var url: String? = null
    private var isError = false
    private var mIsShowVideo = false

    /**
     * Assigned in onCreate; touching the WebView before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityBaseWebBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBaseWebBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun showLoading() {
    }

    override fun dismissLoading() {
    }

    /**
     * Empty body, so the permission messages passed here from dealPermission and callPermissions
     * display nothing.
     */
    override fun showToast(message: String) {
    }

    private fun dealLeftClick() {
        finish()
    }

    private fun loadUrl() {
        if (url != null && null != url) {
            binding.webView.loadUrl(url!!)
        }
    }

    /**
     * Writes the cookie only for URLs starting with RetrofitConfig.getWebUrl(); other URLs still
     * get cookies accepted but nothing is set.
     */
    private fun synCookies(url: String?) {
        if (null == url) {
            return
        }
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        if (url.startsWith(RetrofitConfig.getWebUrl())) {
            cookieManager.setCookie(url, "token=${SharePreUtils.getToken()}")
        }
    }

    /**
     * Created on the first showBarProgress and reused afterwards, so repeated page starts never
     * stack dialogs.
     */
    private var loadDialog: Dialog? = null

    fun hideBarProgress() {
        LogUtils.e(TAG, "hideBarProgress")

        loadDialog?.apply {
            dismiss()
        }
    }

    fun showBarProgress() {
        LogUtils.e(TAG, "showBarProgress")
        if (loadDialog == null) {
            loadDialog = DialogUtils.showLoadingWebView(this)
        } else {
            loadDialog?.show()
        }
    }

    override fun onResume() {
        LogUtils.e("onResume")
        super.onResume()

        moreSynCookies()
        binding.webView.onResume()
    }

    /**
     * Runs on every resume and every event; it rewrites the cookie only when url is set and
     * CookieManager has none for it, so a present cookie is left untouched.
     */
    private fun moreSynCookies() {
        val cookieManager = CookieManager.getInstance()

        // getCookie returns null when nothing is stored, which TextUtils.isEmpty treats like an
        // empty string.
        if (null != url && TextUtils.isEmpty(cookieManager.getCookie(url))) {
            LogUtils.e("cookies 为null,再次设置cookies")
            synCookies(url)
            getCookie()
        }
    }

    private fun getCookie() {
        // Logs only whether a cookie exists, never its value.
        val cookieStr = CookieManager.getInstance().getCookie(url)
        LogUtils.e("url = $url ---- cookieStr = ${if (TextUtils.isEmpty(cookieStr)) "empty" else "set"}")

    }

    override fun onPause() {
        super.onPause()
        binding.webView.onPause()
    }

    override fun onBackPressed() {
        LogUtils.e("BaseWebActiviyt", "onBackPressed")
        dealLeftClick()

    }

    companion object {
        private const val CAR_RESULT_CODE = 10001
        private const val FILE_CHOOSER_RESULT_CODE = 10000

        /**
         * Of the extras put here, the code in this class reads only "url", in initData.
         */
        fun lauch(context: Context, title: String?, url: String?, type: String?) {
            val intent = Intent(context, BaseWebArticleActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("url", url)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }

        fun lauch(context: Context, title: String?, url: String?, type: String?, id: Long?) {
            val intent = Intent(context, BaseWebArticleActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("url", url)
            intent.putExtra("type", type)
            intent.putExtra("id", id)
            context.startActivity(intent)
        }
    }


    override fun onDestroy() {

        if (binding.webView != null) {
            // The WebView is detached from its parent before destroy; super.onDestroy runs only
            // after the WebView is released.
            val parent = binding.webView.parent
            if (parent != null) {
                (parent as ViewGroup).removeView(binding.webView)
            }
            binding.webView.apply {
                clearHistory()
                stopLoading()
                clearHistory()
                clearView()
                removeAllViews()
                destroy() // 释放webview
            }
        }
        super.onDestroy()
    }

    override fun onEvent(event: Any?) {
        super.onEvent(event)
        moreSynCookies()
    }


    /**
     * 初始化webView setting
     */
    private fun initWebSetting() {

        // Hardware layer rendering for the WebView itself; the settings below apply before any
        // page loads because initData calls this first.
        binding.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        //启用js脚本
        binding.webView.settings.javaScriptEnabled = true
        //设置缓存模式,使用默认方式
        binding.webView.settings.cacheMode = WebSettings.LOAD_DEFAULT

        //允许网页加载网络图片
        binding.webView.settings.blockNetworkImage = false
        binding.webView.settings.domStorageEnabled = true
        val appCachePath: String = applicationContext.cacheDir.absolutePath
        binding.webView.settings.apply {
            setDatabasePath(getDir("databases", 0).path)
            setGeolocationDatabasePath(getDir("geolocation", 0).path)
            setGeolocationEnabled(true)
            setDatabaseEnabled(true)
            allowFileAccess = true
            setDisplayZoomControls(false)
            setBuiltInZoomControls(true)
            setSupportMultipleWindows(false)     //是否允许多窗口使用,默认不允许
        }

        binding.webView.settings.apply {
            userAgentString = "HybridAPP Android GreenNest AppAndroidVersion/3.9.0"
            //允许js开启window.open方法
            javaScriptCanOpenWindowsAutomatically = true
            //支持通过javascript访问系统中任何网站的内容
            allowUniversalAccessFromFileURLs = true
            //允许非安全链接内容跨域加载安全链接资源内容
            mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }

        // 初始化settingInterface
        val settingInterface = SettingInterface(
            this,
            share,
            forward,
            forwardImage, save
        )
        // The bridge is registered only when the page is under the API web root, so pages
        // elsewhere get no access to it.
        settingInterface.setPath(url)
        if (url?.startsWith(RetrofitConfig.getWebUrl()) == true) {
            binding.webView.addJavascriptInterface(settingInterface, "greenNestApp")
        }


        //下载链接交给系统处理
        binding.webView.setDownloadListener { url, _, _, _, _ ->
            val uri = Uri.parse(url)
            // Downloads are not fetched in-app; the URL is handed to whatever activity handles
            // ACTION_VIEW for it.
            val intent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(intent)
        }

        val handle = WebViewTimeoutHandle(
            binding.webView, rightView
        )
        binding.webView.webViewClient = object : BaseWebViewClient(handle) {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                // The offline error page is loaded without a progress dialog, so the switch in
                // onReceivedError does not reopen the dialog it just hid.
                if (url != WebConfig.errorUrl) {
                    showBarProgress()
                }
                super.onPageStarted(view, url, favicon)
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                isError = true
                LogUtils.e(TAG, "request = ${request?.url} -- method = ${request?.method}")
                LogUtils.e(
                    TAG,
                    "onReceivedError" + error?.errorCode + "--" + error?.description + " --" + request.isForMainFrame
                )
                // Applies to any failing GET, not only the main frame: an image request that fails
                // while offline also replaces the whole page with the error page.
                if (request.method == "GET" && error?.description == "net::ERR_INTERNET_DISCONNECTED") {
                    LogUtils.e(TAG, "net::ERR_INTERNET_DISCONNECTED 执行到了")
                    rightView?.visibility = View.GONE
                    view?.loadUrl(WebConfig.errorUrl)
                    hideBarProgress()
                }


            }

            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?
            ) {
                super.onReceivedHttpError(view, request, errorResponse)
                LogUtils.e("onReceivedHttpError")
                hideBarProgress()
            }


            override fun onReceivedSslError(
                view: WebView,
                handler: SslErrorHandler,
                error: SslError
            ) {
                LogUtils.e("onReceivedSslError")
                // Cancelling aborts the load, so the page fails instead of proceeding past the
                // certificate error; the dialog is hidden because onPageFinished may not arrive.
                handler.cancel()
                hideBarProgress()
            }

            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                LogUtils.e(
                    TAG,
                    "shouldOverrideUrlLoading =${request.url}----- ${request.method} ----${request.isForMainFrame}"
                )
                if (TextUtils.isEmpty(request.url.toString())) {
                    return false
                }
                val url = request.url.toString()

                // For "tel:123", substring(4) yields "123"; a bare "tel:" (length 4) skips this
                // branch and the WebView handles it as a normal load.
                if (url.startsWith("tel:") && url.length > 4) {
                    phoneNumber = url.substring(4, url.length)
                    dealPermission()
                    // Returning true stops the WebView from navigating to the tel: URL itself.
                    return true
                }

                return false
            }


            override fun onPageFinished(view: WebView, url: String) {
                hideBarProgress()
                super.onPageFinished(view, url)
            }

            override fun shouldInterceptRequest(
                webView: WebView,
                request: WebResourceRequest
            ): WebResourceResponse? {
                val response = WebViewInterceptRequestProxy.shouldInterceptRequest(request)
                // A null from the proxy means it did not handle the request, so the default
                // network loading is used.
                return response ?: super.shouldInterceptRequest(webView, request)
            }

        }

        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onCreateWindow(
                view: WebView,
                isDialog: Boolean,
                isUserGesture: Boolean,
                resultMsg: Message
            ): Boolean {
                return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
            }

            /**
             * 网页标题会变动，使用webview的标题
             */
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                LogUtils.e("onReceivedTitle = ${title} textView titel = ${titleView?.text}")
                // Titles containing a dot, such as "page.html", are ignored and the current title
                // stays; "Daily report" would replace it.
                if (title != null && !title.contains(".")) {
                    titleView?.apply {
                        text = title
                    }
                }
            }

            /**
             * 表示进入了全屏的状态
             *
             * @param view
             * @param callback
             */
            override fun onShowCustomView(
                view: View?,
                callback: CustomViewCallback?
            ) {
                Log.d("TAG", "onShowCustomView")
                // Forces landscape and fullscreen while the page's video view is shown;
                // onHideCustomView restores the unspecified orientation and clears the flag.
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

                binding.webView.visibility = View.GONE
                binding.flWebVideoContainer.visibility = View.VISIBLE
                // The custom view is shown in its own container while the WebView is hidden, and
                // removeAllViews in onHideCustomView drops it again.
                binding.flWebVideoContainer.addView(view)

                titleBar?.visibility = View.GONE
                mIsShowVideo = true
                super.onShowCustomView(view, callback)
            }

            /**
             * 退出全屏
             */
            override fun onHideCustomView() {
                Log.d("TAG", "onHideCustomView")
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                titleBar?.visibility = View.VISIBLE
                binding.webView.visibility = View.VISIBLE
                binding.flWebVideoContainer.visibility = View.GONE
                binding.flWebVideoContainer.removeAllViews()
                // The flag stays true for 800 ms after leaving fullscreen; the Handler uses the
                // main looper since Chrome callbacks arrive on the UI thread.
                Handler().postDelayed({ mIsShowVideo = false }, 800)
                super.onHideCustomView()
            }


            override fun onJsAlert(
                view: WebView,
                url: String,
                message: String,
                result: JsResult
            ): Boolean {
                // Returning false lets the WebView show its default alert dialog.
                return false
            }


            /**
             * 拦截文件选择，不做处理
             */
            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                return true
            }

            /**
             * 加载的进度改变时
             */
            override fun onProgressChanged(view: WebView, newProgress: Int) {
            }

        }

    }

    override fun getKeyBoardEnable(): Boolean = false

    /**
     * Order matters: url must be read before initWebSetting (which uses it for the bridge check),
     * and the cookie is written before the first loadUrl so the first request carries it.
     */
    override fun initData() {
        leftView?.setOnClickListener {
            dealLeftClick()
        }
        url = intent.getStringExtra("url")

        initWebSetting()
        synCookies(url)
        url?.apply {
            binding.webView.loadUrl(this)
        }

    }

    fun reload() {
        // WebView methods must run on the UI thread; this lets callers on other threads, such as
        // JavaScript bridge methods that WebView invokes off the main thread, trigger a load.
        runOnUiThread {
            loadUrl()
        }
    }


    /**
     * Filled by shouldOverrideUrlLoading just before dealPermission, and read by both dial paths
     * later.
     */
    private var phoneNumber = "" // 拨打电话号码

    /**
     * 请求打开拨打电话权限
     */
    private val callPermissions = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { result ->
        result.forEach {
            // A single refused permission ends the flow: the note dialog is closed, the refusal is
            // stored for dealPermission, and no call is placed.
            if (it.value != true) {
                // 提示没有权限后面将无法使用
                showToast("请打开权限，否则无法使用此功能")
                permissionDialog?.dismiss()
                SharePreUtils.setCallPermissionsDenied(true)
                return@registerForActivityResult
            }
        }
        // 释放问询的dialog
        permissionDialog?.dismiss()
        // 拨打电话
        AndroidUtil.dial(this, phoneNumber)
    }

    /**
     * Three outcomes: dial at once if already granted; only a message if the system says a
     * rationale is due after an earlier refusal; otherwise request the permission.
     */
    private fun dealPermission() {
        if (PermissionUtil.hasPermission(
                this,
                Manifest.permission.CALL_PHONE
            )
        ) {
            AndroidUtil.dial(this, phoneNumber)
            return
        } else if (shouldShowRequestPermissionRationale(
                Manifest.permission.CALL_PHONE
            )
        ) {
            showToast("请打开权限，否则无法使用此功能")
            return
        } else {
            // The system prompt is launched first, then the note dialog is shown alongside it;
            // callPermissions dismisses it whatever the answer.
            callPermissions.launch(
                arrayOf(Manifest.permission.CALL_PHONE)
            )

            // 未打开权限的情况下（首次或未勾选不再询问,判断使用）
            if (!SharePreUtils.getCallPermissionsDenied()) {
                permissionDialog = (
                    DialogUtils.showTopNote(
                        this,
                        "在绿巢点击文章内部有电话链接的部分将会访问拨打电话权限，不授权上述权限，不影响APP其他功能使用"
                    )
                )
            }
        }


    }


}
