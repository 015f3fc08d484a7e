/*
 * Shows a web page, taken from a WebView pool, inside a screen whose two title bars fade into each
 * other as the page scrolls. The page gets a token cookie, a loading dialog and a JavaScript
 * bridge, and the bridge is added only for URLs under the app's web base URL. When the page asks
 * for a file, the request goes through a permission check, a bottom sheet, then the camera or an
 * image selector, and the result comes back through onActivityResult into the pending callback.
 * Events received in onEvent become JavaScript calls on the page. onCreate attaches the WebView,
 * initData sets it up and loads it, and onDestroy detaches and destroys it.
 */
package com.zalratix.nest.base

import android.Manifest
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
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.JsResult
import android.webkit.RenderProcessGoneDetail
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import com.donkingliang.imageselector.utils.ImageSelector
import com.zalratix.nest.GreenFileProvider
import com.zalratix.nest.R
import com.zalratix.nest.bean.CallBackParams
import com.zalratix.nest.bean.PageStatisticsParams
import com.zalratix.nest.bean.PictureParams
import com.zalratix.nest.databinding.ActivityWebCompanyBinding
import com.zalratix.nest.event.DeleteHomeEvent
import com.zalratix.nest.event.EventConfig
import com.zalratix.nest.event.SendEvent
import com.zalratix.nest.event.UpdateWebListEvent
import com.zalratix.nest.event.UpdateWebParams
import com.zalratix.nest.home.PublishNewActivity
import com.zalratix.nest.home.bean.ForwardBean
import com.zalratix.nest.home.bean.PhoneParams
import com.zalratix.nest.home.bean.RecommendBean
import com.zalratix.nest.home.presenter.ForwardPresenter
import com.zalratix.nest.home.presenter.SharePresenter
import com.zalratix.nest.net.RetrofitConfig
import com.zalratix.nest.net.WebConfig
import com.zalratix.nest.utils.ImagePreviewUtils
import com.zalratix.nest.utils.showBottomShareCompany
import com.zalratix.nest.webView.BaseWebViewClient
import com.zalratix.nest.webView.WebViewPool
import com.google.gson.Gson
import com.sylabex.base.utils.AndroidUtil
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.NetUtils
import com.sylabex.base.utils.ScreenUtil
import com.sylabex.base.utils.SharePreUtils
import com.sylabex.base.utils.ToastUtils
import com.tendcloud.tenddata.TalkingDataSDK
import java.io.File
import java.util.HashMap

/**
 * A company-detail web screen that reuses BaseShareActivity's share, forward and presenter
 * members, and answers calls made from the page through SettingInterface.
 */
