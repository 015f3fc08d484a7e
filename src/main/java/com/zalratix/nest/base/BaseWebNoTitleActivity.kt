/*
 * Hosts a full-screen WebView that opens the address passed in the launching intent and gives the
 * page a JavaScript bridge plus a photo picker for file inputs. initData reads the extras,
 * configures WebSettings and sets a token cookie, then loadH5 installs the bridge, download
 * listener, WebViewClient and WebChromeClient. When the page opens a file chooser, its callback is
 * kept in uploadMessage, permissions are requested, and a bottom sheet offers camera or album.
 * onActivityResult returns the picked file's URI to the page. The branches that end a chooser
 * request pass a value or null to that callback and then clear it.
 */
package com.zalratix.nest.base

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Message
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.JsResult
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.donkingliang.imageselector.utils.ImageSelector
import com.zalratix.nest.GreenFileProvider
import com.zalratix.nest.R
import com.zalratix.nest.databinding.ActivityBaseWebBinding
import com.zalratix.nest.webView.BaseWebViewClient
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.SharePreUtils
import com.sylabex.base.utils.ToastUtils
import java.io.File

class BaseWebNoTitleActivity : BaseActivity() {
    /**
     * Read from the "url" extra; loadH5 dereferences it with !!, so the activity must be launched
     * with a non-null url.
     */
    private var url: String? = null
    private var type: String? = null

    /**
     * The pending file chooser callback from onShowFileChooser; null means no request is waiting,
     * and onActivityResult returns early in that case.
     */
    private var uploadMessage: ValueCallback<Array<Uri>>? = null

