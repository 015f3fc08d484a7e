/*
 * Shows a user's personal-center web page in a WebView taken from WebViewPool and keeps the page
 * in step with native state. onCreate places the WebView, and initData reads the extras, installs
 * the JavaScript bridge and the web and chrome clients, writes the token cookie and calls
 * loadUrlWithNet, which sets centerType and mCenterId from the url and loads either the page or an
 * error page. A page file request goes from onShowFileChooser to the permission launcher, then to
 * showSelectPicDialog, then to the camera or ImageSelector, and ends in onActivityResultAboveL,
 * which answers and clears uploadMessage. EventBus events reaching onEvent become javascript: URLs
 * that call page functions. Function names pass through isJsFunctionName and string arguments are
 * quoted by jsString.
 */
package com.zalratix.nest.base

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.app.Dialog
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
import android.view.ViewParent
import android.webkit.CookieManager
import android.webkit.DownloadListener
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

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

import com.donkingliang.imageselector.utils.ImageSelector
import com.zalratix.nest.GreenFileProvider
import com.zalratix.nest.R
import com.zalratix.nest.bean.CallBackParams
import com.zalratix.nest.bean.HomePopuBean
import com.zalratix.nest.bean.PageStatisticsParams
import com.zalratix.nest.bean.PictureParams
import com.zalratix.nest.databinding.ActivityWebViewCenterBinding
import com.zalratix.nest.event.DeleteHomeEvent
import com.zalratix.nest.event.EventConfig
import com.zalratix.nest.event.SendEvent
import com.zalratix.nest.event.UpdateWebListEvent
import com.zalratix.nest.event.UpdateWebParams
import com.zalratix.nest.home.PublishNewActivity
import com.zalratix.nest.home.bean.RecommendBean
import com.zalratix.nest.home.bean.UserResult
import com.zalratix.nest.login.LoginActivity
import com.zalratix.nest.mine.presenter.MyCenterPresenter
import com.zalratix.nest.mine.view.ICenterView
import com.zalratix.nest.net.RetrofitConfig
import com.zalratix.nest.net.WebConfig
import com.zalratix.nest.trad.adapter.TradPopupWindowAdapter
import com.zalratix.nest.utils.ImagePreviewUtils
import com.zalratix.nest.webView.BaseWebViewClient
import com.zalratix.nest.webView.WebViewPool
import com.google.gson.Gson
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.NetUtils
import com.sylabex.base.utils.ScreenUtil
import com.sylabex.base.utils.SharePreUtils
import com.sylabex.base.utils.ToastUtils
import com.sylabex.base.widget.CenterTrianglePopupWindow
import com.tendcloud.tenddata.TalkingDataSDK

import java.io.File

import org.greenrobot.eventbus.EventBus

/**
 * Implements ICenterView so that MyCenterPresenter can report back through showToast, setVisitInfo
 * and the loading hooks.
 */
class BaseWebCenterActivity:BaseShareActivity(), ICenterView {
    /**
     * Taken from WebViewPool in onCreate and destroyed in onDestroy. Because it is lateinit,
     * nothing may use it before onCreate has run.
     */
    private lateinit var webView: WebView
    /**
     * Id of the visited user's center, taken as the text after the first '=' of url. It stays
     * empty for the user's own center and is passed to getVisitInfo and collect.
     */
    var mCenterId = ""
    /**
     * Comes from the "url" extra. loadUrlWithNet and gotoReport dereference it with !!, so they
     * expect it to be present.
     */
    private var url: String? = null

    private var type: String? = null

    /**
     * Created lazily by showBarProgress and then reused. hideBarProgress only dismisses it.
     */
    private var loadDialog: Dialog? = null

    /**
     * Request code for the ImageSelector album result. onActivityResultAboveL tells it apart from
     * CAR_RESULT_CODE.
     */
    private val FILE_CHOOSER_RESULT_CODE = 10000
    private val CAR_RESULT_CODE = 10001
    /**
     * Callback the WebView passes to onShowFileChooser. Each path must end by passing it either an
     * array of Uris or null, and then clearing it, so that the page's file input can finish.
     */
    private var uploadMessage: ValueCallback<Array<Uri>>? = null
    /**
     * Output Uri for the camera capture. It is set in openCamera and rebuilt from cameraSavePath
     * when the result arrives.
     */
    private var uri: Uri? = null
    private var bottomDialog: Dialog? = null