class BaseWebCompanyActivity:BaseShareActivity() {
    companion object {
        /**
         * Request code for the image-selector result; onActivityResultAboveL reads its paths from
         * the "select_result" extra.
         */
        private const val FILE_CHOOSER_RESULT_CODE = 10000
        /**
         * Request code for the camera capture, whose photo is written to cameraSavePath.
         */
        private const val CAR_RESULT_CODE = 10001

        /**
         * Starts the screen without an id, so onCreate falls back to mId 0 and position -1.
         */
        fun lauch(context: Context, title: String?, url: String?, type: String?) {
            val intent = Intent(context, BaseWebCompanyActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("url", url)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
        /**
         * Adds the id, which onCreate reads into mId for the share dialog and for delete events.
         */
        fun lauch(context: Context, title: String?, url: String?, type: String?, id:Long) {
            val intent = Intent(context, BaseWebCompanyActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("url", url)
            intent.putExtra("type", type)
            intent.putExtra("id",id)
            context.startActivity(intent)
        }
        fun lauch(context: Context, title: String?, url: String?, type: String?,id:Long,position:Int?) {
            val intent = Intent(context, BaseWebCompanyActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("url", url)
            intent.putExtra("type", type)
            intent.putExtra("position",position)
            intent.putExtra("id",id)
            context.startActivity(intent)
        }
    }

    private var type: String? = null
    private var url: String? = null
    private var mId: Long = 0
    private lateinit var webView: WebView
    private var loadDialog: Dialog? = null
    /**
     * 0 while the picture bottom sheet is open and nothing has been picked; camera, album or a
     * returned result set it to 1, so the dismiss listener does not cancel the page's request.
     */
    var resultSelectPic //是不是选择了图片
        = 0
    /**
     * The page's pending file-chooser callback; every path that finishes a pick either passes it a
     * value or null and then clears it.
     */
    private var uploadMessage //文件选择回调
            : ValueCallback<Array<Uri?>>? = null
    private var cameraSavePath: File? = null //拍照照片路径
    private var uri: Uri? = null
    private var bottomDialog: Dialog? = null
    private var phoneNumber:String = ""
    private val gson = Gson()
    /**
     * -1 means the screen was not started from a list position, so no delete event is given to the
     * bridge.
     */
    private var position:Int = -1
    private var operationType:Int = DeleteHomeEvent.company.toInt()
    lateinit var binding:ActivityWebCompanyBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebCompanyBinding.inflate(layoutInflater)
        // The WebView is taken from a pool instead of the layout, so it is added here by hand and
        // removed from its parent in onDestroy before it is destroyed.
        webView = WebViewPool.getInstance().getWebView(this)
        webView.isVerticalScrollBarEnabled = false
        binding.webViewLayout.addView(webView)
        mId = intent.getLongExtra("id",0L)
        position = intent.getIntExtra("position",-1)
        LogUtils.e("位置 = $position")
        setContentView(binding.root)
        dealHeader()
    }

    override fun onStart() {
        super.onStart()
        LogUtils.e("默认高度=" + webView.contentHeight + " ---" + webView.height +" ---"+ webView.scrollY)
    }
    private fun dealHeader(){
        binding.btnBack.setOnClickListener {
            finish()
        }
        binding.bottomBtnBack.setOnClickListener {
            finish()
        }
        binding.bottoMoreView.setOnClickListener {
            val attr:MutableMap<String,Any> = HashMap()
            attr["morebuttomclick_type"] = "企业"
            TalkingDataSDK.onEvent(this,"morebuttomclick",0.0,attr)
            showBottomShareCompany(this,share,mId,7,forward,createImage,webView)
        }
        binding.moreView.setOnClickListener {
            val attr:MutableMap<String,Any> = HashMap()
            attr["morebuttomclick_type"] = "企业"
            TalkingDataSDK.onEvent(this,"morebuttomclick",0.0,attr)
            showBottomShareCompany(this,share,mId,7,forward,createImage,webView)
        }

        // dealScroll runs first and sets both alphas from the offset; the branches below then
        // override them at the two ends, hiding the top bar at offset 0 and making it fully opaque
        // at the bottom of the page.
        webView.setOnScrollChangeListener { _, _, scrollY, _, oldScrollY->
            LogUtils.e("scrollY = $scrollY  oldScrollY = $oldScrollY")
            LogUtils.e("滑动高度=" + webView.contentHeight + "---" + (webView.height+scrollY) + '}')
            dealScroll(scrollY)
            if (scrollY == 0){
                binding.titleLayout.alpha = 0f
                binding.bottomTitleLayout.alpha = 1f
            }else{
                // contentHeight is in CSS pixels and is multiplied by scale to compare it with
                // view pixels: 1000 at scale 2.0 gives 2000, and with height 1500 and scrollY 499
                // the sum 1999+2 reaches it, so this counts as the bottom.
                val contentHeifht = (webView.contentHeight * webView.scale).toInt()
                if (contentHeifht <= webView.height+scrollY+2){//+2 为像素误差容差
                    LogUtils.e("滑动到底部了")
                    binding.titleLayout.alpha = 1f
                    binding.bottomTitleLayout.alpha = 0f
                }
            }
        }
    }

    /**
     * The top bar fades in over the first 44dp of scrolling: if 44dp is 132px, scrollY 66 gives
     * alpha 0.5 for the top bar and 0.5 for the bottom header.
     */
    private fun dealScroll(scrollY:Int){
        val j1 :Float = scrollY/(ScreenUtil.dip2px(44f)).toFloat()
        LogUtils.e("alpha = $j1")
        binding.titleLayout.alpha = j1

        // Moves the bottom header up one pixel per pixel scrolled: with 35dp at 105px and scrollY
        // 66 the top margin is 39, and it goes negative once the offset passes 35dp.
        val height = ScreenUtil.dip2px(35f) - scrollY
        val params =  FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        params.topMargin = height
        binding.bottomTitleLayout.alpha = (1-j1)
        binding.bottomTitleLayout.layoutParams = params
    }

    /**
     * Builds the bridge and both WebView clients before syncing cookies and loading, so the first
     * request already has the token cookie and the bridge is in place.
     */
    override fun initData() {
        sharePresenter = SharePresenter(this)
        forwardPresenter = ForwardPresenter(this)
        url = intent.getStringExtra("url")
        type = intent.getStringExtra("type")
        LogUtils.e("个人中心web地址 = $url")
        val si = SettingInterface(this, share, forward, forwardImage, save)
        si.setPath(url)
        // A delete event is given to the bridge only when a list position was passed in at launch.
        if (position != -1){
            LogUtils.e("位置 = $position")
            si.setDeleteEvent(DeleteHomeEvent("webView",position,mId,operationType,0,0))
        }
        // The bridge is exposed only when the start URL begins with the app's web base URL; for
        // other URLs the page gets no access to the native methods.
        if (url?.startsWith(RetrofitConfig.getWebUrl()) == true) {
            webView.addJavascriptInterface(si, "greenNestApp")
        }
        // Downloads are not handled in the WebView; each one is handed to any app that can view
        // the URL.
        webView.setDownloadListener { downloadUrl, _, _, _, _ ->
            val uri = Uri.parse(downloadUrl)
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }

        val mWebViewTimeoutHandler = WebViewTimeoutHandle(webView, null)
        webView.webViewClient = object : BaseWebViewClient(mWebViewTimeoutHandler) {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                // Each page start shows the loading dialog, and the error callbacks and
                // onPageFinished below dismiss it.
                showBarProgress()
                super.onPageStarted(view, url, favicon)
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest, error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                hideBarProgress()
                if (error?.description == "net::ERR_NAME_NOT_RESOLVED") {
                }
            }

            override fun onReceivedHttpError(view: WebView?,
                                             request: WebResourceRequest?, errorResponse: WebResourceResponse?
            ) {
                super.onReceivedHttpError(view, request, errorResponse)
                LogUtils.e("onReceivedHttpError")
                hideBarProgress()
            }

            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError
            ) {
                LogUtils.e("onReceivedSslError")
                // Any SSL error cancels that load and hides the dialog; the page is never allowed
                // to go on.
                handler.cancel()
                hideBarProgress()
            }

            override fun onPageFinished(view: WebView, url: String) {
                // For pages under the web base URL the dialog is not dismissed here, so it stays
                // until something else calls hideBarProgress.
                if (!url.startsWith(RetrofitConfig.getWebUrl())) {
                    hideBarProgress()
                }
                LogUtils.e("title = " + view.title)
                super.onPageFinished(view, url)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
                bridgeOnlyOnOwnSite(view, request, si)
                // Returning false lets the WebView load every URL itself after bridgeOnlyOnOwnSite
                // has looked at the request with the bridge object.
                return false
            }

            override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
                LogUtils.e("onRenderProcessGone 渲染出错了")
                // On API 26 and later a crashed renderer makes the WebView get torn down, and
                // returning true tells the system the app has handled the loss; every other case
                // keeps the default behaviour.
                return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (detail != null && detail.didCrash()) { //渲染进程崩溃
                        webView.clearHistory()
                        webView.stopLoading()
                        webView.removeAllViews()
                        webView.destroy()
                        true
                    } else super.onRenderProcessGone(view, detail)
                } else super.onRenderProcessGone(view, detail)
            }
        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
            }