    /**
     * The sheet built by showSelectPicDialog; each of its click handlers dismisses it.
     */
    private var bottomDialog: Dialog? = null
    /**
     * Assigned in onCreate and read by every later method, so it must be set before initData or
     * any lifecycle override touches the WebView.
     */
    lateinit var binding: ActivityBaseWebBinding
    fun getContentLayoutId(): Int {
        return R.layout.activity_base_web
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated first so setContentView can use its root view.
        binding = ActivityBaseWebBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun initData() {
        url = intent.getStringExtra("url")
        type = intent.getStringExtra("type")
        binding.webView.setLayerType(
            View.LAYER_TYPE_HARDWARE,
            null
        )

        val webSettings = binding.webView.settings
        //设置支持缩放
        webSettings.setSupportZoom(false)
        //打开js支持
        webSettings.javaScriptEnabled = true
        //设置缓存模式
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT
        webSettings.blockNetworkImage = false
        webSettings.domStorageEnabled = true

        val appCachePath = (applicationContext.cacheDir.absolutePath)// /data/data/<package-name>/cache

        // Mode 0 is Context.MODE_PRIVATE; getDir creates the directory if it does not exist yet.
        webSettings.databasePath = getDir("databases", 0).path
        webSettings.setGeolocationDatabasePath(getDir("geolocation", 0).path)

        webSettings.setGeolocationEnabled(true)
        webSettings.databaseEnabled = true
        //设置可以访问文件
        webSettings.allowFileAccess = true
        //支持缩放
        webSettings.setSupportZoom(true)
        webSettings.builtInZoomControls = true
        // 去除缩放按钮
        webSettings.displayZoomControls = false
        webSettings.builtInZoomControls = true
        webSettings.useWideViewPort = true
        //自适应屏幕显示
        webSettings.loadWithOverviewMode = true
        //不支持多窗口
        webSettings.setSupportMultipleWindows(false)
        var userAgent = webSettings.userAgentString
        // The marker is appended to the default agent, e.g. "Mozilla/5.0 … Mobile
        // Safari/537.36;isApp", so it appears in the User-Agent header of every request.
        userAgent = "$userAgent;isApp"
        webSettings.userAgentString = userAgent
        //支持通过js打开新窗口
        webSettings.javaScriptCanOpenWindowsAutomatically = true

        webSettings.allowUniversalAccessFromFileURLs = true
        // android 5.0以上默认不支持Mixed Content
        val mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        webSettings.mixedContentMode = mixedContentMode

        // The cookie is set before loadH5 so that the first request for the page already carries
        // the token.
        synCookies(this, url)
        LogUtils.e("-----url = $url")
        loadH5(url)
    }

    /**
     * Acts only on URLs containing "envhome". It clears session cookies and then stores
     * "token=<saved token>" for that URL, e.g. a url of ".../envhome/index" gets that cookie. Any
     * other url leaves cookies untouched.
     */
    private fun synCookies(context: Context, url: String?) {
        if (url!=null&&url.contains("envhome")) {
            CookieManager.getInstance().run {
                setAcceptCookie(true)
                removeSessionCookie()
                setCookie(url, "token=" + SharePreUtils.getToken())
            }
        }


    }

    private fun hideBarProgress() {
        binding.progressBar.visibility = View.GONE
    }

    private fun showBarProgress() {
        binding.progressBar.visibility = View.VISIBLE
    }

    @SuppressLint("setJavaScriptEnabled")
    private fun loadH5(url: String?) {
        // Exposes SettingInterface to page scripts as window.app; only its @JavascriptInterface
        // methods can be called from JS.
        binding.webView.addJavascriptInterface(SettingInterface(), "app")
        binding.webView.loadUrl(url!!)

        //监听下载
        binding.webView.setDownloadListener { url, _, _, _, _ ->
            val uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(intent)
        }
        val timeoutHandle = WebViewTimeoutHandle(binding.webView, null)
        binding.webView.webViewClient = object : BaseWebViewClient(timeoutHandle) {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                LogUtils.e("onPageStarted")
                showBarProgress()
                super.onPageStarted(view, url, favicon)
            }

            // Only main-frame failures replace the page with about:blank. Failed images, media and
            // other subresources leave the current page in place.
            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest,
                error: WebResourceError?,
            ) {
                LogUtils.e("onReceivedError")
                super.onReceivedError(view, request, error)

                //断网或者网络连接超时
                if (request.isForMainFrame) { // 这里过滤图片、视频、音频等信息
                    view?.loadUrl("about:blank") // 避免出现默认的错误界面
                }
            }

            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?,
            ) {
                super.onReceivedHttpError(view, request, errorResponse)
                LogUtils.e("onReceivedHttpError")
            }

            override fun onReceivedSslError(
                view: WebView,
                handler: SslErrorHandler,
                error: SslError,
            ) {
                // Cancelling makes the load fail on any certificate error instead of proceeding.
                LogUtils.e("onReceivedSslError")
                handler.cancel()
            }