    private var cameraSavePath //拍照照片路径
            : File? = null
    /**
     * 0 means the user's own center, whose "more" buttons show the preview menu. 1 means another
     * user's center, whose buttons ask the presenter for visit info first.
     */
    private var centerType: Int = 0
    /**
     * Set to 1 when camera or album is picked, so the bottom sheet's dismiss listener does not
     * cancel the upload. It goes back to 0 once a result is delivered.
     */
    var resultSelectPic = 0 //0:未选择  1：已选择
    private lateinit var centerPresenter: MyCenterPresenter
    lateinit var binding: ActivityWebViewCenterBinding
    /**
     * Shared serializer for event payloads and for jsString.
     */
    private var gson: Gson = Gson()
    /**
     * The pooled WebView is added to webViewLayout before setContentView. dealHeader must run
     * after webView is assigned, because it attaches the scroll listener to it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebViewCenterBinding.inflate(layoutInflater)
        webView = WebViewPool.getInstance().getWebView(this)
        binding.webViewLayout.addView(webView)
        setContentView(binding.root)
        dealHeader()
    }

    /**
     * Both back buttons finish the screen and post the string "authSuccess" over EventBus. Both
     * "more" buttons branch on centerType. For another user's center the presenter answers through
     * setVisitInfo, using the same anchor view.
     */
    private fun dealHeader() {
        binding.btnBack.setOnClickListener {
            finish()
            EventBus.getDefault().post("authSuccess")
        }
        binding.bottomBtnBack.setOnClickListener {
            finish()
            EventBus.getDefault().post("authSuccess")
        }
        binding.bottoMoreView.setOnClickListener {
            if (centerType == 0) {
                dealMore(binding.bottoMoreView)
            } else {
                centerPresenter.getVisitInfo(mCenterId, binding.bottoMoreView)
            }
        }
        binding.moreView.setOnClickListener {
            if (centerType == 0) {
                dealMore(binding.moreView)
            } else {
                centerPresenter.getVisitInfo(mCenterId, binding.moreView)
            }
        }
        // Fades the two title bars as the page scrolls. Content height in pixels is contentHeight
        // * scale, and the bottom counts as reached within a 2 px margin. Example: contentHeight
        // 1000 at scale 2 gives 2000; with a height of 1800 and scrollY 198, 1998 + 2 = 2000, so
        // the top bar becomes fully opaque.
        webView.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            LogUtils.e("scrollY = " + scrollY + "  oldScrollY = " + oldScrollY)
            LogUtils.e("滑动高度=" + (webView.contentHeight * webView.scale).toInt() + " " + webView.scale.toInt() + " ---" + (webView.height + scrollY) + "}")
            dealScroll(scrollY)
            if (scrollY == 0) {
                binding.titleLayout.alpha = 0f
                binding.bottomTitleLayout.alpha = 1.0f
            } else {
                if ((webView.contentHeight * webView.scale).toInt() <= webView.height + scrollY + 2) {
                    LogUtils.e("滑动到底部了")
                    binding.titleLayout.alpha = 1f
                    binding.bottomTitleLayout.alpha = 0f
                }
            }
        }
    }

    /**
     * Menu for another user's center. Without a token it opens LoginActivity instead. Item 0 adds
     * or removes a favorite depending on collect, and item 1 opens the report page. The dispatch
     * uses list position, so the order of items in the list must match the when branches.
     */
    private fun dealNoCenterMore(collect: Boolean, view: View?) {
        if (TextUtils.isEmpty(SharePreUtils.getToken())) {
            startActivity(Intent(this, LoginActivity::class.java))
            return
        }
        val trianglePopupWindow = CenterTrianglePopupWindow(this)
        val list = ArrayList<HomePopuBean>()
        val name = if (collect) "取消收藏" else "收藏人脉"
        val bean = HomePopuBean(name, R.mipmap.ic_sing_msg)
        val report = HomePopuBean("举报", R.mipmap.ic_sing_msg)
        list.add(bean)
        list.add(report)
        trianglePopupWindow.setAdapter(
            TradPopupWindowAdapter(
                R.layout.recycler_item_web_center,
                list
            )
        )
        trianglePopupWindow.setOnItemClickListener { _, itemView, position ->
            val homePopuBean = itemView.tag as HomePopuBean
            LogUtils.e("name=" + homePopuBean.content)
            when (position) {
                0 -> {
                    dealCollect(collect)
                }

                1 -> {
                    gotoReport()
                }
            }
            if (trianglePopupWindow.isShowing()) {
                trianglePopupWindow.dismiss()
            }
        }
        trianglePopupWindow.showAtBottom(view)
    }

    /**
     * Passes the current favorite state so the presenter can decide whether to add or remove.
     */
    private fun dealCollect(collect: Boolean) {
        centerPresenter.collect(mCenterId, collect)
    }

    /**
     * The id is the segment between the first and second '=' of url. For ".../center?id=42" it is
     * "42". A url with no '=' throws IndexOutOfBoundsException here.
     */
    private fun gotoReport() {
        val id = url!!.split("=")[1]
        BaseWebActivity.lauch(
            this,
            "举报",
            RetrofitConfig.REPORT_URL + "?id=" + id + "&type=7",
            "举报"
        )
    }

    /**
     * Menu for the user's own center. It requires login like dealNoCenterMore and offers only the
     * visitor-view preview.
     */
    private fun dealMore(view: View) {
        if (TextUtils.isEmpty(SharePreUtils.getToken())) {
            startActivity(Intent(this, LoginActivity::class.java))
            return
        }
        val trianglePopupWindow = CenterTrianglePopupWindow(this)
        val list = ArrayList<HomePopuBean>()
        list.add(HomePopuBean("预览(访客视角)", R.mipmap.ic_sing_msg))
        trianglePopupWindow.setAdapter(
            TradPopupWindowAdapter(
                R.layout.recycler_item_web_center,
                list
            )
        )
        trianglePopupWindow.setOnItemClickListener { adapter, itemView, position ->
            val homePopuBean = itemView.tag as HomePopuBean
            LogUtils.e("name=" + homePopuBean.content)
            when (position) {
                0 -> startWebCenterActivity()

            }
            if (trianglePopupWindow.isShowing()) {
                trianglePopupWindow.dismiss()
            }
        }
        trianglePopupWindow.showAtBottom(view)
    }

    /**
     * Opens a new instance of this activity on PREVIEW_CENTER, so the page can be seen the way a
     * visitor sees it.
     */
    private fun startWebCenterActivity() {
        lauchCenter(
            this,
            "个人中心",
            RetrofitConfig.PREVIEW_CENTER,
            "个人中心"
        )
    }

    /**
     * The top bar's alpha grows with scroll over 44 dp. With dip2px(44) = 132 px, scrollY 66 gives
     * 0.5, and the bottom bar gets 1 - 0.5. The bottom bar's top margin starts at 35 dp and
     * shrinks by scrollY, so it slides up with the content and turns negative once scrollY passes
     * 35 dp.
     */
    fun dealScroll(scrollY: Int) {
        val alpha = (scrollY / ScreenUtil.dip2px(44f).toFloat())
        LogUtils.e("alpha = $alpha")
        binding.titleLayout.alpha = alpha
        val margin = ScreenUtil.dip2px(35f) - scrollY
        // A new params object replaces the existing one on every scroll event. Only topMargin and
        // the size are carried over.
        val layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.topMargin = margin
        binding.bottomTitleLayout.alpha = 1 - alpha
        binding.bottomTitleLayout.layoutParams = layoutParams
    }

    /**
     * Sets up the presenter, reads the extras, configures the WebView and then loads the page. The
     * clients have to be in place before loadUrlWithNet starts the first load.
     */
    override fun initData() {
        centerPresenter = MyCenterPresenter(this)
        url = intent.getStringExtra("url")
        type = intent.getStringExtra("type")
        val title = intent.getStringExtra("title")
        LogUtils.e("个人中心web地址 = $url")

        //设置Web视图
        val settingInterface = SettingInterface(
            this, share,
            this.forward, forwardImage, save

        )
        // The "greenNestApp" bridge is registered only when the starting url begins with the
        // configured web base url.
        if (url?.startsWith(RetrofitConfig.getWebUrl()) == true) {
            webView.addJavascriptInterface(settingInterface, "greenNestApp")
        }
        // Downloads are not handled in the app. The download url is handed to any activity that
        // can view it.
        webView.setDownloadListener(DownloadListener { s, s1, s2, s3, l ->
            val uri =
                Uri.parse(s)
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        })
        // The timeout handler goes to BaseWebViewClient.
        val timeoutHandler = WebViewTimeoutHandle(webView, null)
        webView.webViewClient = object : BaseWebViewClient(timeoutHandler) {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                LogUtils.e("onPageStarted")
                super.onPageStarted(view, url, favicon)
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest,
                error: WebResourceError?
            ) {
                // Any load error hides the progress dialog, so it does not stay on screen over a
                // failed page.
                super.onReceivedError(view, request, error)
                hideBarProgress()
                if ("net::ERR_NAME_NOT_RESOLVED" == error?.description) {
                }
            }

            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?
            ) {
                // HTTP error responses are logged and also hide the progress dialog.
                super.onReceivedHttpError(view, request, errorResponse)
                LogUtils.e("onReceivedHttpError")
                hideBarProgress()
            }

            // An SSL error cancels the load instead of proceeding, and hides the progress dialog.
            override fun onReceivedSslError(
                view: WebView,
                handler: SslErrorHandler,
                error: SslError
            ) {
                LogUtils.e("onReceivedSslError")
                handler.cancel()
                hideBarProgress()
            }

            // Hides the progress dialog only for pages outside the web base url. For own-site
            // pages, hiding is left to other callers of hideBarProgress.
            override fun onPageFinished(view: WebView, url: String) {
                val webUrl = RetrofitConfig.getWebUrl()
                if (!url.startsWith(webUrl)) {
                    hideBarProgress()
                }
                super.onPageFinished(view, url)
            }

            // Returning false lets the WebView load every url itself. bridgeOnlyOnOwnSite gets
            // each request together with the bridge object.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
                bridgeOnlyOnOwnSite(view, request, settingInterface)
                return false
            }

            // On API 26 and above, a crashed renderer leads to the WebView being torn down, and
            // true is returned to tell the system the app has handled the loss. In all other cases
            // the default result from super is returned.
            override fun onRenderProcessGone(
                view: WebView?,
                detail: RenderProcessGoneDetail?
            ): Boolean {
                LogUtils.e("onRenderProcessGone 渲染出错了")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (detail != null && detail.didCrash()) {
                        webView.clearHistory()
                        webView.stopLoading()
                        webView.clearView()
                        webView.removeAllViews()
                        webView.destroy()
                        return true
                    }
                    return super.onRenderProcessGone(view, detail)
                } else {
                    return super.onRenderProcessGone(view, detail)
                }
            }
        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onCreateWindow(
                view: WebView,
                isDialog: Boolean,
                isUserGesture: Boolean,
                resultMsg: Message
            ): Boolean {
                return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
            }

            override fun onReceivedTitle(
                view: WebView?,
                title: String?
            ) {
                super.onReceivedTitle(view, title)
            }

            // Progress is only logged and does not drive the progress dialog.
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                LogUtils.e("onProgressChanged-== $newProgress")
            }

            // Returning false leaves alert() to the WebView's default handling.
            override fun onJsAlert(
                view: WebView,
                url: String,
                message: String,
                result: JsResult
            ): Boolean {
                return false
            }

            // Keeps the callback and asks for camera and storage permissions. Returning true tells
            // the WebView that uploadMessage will be answered later, from the permission launcher
            // or onActivityResultAboveL.
            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                uploadMessage = filePathCallback
                LogUtils.e("onShowFileChooser")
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
        // The cookie is written before the first load so that the first request already carries
        // the token.
        synCookies(url)
        loadUrlWithNet()
    }

    /**
     * Writes a cookie "token=<stored token>" for the given url. A null url writes nothing.
     */
    private fun synCookies(url: String?) {
        if (url != null) {
            val cookieManager = CookieManager.getInstance()
            cookieManager.setAcceptCookie(true)
            val cookie = "token=" + SharePreUtils.getToken()
            cookieManager.setCookie(url, cookie)
        }
    }

    /**
     * Only dismisses the dialog, so showBarProgress can show the same instance again.
     */
    fun hideBarProgress() {
        LogUtils.e(TAG, "hideBarProgress")
        if (loadDialog != null) {
            loadDialog!!.dismiss()
        }
    }

    /**
     * The first call creates the dialog. Later calls re-show the stored instance.
     */
    fun showBarProgress() {
        LogUtils.e(TAG, "showBarProgress")
        if (loadDialog == null) {
            loadDialog = DialogUtils.showLoadingWebView(this)
        } else {
            loadDialog!!.show()
        }
    }

    /**
     * Writes the token cookie again if the url has none, then resumes the WebView.
     */
    override fun onResume() {
        LogUtils.e("onResume")
        super.onResume()
        moreSynCookies()
        webView.onResume()
    }

    /**
     * CookieManager.getCookie returns null when no cookie is stored, and TextUtils.isEmpty treats
     * null as empty. So a missing cookie is written again and then logged through getCookie.
     */
    fun moreSynCookies() {
        val cookieManager = CookieManager.getInstance()
        val cookie1 = cookieManager.getCookie(url)
        if (TextUtils.isEmpty(cookie1)) {
            LogUtils.e("cookies 为null,再次设置cookies")
            synCookies(url)
            getCookie()
        }
    }

    fun getCookie() {
        val cookieManager = CookieManager.getInstance()
        val cookie1 = cookieManager.getCookie(url)
        LogUtils.e("url = $url ---- cookieStr = $cookie1")
    }

    /**
     * Calls the page's UnloadPage function before the WebView is paused.
     */
    override fun onPause() {
        super.onPause()
        webView.loadUrl("javascript:UnloadPage()")
        webView.onPause()
    }

    /**
     * Moves back through the page history first. The screen finishes, posting "authSuccess", only
     * when there is no page to go back to.
     */
    override fun onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            finish()
            LogUtils.e("onBackPressed")
            EventBus.getDefault().post("authSuccess")
        }
    }

    /**
     * The back key finishes the screen straight away and posts "authSuccess". The method always
     * returns false.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            LogUtils.e("BaseWebActiviyt", "onKeyDown")
            finish()
            EventBus.getDefault().post("authSuccess")
        }
        return false
    }

    /**
     * Bottom sheet offering camera, album or cancel. Dismissing it with resultSelectPic still 0,
     * for example through cancel or a tap outside, passes null to uploadMessage, which ends the
     * page's file request.
     */
    private fun showSelectPicDialog() {
        val dialogView: View = View.inflate(this, R.layout.dialog_bottom_camera, null)
        val cameraView = dialogView.findViewById<TextView>(R.id.camera_view)
        val albumView = dialogView.findViewById<TextView>(R.id.album_view)
        val cancelView = dialogView.findViewById<TextView>(R.id.cancel_view)
        cameraView.setOnClickListener { //相机
            // Set before dismiss() so that the dismiss listener does not cancel the pending
            // upload.
            resultSelectPic = 1
            openCamera()
            if (bottomDialog != null) {
                bottomDialog!!.dismiss()
            }
        }
        albumView.setOnClickListener { //相册
            resultSelectPic = 1
            // Multi-select mode capped at one image. The chosen path comes back under
            // FILE_CHOOSER_RESULT_CODE as the "select_result" list.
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
        cancelView.setOnClickListener {
            if (bottomDialog != null) {
                bottomDialog!!.dismiss()
            }
        }
        bottomDialog = DialogUtils.showBottomSheetDialog(this, dialogView, true)
        if (bottomDialog != null) {
            bottomDialog!!.show()
        }
        bottomDialog?.setOnDismissListener(object : DialogInterface.OnDismissListener {
            override fun onDismiss(p0: DialogInterface?) {
                LogUtils.e("onDismissListener")
                if (resultSelectPic == 0) {
                    uploadMessage?.onReceiveValue(null)
                }
            }

        })
    }

    /**
     * Registered as a property initializer, so it exists before the activity starts, which
     * registerForActivityResult requires. If any permission is denied, a toast is shown, null is
     * passed to the upload callback and the callback is cleared. Only when every permission is
     * granted does the picker dialog open.
     */
    val permissions: ActivityResultLauncher<Array<String>> = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { result ->
        for ((_, value) in result) {
            if (!value) {
                showToast("请打开权限，否则无法使用此功能")
                uploadMessage?.onReceiveValue(null)
                uploadMessage = null
                return@registerForActivityResult
            }
        }
        showSelectPicDialog()
    }

    private fun openCamera() {
        val openCameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        cameraSavePath = File(
            getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.getPath() + "/"
                    + System.currentTimeMillis() + ".jpg"
        )
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            uri = Uri.fromFile(cameraSavePath)
        } else {
            uri = GreenFileProvider.getUriForFile(
                this,
                "com.zalratix.nest.provider",
                cameraSavePath!!
            )
            openCameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        // EXTRA_OUTPUT makes the camera write to the file, so the result is read from
        // cameraSavePath and not from the returned intent.
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
        startActivityForResult(openCameraIntent, CAR_RESULT_CODE)
    }

    override fun showToast(message: String) {
        ToastUtils.show_middle(this, message, Toast.LENGTH_SHORT)
    }

    /**
     * The presenter's loading hooks do nothing on this screen.
     */
    override fun dismissLoading() {
    }

    override fun showLoading() {
    }

    /**
     * Presenter callback for another user's center. is_favorite chooses the menu label, and result
     * must not be null here.
     */
    override fun setVisitInfo(result: UserResult?, view: View) {
        dealNoCenterMore(result!!.is_favorite, view)
    }

    /**
     * Results that arrive while no upload is pending are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (uploadMessage == null) {
            return
        }
        onActivityResultAboveL(requestCode, resultCode, data)
    }

    private fun onActivityResultAboveL(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                CAR_RESULT_CODE -> {
                    uri = Uri.fromFile(cameraSavePath)
                    LogUtils.e("拍照地址---$cameraSavePath")
                    LogUtils.e(uri!!.host + " ---" + uri!!.path)
                    val images = arrayOf(uri!!)
                    resultSelectPic = 0
                    uploadMessage!!.onReceiveValue(images)
                    uploadMessage = null
                }

                FILE_CHOOSER_RESULT_CODE -> if (intent != null) {
                    val images = intent
                        .getStringArrayListExtra("select_result")
                    if (images != null && images.size > 0) {
                        val fileUri = Uri.fromFile(File(images[0]))
                        LogUtils.e(fileUri.host + " ---" + fileUri.path)
                        val results = arrayOf(fileUri)
                        resultSelectPic = 0
                        uploadMessage!!.onReceiveValue(results)
                        uploadMessage = null
                    } else {
                        resultSelectPic = 0
                        uploadMessage!!.onReceiveValue(null)
                        uploadMessage = null
                    }
                } else {
                    resultSelectPic = 0
                    uploadMessage!!.onReceiveValue(null)
                    uploadMessage = null
                }

                else -> {
                    resultSelectPic = 0
                    uploadMessage!!.onReceiveValue(null)
                    uploadMessage = null
                }
            }
        } else {
            resultSelectPic = 0
            uploadMessage!!.onReceiveValue(null)
            uploadMessage = null
        }
    }

    /**
     * The WebView is detached from its parent before it is destroyed. It is not handed back to
     * WebViewPool.
     */
    override fun onDestroy() {
        val parent: ViewParent? = webView.getParent()
        if (parent != null) {
            (parent as ViewGroup).removeView(webView)
        }
        webView.clearHistory()
        webView.stopLoading()
        webView.clearHistory()
        webView.clearView()
        webView.removeAllViews()
        webView.destroy()
        super.onDestroy()
    }

    /**
     * Dispatches on event type, and every event first re-checks the cookie. "reload" loads url
     * again. "authSuccess" calls RefreshData with the JSON text {"type":"updateUser"}.
     */
    override fun onEvent(event: Any?) {
        super.onEvent(event)
        moreSynCookies()
        LogUtils.e("BaseWebCenterActivity onEvent =  $event")
        if (event is String) {
            if (event == EventConfig.reload) {
                if (this.url != null) {
                    webView.loadUrl(this.url!!)
                }
            } else if (event == "authSuccess") {
                val js: String =
                    "javascript:RefreshData('" + "{\"type\":\"" + "updateUser" + "\"}" + "')"
                LogUtils.e("basewebCenter= $js")
                webView.loadUrl(js)
            }
        } else if (event is CallBackParams) {
            val result = event
            // The function name must pass isJsFunctionName. params goes to the page as a single
            // quoted string.
            if (isJsFunctionName(result.func)) {
                val js: String = "javascript:" + result.func + "(" + jsString(result.params) + ")"
                webView.loadUrl(js)
            }
        } else if (event is RecommendBean) {
            if (event.type == RecommendBean.REAL_NAME_NEWS) {
                // Passes the serialized bean to the page's UpdateMyDynamic with the action 'add'.
                val js: String = "javascript:UpdateMyDynamic('add','" + gson.toJson(event) + "')"
                webView.loadUrl(js)
            }
        } else if (event is UpdateWebListEvent) {
            // event.type picks the page function: dynamics, topics, articles, or 100 for comments.
            // Example: action "delete" with params {"id":5} becomes
            // UpdateMyDynamic("delete","{\"id\":5}").
            LogUtils.e("event动态删除，评论，点赞=" + event.action + " 类型 = " + event.type)
            val params = gson.toJson(event.params)
            LogUtils.e("params=$params ")
            if (event.type == RecommendBean.REAL_NAME_NEWS) {
                val js = "javascript:UpdateMyDynamic(" + jsString(event.action) + "," + jsString(params) + ")"
                webView.loadUrl(js)
            } else if (event.type == RecommendBean.TOPIC_DISCUSS) {
                val js = "javascript:UpdateMyLingo(" + jsString(event.action) + "," + jsString(params) + ")"
                webView.loadUrl(js)
            } else if (event.type == RecommendBean.ARTICLE) {
                val js = "javascript:UpdateMyArticle(" + jsString(event.action) + "," + jsString(params) + ")"
                webView.loadUrl(js)
            } else if (event.type == 100) {
                val js = "javascript:UpdateMyComment(" + jsString(event.action) + "," + jsString(params) + ")"
                webView.loadUrl(js)
            }
        } else if (event is PictureParams) {
            val params: PictureParams = event as PictureParams
            // Images are previewed natively, and only when the list is non-empty.
            if (params.list != null && params.list.size > 0) {
                ImagePreviewUtils.showImage(this, params.list, params.position)
            }
        } else if (event is SendEvent) {
            //发送消息
            val sendEvent: SendEvent = event as SendEvent
            if (isJsFunctionName(sendEvent.func)) {
                val js: String = "javascript:" + sendEvent.func + "(" + jsString(sendEvent.params) + ")"
                webView.loadUrl(js)
            }
        } else if (event is DeleteHomeEvent) {
            // operationType 0 updates the dynamics list, and DeleteHomeEvent.article updates the
            // article list. Both send updateDeleteStatus along with the serialized UpdateWebParams
            // built from the event id.
            if ((event as DeleteHomeEvent).operationType == 0) {
                val updateWebParams = UpdateWebParams(
                    (event as DeleteHomeEvent).id,
                    false,
                    0,
                    0,
                    true
                )
                val params = gson.toJson(updateWebParams)
                val js =
                    "javascript:UpdateMyDynamic('" + WebConfig.updateDeleteStatus + "','" + params + "')"
                webView.loadUrl(js)
            } else if ((event as DeleteHomeEvent).operationType == DeleteHomeEvent.article) {
                val updateWebParams = UpdateWebParams(
                    (event as DeleteHomeEvent).id,
                    false,
                    0,
                    0,
                    true
                )
                val params = gson.toJson(updateWebParams)
                val js =
                    "javascript:UpdateMyArticle('" + WebConfig.updateDeleteStatus + "','" + params + "')"
                webView.loadUrl(js)
            }
        }
    }

    /**
     * Converts value to text and then to a JSON string literal, which adds quotes and escapes. a"b
     * becomes "a\"b", and a null value becomes "null" in quotes.
     */
    private fun jsString(value: Any?): String {
        return gson.toJson(value.toString())
    }

    /**
     * Accepts only dotted identifier paths. "App.refresh" and "_cb" pass; "a();b", "1abc" and "a."
     * do not.
     */
    private fun isJsFunctionName(name: Any?): Boolean {
        return name != null &&
                Regex("^[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*$").matches(name.toString())
    }

    /**
     * Opens the publish screen in "news" mode.
     */
    fun publishMoment(params: String) {
        val intent = Intent(this, PublishNewActivity::class.java)
        intent.putExtra("publishType", "news")
        startActivity(intent)
    }


    /**
     * An exact PERSON_CENTER url sets centerType 0. PERSON_CENTER + "?id=42" sets centerType 1 and
     * mCenterId "42". Any other url hides both "more" buttons, but a non-null url then makes
     * bottoMoreView visible again. With no network, the error page loads instead, the title bar is
     * fully shown and both "more" buttons are hidden.
     */
    private fun loadUrlWithNet() {
        val b: Boolean = RetrofitConfig.PERSON_CENTER == url
        if (b) {
            binding.moreView.visibility = View.VISIBLE
            centerType = 0
        } else {
            if (url!!.contains(RetrofitConfig.PERSON_CENTER + "?id")) {
                binding.moreView.visibility = View.VISIBLE
                centerType = 1
                var split: List<String> = url!!.split("=")
                if (split.size > 1) {
                    mCenterId = split.get(1)
                    LogUtils.e("个人中心web地址 id= $mCenterId")
                }
            } else {
                binding.moreView.visibility = View.GONE
                binding.bottoMoreView.setVisibility(View.GONE)
            }
        }
        if (url != null) {
            binding.titleLayout.alpha = 0f
            binding.bottoMoreView.setVisibility(View.VISIBLE)
            if (NetUtils.isNetworkAvailable(this)) {
                if (url != null) {
                    webView.loadUrl(url!!)
                }
            } else {
                binding.titleLayout.alpha = 1f
                binding.titleView.setText("个人中心")
                binding.bottoMoreView.setVisibility(View.GONE)
                binding.moreView.visibility = View.GONE
                if (url != null) {
                    webView.loadUrl(WebConfig.errorUrl)
                }
            }
        }
    }

    /**
     * Can be called from any thread, such as the JavaScript bridge thread, because the view work
     * is posted to the UI thread.
     */
    fun reload() {
        runOnUiThread({ loadUrlWithNet() })
    }

    /**
     * A state of "begin" starts page timing. Any other state ends it.
     */
    fun pageStatistics(gsonParam: PageStatisticsParams) {
        runOnUiThread {
            if (gsonParam.state == "begin") {
                TalkingDataSDK.onPageBegin(this, gsonParam.name)
            } else {
                TalkingDataSDK.onPageEnd(this, gsonParam.name)
            }
        }
    }

    /**
     * Name this screen reports to the base class's analytics.
     */
    override fun analysisName(): String {
        return "个人中心页"
    }

    override fun getKeyBoardEnable(): Boolean {
        return false
    }

    override fun getStatusBarColor(): Int {
        return R.color.transparent
    }

    /**
     * lauch and lauchCenter build identical intents carrying the title, url and type extras.
     */
    companion object {

        fun lauch(context: Context, title: String?, url: String?, type: String?) {
            val intent = Intent(context, BaseWebCenterActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("url", url)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }

        fun lauchCenter(context: Context, title: String?, url: String?, type: String?) {
            val intent = Intent(context, BaseWebCenterActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("url", url)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }
}