            override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
                // Returning false lets the WebView show its own alert dialog.
                return false
            }

            override fun onCreateWindow(
                view: WebView,
                isDialog: Boolean,
                isUserGesture: Boolean,
                resultMsg: Message,
            ): Boolean {
                return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
            }

            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri?>>?,
                fileChooserParams: FileChooserParams?,
            ): Boolean {
                // Keeps the callback for the result that comes back later; the permission result
                // decides whether the picker sheet is shown at all.
                uploadMessage = filePathCallback
                LogUtils.e("onShowFileChooser")
                permissions.launch(
                    arrayOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    )
                )
                // Returning true means the app has taken over the request and must later call
                // uploadMessage, either with URIs or with null.
                return true
            }
        }
        synCookies(url)
        loadUrl()
    }

    /**
     * With no network the error page is loaded instead, with the top bar fully visible, a fixed
     * title and the more button hidden; nothing is loaded when url is null.
     */
    private fun loadUrl(){
        if (null != url) {
            binding.titleLayout.alpha = 0f
            binding.bottoMoreView.visibility = View.VISIBLE
            val isNetworkAvailable = NetUtils.isNetworkAvailable(this)
            if (isNetworkAvailable) {
                    url?.let {  webView.loadUrl(it) }
            } else {
                binding.titleLayout.alpha = 1f
                binding.titleView.text = "单位详情"
                binding.bottoMoreView.visibility = View.GONE
                if (null != url) {
                    webView.loadUrl(WebConfig.errorUrl)
                }
            }
        }
    }

    private fun synCookies(url: String?) {
        if (null != url) {
            val cookieManager = CookieManager.getInstance()
            cookieManager.setAcceptCookie(true) //是否应接受Cookie
            // Stores the saved token as a cookie named token for the page's URL, so requests from
            // the page carry it.
            cookieManager.setCookie(url, "token=" + SharePreUtils.getToken())
        }
    }

    fun hideBarProgress() {
        LogUtils.e(TAG, "hideBarProgress")
        loadDialog?.dismiss()
    }

    /**
     * Creates the dialog once and then reshows the same instance on every later page start.
     */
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
        webView.onResume()
    }

    /**
     * cookie 为空时再次同步cookie
     */
    private fun moreSynCookies() {
        // Runs on every resume and every event, and sets the token cookie again only when the
        // cookie store has nothing for this URL.
        if (TextUtils.isEmpty(CookieManager.getInstance().getCookie(url))) {
            LogUtils.e("cookies 为null,再次设置cookies")
            synCookies(url)
            getCookie()
        }
    }

    private fun getCookie() {
        val cookieManager = CookieManager.getInstance()
        val cookieStr = cookieManager.getCookie(url)
        LogUtils.e("url = $url ---- cookieStr = $cookieStr")
    }

    override fun onPause() {
        super.onPause()
        // Calls the page's UnloadPage function before the WebView is paused, each time the screen
        // leaves the foreground.
        webView.loadUrl("javascript:UnloadPage()")
        webView.onPause()
    }

    override fun onBackPressed() {
        LogUtils.e("BaseWebActiviyt", "onBackPressed")
        // Steps back through the page history, and finishes only when there is none.
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            finish()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Any back key press finishes the screen here; returning false leaves the key event
        // unconsumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            LogUtils.e("BaseWebActiviyt", "onKeyDown")
            finish()
        }
        return false
    }
    /*-------------------单选照片开始---------------------*/
    /**
     * 申请选择图片所需的权限
     */
    val permissions = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()){
        // Any denied permission cancels the page's request with null and clears the callback, so
        // the page can ask again; only when all are granted is the bottom sheet shown.
        for ((key, value) in it) {
            LogUtils.e("权限 $key  = $value")
            if (!value) {
                showToast("请打开权限，否则无法使用此功能")
                uploadMessage?.onReceiveValue(null)
                uploadMessage = null
                return@registerForActivityResult
            }
        }
        showSelectPicDialog()
    }

    /**
     * 显示底部选择框
     */
    private fun showSelectPicDialog() {
        // Reset so that closing the sheet without choosing counts as a cancel in the dismiss
        // listener.
        resultSelectPic = 0
        val contentView =
            View.inflate(this, R.layout.dialog_bottom_camera, null)
        val cameraView = contentView.findViewById<View>(R.id.camera_view) as TextView
        val albumView = contentView.findViewById<View>(R.id.album_view) as TextView
        val cancelView = contentView.findViewById<View>(R.id.cancel_view) as TextView
        cameraView.setOnClickListener {
            // Set before the sheet is dismissed, so the dismiss listener does not send null while
            // the camera result is still to come.
            resultSelectPic = 1
            openCamera()
            bottomDialog?.dismiss()
        }
        albumView.setOnClickListener {
            resultSelectPic = 1
            // Multi-select mode with a maximum of 1 still returns at most one path, and
            // onActivityResultAboveL uses only the first one.
            ImageSelector.builder()
                .useCamera(true)
                //设置是否单选
                .setSingle(false)
                //设置是否预览图片
                .canPreview(true)
                //设置最大选择图片数目
                .setMaxSelectCount(1)
                .start(this, FILE_CHOOSER_RESULT_CODE)
            bottomDialog?.dismiss()
        }
        cancelView.setOnClickListener { bottomDialog?.dismiss() }
        bottomDialog = DialogUtils.showBottomSheetDialog(this, contentView, true)
        bottomDialog?.show()
        /**
         * 取消关闭时回调空值，否则网页不能再次打开文件
         */
        bottomDialog?.setOnDismissListener {
            LogUtils.e("onDismissListener")
            // Only an untouched sheet cancels; the camera and album buttons have already set the
            // flag to 1.
            if (resultSelectPic == 0) {
                uploadMessage?.onReceiveValue(null)
            }
        }
    }

    /**
     * 打开相机
     */
    private fun openCamera() {
        val openCameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // The photo path is the app's external pictures directory plus the current time in
        // milliseconds, for example 1700000000000.jpg, so each capture gets a new file.
        val mTempDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val currentTime = System.currentTimeMillis()
        cameraSavePath = File(
            mTempDir?.path + "/" + currentTime + ".jpg"
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//Android7.0以上使用FileProvider获取Uri
            uri = GreenFileProvider.getUriForFile(
                this,
                "com.zalratix.nest.provider",
                cameraSavePath!!
            )
            openCameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } else {
            uri = Uri.fromFile(cameraSavePath)
        }
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
        startActivityForResult(openCameraIntent, CAR_RESULT_CODE)
    }

    /**
     * 隐藏加载中
     */
    override fun dismissLoading() {
        // Posted to the main thread because the presenters may call it from another thread.
        runOnUiThread {
            binding.progressBar.visibility = View.GONE
        }
    }
    /**
     * 显示加载中
     */
    override fun showLoading() {
        runOnUiThread {
            binding.progressBar.visibility = View.VISIBLE
        }
    }

    /**
     * A non-null forward result opens the publish screen in link mode with that result; null does
     * nothing.
     */
    override fun setForwardInfo(result: ForwardBean?) {
        if (result != null) {
            val in_forward = Intent(this, PublishNewActivity::class.java)
            in_forward.putExtra("publishType", "link")
            in_forward.putExtra("data", result)
            startActivity(in_forward)
        }
    }

    override fun showToast(message: String) {
        ToastUtils.show_middle(this, message, Toast.LENGTH_SHORT)
    }


    override fun analysisName(): String?  = null

    override fun getStatusBarColor(): Int  = R.color.transparent

    override fun getKeyBoardEnable(): Boolean = false

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Results that come while no page request is pending are ignored, so image picks only
        // reach the page when the page asked for them.
        if (uploadMessage == null) return
        onActivityResultAboveL(requestCode, resultCode, intent)
    }

    private fun onActivityResultAboveL(requestCode: Int, resultCode: Int, intent: Intent?) {
        // A cancelled or failed pick answers with null and clears the callback, so the page's
        // input can be used again.
        if (resultCode != RESULT_OK) {
            uploadMessage!!.onReceiveValue(null)
            uploadMessage = null
            return
        }
        resultSelectPic = 1
        var results: Array<Uri?>? = null
        when (requestCode) {
            FILE_CHOOSER_RESULT_CODE -> if (intent != null) {
                var result  = intent.getStringArrayListExtra("select_result")
                if (result != null && result.size > 0) {
                    var imageUri = Uri.fromFile(File(result[0]))
                    LogUtils.e("${imageUri.host} ---${imageUri.path}")
                    results = arrayOf(imageUri)
                    uploadMessage!!.onReceiveValue(results)
                    uploadMessage = null
                } else{
                    uploadMessage!!.onReceiveValue(null)
                    uploadMessage = null
                }
            } else {
                uploadMessage!!.onReceiveValue(null)
                uploadMessage = null
            }
            CAR_RESULT_CODE -> {
                uri = Uri.fromFile(cameraSavePath)
                LogUtils.e("拍照地址---$cameraSavePath")
                LogUtils.e("${uri?.host} ---${uri?.path}")
                results = arrayOf(uri)
                uploadMessage!!.onReceiveValue(results)
                uploadMessage = null
            }
            else -> {
                uploadMessage!!.onReceiveValue(null)
                uploadMessage = null
            }
        }
    } /*-------------------单选照片结束---------------------*/
    override fun onDestroy() {
        // The pooled WebView has to be removed from its parent before it is destroyed, or the
        // layout would keep a destroyed view.
        val parent = webView.parent
        if (parent != null) {
            val viewGroup = parent as ViewGroup
            viewGroup.removeView(webView)
        }
        webView.clearHistory()
        webView.stopLoading()
        webView.clearHistory()
        webView.removeAllViews()
        webView.destroy()
        super.onDestroy()
    }

    override fun onEvent(event: Any?) {
        super.onEvent(event)
        LogUtils.e("BaseWebCompanyActivity onevet = $event")
        // The cookie check runs for every event, whatever its type, before it is dispatched below.
        moreSynCookies() //检查是否有cookies
        if (event is String) {
            if (event == EventConfig.reload) { //重新加载页面
                url?.let { webView.loadUrl(it) }
            } else if (event == "authSuccess") {//刷新用户数据
                // Calls the page's RefreshData with the JSON text {"type":"updateUser"} as a
                // quoted string argument.
                val s = "javascript:RefreshData('" + "{\"type\":\"updateUser\"}" + "')"
                LogUtils.e("basewebCenter= $s")
                webView.loadUrl(s)
            }
        } else if (event is CallBackParams) {
            // Builds a call such as cb("x") by placing the params, encoded as a JSON string,
            // inside the named page function.
            val s = event.func + "(" + jsString(event.params) + ")"
            webView.evaluateJavascript(s, null)
        } else if (event is RecommendBean) {
            if (event.type == RecommendBean.REAL_NAME_NEWS) { //动态发布刷新
                LogUtils.e("event动态发布刷新")
                webView.loadUrl("javascript:UpdateMyDynamic('add','')")
            }
        } else if (event is UpdateWebListEvent) { //动态删除，点赞，评论刷新数据
            LogUtils.e("event动态删除，评论，点赞=" + event.action + " 类型 = " + event.type)
            // The params are turned into JSON first, and that JSON is then quoted again by
            // jsString, so the page function gets it as a string argument.
            val params = gson.toJson(event.params)
            LogUtils.e("params=$params ")
            if (event.type == RecommendBean.REAL_NAME_NEWS) { //动态
                val s = "UpdateMyDynamic(" + jsString(event.action) + "," + jsString(params) + ")"
                webView.evaluateJavascript(s, null)
            } else if (event.type == RecommendBean.TOPIC_DISCUSS) {
                val s = "UpdateMyLingo(" + jsString(event.action) + "," + jsString(params) + ")"
                webView.evaluateJavascript(s, null)
            } else if (event.type == RecommendBean.ARTICLE) {
                val s = "UpdateMyArticle(" + jsString(event.action) + "," + jsString(params) + ")"
                webView.evaluateJavascript(s, null)
            } else if (event.type == 100) {
                val s = "UpdateMyComment(" + jsString(event.action) + "," + jsString(params) + ")"
                webView.evaluateJavascript(s, null)
            }
        } else if (event is PictureParams) {
            // The preview opens only when the event names this screen's URL and has at least one
            // picture, so other web screens do not react to it.
            if (url == event.url) {
                val list = event.list
                if (list != null && list.size > 0) {
                    ImagePreviewUtils.showImage(this, event.list, event.position)
                }
            }
        }else if (event is SendEvent) {
            val s = event.func + "(" + jsString(event.params) + ")"
                LogUtils.e("-----BaseWebCenterActivity $s")
                webView.evaluateJavascript(s, null)
        } else if (event is DeleteHomeEvent){
            LogUtils.e("BaseWebCompanyActivity event.operationType = ${event.operationType}")
            // Only article deletions reach the page, which is told through UpdateMyArticle with
            // the delete-status action and the id.
            if (event.operationType == DeleteHomeEvent.article.toInt()){
                val s = gson.toJson(UpdateWebParams(event.id,false,0,0,true))
                val ss = "javascript:UpdateMyArticle('" +WebConfig.updateDeleteStatus + "','" + s+ "')"
                webView.loadUrl(ss)
            }
        }
    }
    /**
     * 打电话
     */
    private val callPermissions = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()){
        for ((key, value) in it) {
            LogUtils.e("权限 $key  = $value")
            if (!value) {
                showToast("请打开权限，否则无法使用此功能")
                return@registerForActivityResult
            }
        }
        AndroidUtil.dial(this,phoneNumber)
    }

    /**
     * Makes a JavaScript string literal with quotes and escapes: a"b becomes "a\"b", and null
     * becomes the quoted text "null" because toString is applied first.
     */
    private fun jsString(value: Any?): String = gson.toJson(value.toString())

    fun makeTelPhone(gsonParam:PhoneParams){
        // The permission result comes later than this call, so phoneNumber is already set when the
        // callback dials.
        callPermissions.launch(arrayOf(Manifest.permission.CALL_PHONE))
        phoneNumber = gsonParam.phone
    }
    fun reload(){
        // Posted to the main thread because WebView calls must run there and this method can be
        // called from elsewhere.
        runOnUiThread {
            loadUrl()
        }
    }
    fun pageStatistics(gsonParam: PageStatisticsParams){
        runOnUiThread {
            // The state "begin" starts page timing for the given name, and any other state ends
            // it.
            if (gsonParam.state == "begin"){
                TalkingDataSDK.onPageBegin(this,gsonParam.name)
            }else{
                TalkingDataSDK.onPageEnd(this,gsonParam.name)
            }
        }
    }
}