            // For URLs containing "sylabex", this first defines the global sendEventToNative,
            // which forwards to window.app, and then calls the page's onSylabexLoaded(). The order
            // lets that callback use the function. For example,
            // sendEventToNative("closeWebView","{}") reaches onReceiveEventFromHtml5 and finishes
            // the activity.
            override fun onPageFinished(view: WebView, url: String) {
                LogUtils.e("onPageFinished")
                if (url.contains("sylabex")) {
                    val js =
                        "function sendEventToNative(name,object){" +
                                "window.app.onReceiveEventFromHtml5(name, object);" +
                                "}"
                    binding.webView.loadUrl("javascript:$js")
                    var onLoadMethod = "onSylabexLoaded()"
                    binding.webView.loadUrl("javascript:$onLoadMethod")
                }
                hideBarProgress()
                super.onPageFinished(view, url)
            }

            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest,
            ): Boolean {
                // Returning false lets the WebView load every navigation itself instead of passing
                // it to another app.
                return false
            }
        }
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onCreateWindow(
                view: WebView, isDialog: Boolean, isUserGesture: Boolean,
                resultMsg: Message,
            ): Boolean {
                return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
            }

            // Progress is not tracked here; the bar is only shown in onPageStarted and hidden in
            // onPageFinished.
            override fun onProgressChanged(view: WebView, newProgress: Int) {
            }

            override fun onJsAlert(
                view: WebView, url: String, message: String,
                result: JsResult,
            ): Boolean {
                // Returning false leaves the alert to the WebView's default handling.
                return false
            }

            // Returning true tells the WebView that filePathCallback will be answered later. The
            // permission result decides whether the picker sheet is shown or the callback gets
            // null.
            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?,
            ): Boolean {
                uploadMessage = filePathCallback
                permissions.launch(
                    arrayOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                )
                return true
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Forwards the activity lifecycle so the WebView pauses and resumes its own work with the
        // screen.
        binding.webView.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.webView.onPause()
    }

    override fun onBackPressed() {
        // Back walks the page history first and only closes the activity when there is none left.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        // The WebView is detached from its parent before it is destroyed, so the view tree no
        // longer holds it.
        if (binding.webView != null) {
            val parent = binding.webView.parent
            if (parent != null) {
                (parent as ViewGroup).removeView(binding.webView)
            }

            binding.webView.stopLoading()
            binding.webView.clearHistory()
            binding.webView.clearView()
            binding.webView.removeAllViews()
            binding.webView.destroy()
        }
        super.onDestroy()
    }

    /**
     * Set by openCamera and read when the camera result arrives, so the photo's file location
     * outlives the camera activity.
     */
    private var cameraSavePath //拍照照片路径
            : File? = null
    /**
     * On API 24+ this first holds the content URI given to the camera; the camera result replaces
     * it with a file URI.
     */
    private var uri //照片uri
            : Uri? = null

    /**
     * Using dismiss() on camera or album does not fire the cancel listener, so uploadMessage stays
     * pending for onActivityResult. The cancel button and a dialog cancel both answer it with
     * null.
     */
    private fun showSelectPicDialog() {
        val contentView = View.inflate(this, R.layout.dialog_bottom_camera, null)
        val cameraView = contentView.findViewById<TextView>(R.id.camera_view)
        val albumView = contentView.findViewById<TextView>(R.id.album_view)
        cameraView.setOnClickListener {
            openCamera()
            if (bottomDialog != null) {
                bottomDialog!!.dismiss()
            }
        }
        albumView.setOnClickListener { //打开相册
            // The selector returns paths under "select_result" with request code 10000; the max
            // count of 1 means one image at most.
            ImageSelector.builder()
                .useCamera(true)
                .setSingle(false)
                .canPreview(true)
                .setMaxSelectCount(1)
                .start(this, FILE_CHOOSER_RESULT_CODE)
            if (bottomDialog != null) {
                bottomDialog!!.dismiss()
            }
        }
        val cancelView = contentView.findViewById<TextView>(R.id.cancel_view)
        cancelView.setOnClickListener {
            uploadMessage?.onReceiveValue(null)
            uploadMessage = null
            if (bottomDialog != null) {
                bottomDialog!!.dismiss()
            }
        }
        bottomDialog = DialogUtils.showBottomSheetDialog(this, contentView, true)
        bottomDialog?.setOnCancelListener {
            uploadMessage?.onReceiveValue(null)
            uploadMessage = null
        }
        bottomDialog?.show()
    }

    private fun openCamera() {
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // The name is the current time in milliseconds, e.g. ".../Pictures/<millis>.jpg", placed
        // in the app's external pictures folder.
        cameraSavePath = File(
            getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.path.toString() + '/' + System.currentTimeMillis() + ".jpg"
        )
        // From API 24 the camera gets a content URI from the provider authority together with a
        // read grant; older versions get a plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //兼容android7.0 使用共享文件的形式
            uri = GreenFileProvider.getUriForFile(
                this,
                "com.zalratix.nest.provider",
                cameraSavePath!!
            )
            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } else {
            uri = Uri.fromFile(cameraSavePath)
        }
        //开启相机
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
        startActivityForResult(cameraIntent, CAR_RESULT_CODE)
    }

    /**
     * 动态权限申请回调
     */
    val permissions: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            for ((key, value) in result) {
                LogUtils.e("权限 $key  = $value")
                if (value != true) {
                    showToast("请打开权限，否则无法使用此功能")
                    uploadMessage?.onReceiveValue(null)
                    uploadMessage = null
                    return@registerForActivityResult
                }
            }
            showSelectPicDialog()
        }

    fun showToast(message: String) {
        ToastUtils.show_middle(this, message, 0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result that arrives with no pending request, e.g. after the sheet was cancelled, is
        // ignored.
        if (uploadMessage == null) return
        onActivityResultAboveL(requestCode, resultCode, data)
    }

    /**
     * Any result other than RESULT_OK answers null. The album branch returns a file URI built from
     * the first selected path, and the camera branch returns a file URI for cameraSavePath. Each
     * path calls onReceiveValue once and then clears uploadMessage so a later chooser can start.
     */
    private fun onActivityResultAboveL(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (resultCode != RESULT_OK) {
            uploadMessage!!.onReceiveValue(null)
            uploadMessage = null
            return
        }
        when (requestCode) {
            FILE_CHOOSER_RESULT_CODE -> if (intent != null) {
                val pickUpImgaeUrl = intent.getStringArrayListExtra("select_result")
                if (pickUpImgaeUrl != null && pickUpImgaeUrl.size > 0) {
                    val tempUri = Uri.fromFile(File(pickUpImgaeUrl[0]))
                    LogUtils.e(tempUri.host + " ---" + tempUri.path)
                    uploadMessage!!.onReceiveValue(arrayOf(tempUri))
                    uploadMessage = null
                } else {
                    uploadMessage!!.onReceiveValue(null)
                    uploadMessage = null
                }
            } else {
                uploadMessage!!.onReceiveValue(null)
                uploadMessage = null
            }

            CAR_RESULT_CODE -> {
                uri = Uri.fromFile(cameraSavePath) //生成uri
                LogUtils.e("拍照地址---$cameraSavePath")
                LogUtils.e(uri?.host + " ---" + uri?.path)
                uploadMessage!!.onReceiveValue(arrayOf(uri!!))
                uploadMessage = null
            }
            else -> {
                uploadMessage!!.onReceiveValue(null)
                uploadMessage = null
            }
        }
    }

    override fun analysisName(): String {
        return ""
    }


    /**
     * Page scripts call these methods through window.app. Both onReceiveEventFromHtml5(name, obj)
     * overloads finish the activity when name is "closeWebView" and only log any other name.
     */
    inner class SettingInterface {
        @JavascriptInterface
        fun onReceiveEventFromHtml5(name: String, obj: String) {
            //发送js会执行
            LogUtils.e("----$name--$obj")
            if ("closeWebView" == name) {
                //业务处理
                finish()
            }
        }

        @JavascriptInterface
        fun onReceiveEventFromHtml5(name: String, obj: Any) {
            //发送js会执行
            LogUtils.e("----$name--object=$obj")
            if ("closeWebView" == name) {
                //业务处理
                finish()
            }
        }

        @JavascriptInterface
        fun loadImage(): String {
            LogUtils.e("loadImage")
            return "testxx"
        }

        @JavascriptInterface
        fun onReceiveEventFromHtml5(): String {
            return "testxx"
        }
    }


    companion object {
        /**
         * With CLEAR_TOP and SINGLE_TOP, an instance already in the task is brought to the top
         * with the activities above it cleared, rather than a second instance being stacked.
         */
        fun lauch(context: Context, url: String?, type: String?) {
            val intent =
                Intent(context, BaseWebNoTitleActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            intent.putExtra("url", url)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }

        /**
         * The request codes let onActivityResultAboveL tell a camera result from an album result.
         */
        private const val CAR_RESULT_CODE = 10001
        private const val FILE_CHOOSER_RESULT_CODE = 10000
    }
}
