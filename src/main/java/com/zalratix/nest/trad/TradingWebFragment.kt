/*
 * Hosts a WebView taken from WebViewPool that shows the trade web page, and links it to native
 * sharing, collecting and event handling. onCreateView attaches the pooled WebView, and that must
 * happen before onViewCreated because webView is lateinit. onViewCreated registers with EventBus,
 * builds the presenter, configures the WebView, writes the token cookie and loads the page with
 * its bridge and clients. Events posted on EventBus reload the page or call page JavaScript with
 * JSON-quoted arguments. Presenter callbacks load an optional image with Glide and open a share
 * dialog, and collecting flips isCollect and the dialog icon.
 */
package com.zalratix.nest.trad

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.DownloadListener
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import android.widget.Toast

import androidx.core.view.ViewCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.zalratix.nest.MainActivity
import com.zalratix.nest.R
import com.zalratix.nest.base.BaseShareFragment
import com.zalratix.nest.base.Const
import com.zalratix.nest.base.SettingInterface
import com.zalratix.nest.base.WebViewTimeoutHandle
import com.zalratix.nest.bean.CallBackParams
import com.zalratix.nest.bean.PublishCallBackParams
import com.zalratix.nest.bean.WebEvent
import com.zalratix.nest.databinding.FragmentTradeWebBinding
import com.zalratix.nest.event.DeleteHomeEvent
import com.zalratix.nest.event.EventConfig
import com.zalratix.nest.event.SendEvent
import com.zalratix.nest.event.TradeCollectEvent
import com.zalratix.nest.fragment.DiscoverFragment
import com.zalratix.nest.home.bean.ShareResult
import com.zalratix.nest.jpush.ShareHelper
import com.zalratix.nest.net.RetrofitConfig
import com.zalratix.nest.trad.presenter.TradDetailPresenter
import com.zalratix.nest.trad.view.ITradDetailView
import com.zalratix.nest.webView.BaseWebViewClient
import com.zalratix.nest.webView.WebViewPool
import com.google.gson.Gson
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.SharePreUtils
import com.sylabex.base.utils.ToastUtils


import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TradingWebFragment : BaseShareFragment(),ITradDetailView {
    private var _binding: FragmentTradeWebBinding? = null
    /**
     * Throws if read while _binding is still null, so it is only usable from onCreateView onwards.
     */
    private val binding get() = _binding!!
    /**
     * Id sent to presenter.collectTrade when the collection button of the trade share dialog is
     * tapped.
     */
    private var tradeId: Long = 0
    /**
     * Chooses the collection icon when the trade dialog opens, and each collectSuccess call
     * inverts it.
     */
    private var isCollect = false
    /**
     * Read by onEvent for an UpdateMyTradeList WebEvent; while it or its callback is null, that
     * event is only logged.
     */
    private var publishCallback: PublishCallBackParams? = null
    /**
     * Icon of the most recently opened trade share dialog, kept so that collectSuccess can redraw
     * it after the presenter replies.
     */
    private var collectionImage: ImageView? = null
    private lateinit var presenter: TradDetailPresenter
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentTradeWebBinding.inflate(inflater,container,false)
        // The WebView comes from the pool rather than the layout, so it has to be added to
        // webViewLayout by hand.
        webView = WebViewPool.getInstance().getWebView(context)
        val layout = binding.webViewLayout
        layout.addView(webView)
        (activity as MainActivity).tradingWebFragment = this
        return binding.root
    }
    private  var tradTag = "TradingWebFragment"
    var gson: Gson = Gson()
    private lateinit var webView: WebView
    /**
     * Single address used for the first load, every reload, the refresh button and as the cookie
     * URL.
     */
    private val url = RetrofitConfig.getWebBaseUrl()+"trade"
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // EventBus throws when the same subscriber registers twice, so the check keeps a recreated
        // view from failing here.
        if (!EventBus.getDefault().isRegistered(this@TradingWebFragment)) {
            EventBus.getDefault().register(this@TradingWebFragment)
        }
        // Created before initWebView, so presenter callbacks can arrive once the page and its
        // dialogs are live.
        presenter = TradDetailPresenter(this)
        initWebView()
        initView()
        LogUtils.e("TradingWebFragment onViewCreated")
    }
    private fun initWebView() {
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null) // 使用硬件加速加载 WebView
        val webSettings = webView.settings
        // The later setSupportZoom(true) overrides this call, so zoom stays supported.
        webSettings.setSupportZoom(false)
        webSettings.javaScriptEnabled = true
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT
        webSettings.blockNetworkImage = false// 自动加载图片
        webSettings.domStorageEnabled = true// 启用 localStorage
        // Replaces the whole default user agent, which lets the page recognise that it runs inside
        // the app.
        webSettings.setUserAgentString("HybridAPP Android GreenNest AppAndroidVersion/3.9.0")
        webSettings.setGeolocationEnabled(true) // 启用地理定位
        webSettings.setDatabaseEnabled(true)// 启用数据库
        webSettings.allowFileAccess = true
        webSettings.setSupportZoom(true) //支持缩放
        webSettings.builtInZoomControls = true //设置内置的缩放控件。若为false,则该WebView不可缩放
        webSettings.displayZoomControls = false //隐藏原生的缩放控件
        webSettings.builtInZoomControls = true //设置内置的缩放控件。若为false,则该WebView不可缩放
        webSettings.useWideViewPort = true //将图片调整到适合webView的大小
        webSettings.loadWithOverviewMode = true // 缩放至屏幕的大小
        webSettings.setSupportMultipleWindows(false) //设置WebView是否支持多窗口
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.setAllowUniversalAccessFromFileURLs(false)
        webView.isVerticalScrollBarEnabled = true
        // Lets the platform decide which plain-HTTP resources may load inside an HTTPS page.
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

        // Cookies are written before loadH5 so the first page request already carries the token.
        synCookies()
        LogUtils.e(tradTag, "交易地址-----url = $url")
        loadH5(url)
    }

    //并同步被WebView使用的cookie
    private fun synCookies() {
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        // Removes every cookie held by the WebView cookie store, not only those for url, then puts
        // back just the token cookie.
        cookieManager.removeAllCookie()
        // A stored token such as abc becomes the cookie token=abc for url.
        cookieManager.setCookie(url, "token=" + SharePreUtils.getToken())
    }

    fun showBarProgress() {
        LogUtils.e(tradTag, "showBarProgress")
        // Triggered from onPageStarted for every page start, including reloads requested by
        // events.
        binding.loadingView.loadLayout.visibility = View.VISIBLE
        DialogUtils.startPropertyAnim(binding.loadingView.loadView)
    }

    fun hideBarProgress() {
        LogUtils.e(tradTag, "hideBarProgress")
        // The overlay change is posted to the UI thread, but the alpha below is set at once on the
        // calling thread.
        activity?.runOnUiThread {
            binding.loadingView.loadLayout.visibility = View.GONE
            DialogUtils.stopPropertyAnim()
        }
        // Makes the WebView visible again; in onReceivedError this runs before dealReceivedError,
        // so on a main-frame error the alpha still ends at 0.
        ViewCompat.setAlpha(webView, 1f)
    }

    private fun loadH5(url: String) {
        // The bridge is only added while an activity is attached, and the page reaches it under
        // the name greenNestApp with the inherited share, forward, forwardImage and save members.
        activity?.let {
            val view = SettingInterface(it,
                share,
                forward,
                forwardImage,
                save
            )
            webView.addJavascriptInterface(view, "greenNestApp")
        }
        webView.loadUrl(url)
        // Downloads are not handled in the WebView; the URL goes to an ACTION_VIEW intent, and
        // startActivity throws if no app can open it.
        webView.setDownloadListener(DownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
            val uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(intent)
        })

        val handle = WebViewTimeoutHandle(webView, null)
        webView.webViewClient = object : BaseWebViewClient(handle) {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                LogUtils.e(super.TAG, "onPageStarted")
                showBarProgress()
                super.onPageStarted(view, url, favicon)
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                // A failed main-frame load is replaced with about:blank so the WebView does not
                // show its built-in error page.
                if (request.isForMainFrame && view != null) {
                    view.loadUrl("about:blank")
                }
                LogUtils.e(super.TAG, "Trading onReceivedError")
                LogUtils.e(super.TAG, "Trading request = " + request.url)
                LogUtils.e(super.TAG, "onReceivedError" + error?.errorCode + "--" + error?.description)
                // Errors for subresources, or for URLs containing sentry, are only logged; only a
                // main-frame failure hides the progress and shows the error view.
                if (!request.isForMainFrame || request.url.toString().contains("sentry")) {
                    return
                }
                hideBarProgress()
                dealReceivedError()
            }
            private fun dealReceivedError() {
                // Alpha 0 hides the blank page behind the error view until hideBarProgress
                // restores it.
                ViewCompat.setAlpha(webView, 0f)
                binding.errorView.errorNetView.visibility = View.VISIBLE
            }
            override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
                super.onReceivedHttpError(view, request, errorResponse)
                // HTTP error statuses for any request only remove the loading overlay, and the
                // page stays as loaded.
                hideBarProgress()
            }

            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                // The load is cancelled on any certificate error, so the page does not appear and
                // only the overlay is removed.
                handler.cancel()
                hideBarProgress()
            }
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
            }
        }
        webView.webChromeClient = object : WebChromeClient() {}
    }

    fun initView() {
        // Refreshing rewrites the token cookie first, because synCookies also clears every other
        // cookie, then hides the error view and reloads url.
        binding.errorView.refreshView.setOnClickListener {
            synCookies()
            binding.errorView.errorNetView.visibility = View.GONE
            webView.loadUrl(url)
        }
    }

    private fun moreSynCookies() {
        // Rewrites the token cookie only when none is stored for url, for example after the cookie
        // store was emptied elsewhere.
        val cookieStr = CookieManager.getInstance().getCookie(url)
        if (TextUtils.isEmpty(cookieStr)) {
            synCookies()
            getCookie()
        }
    }

    private fun getCookie() {
        val cookieManager = CookieManager.getInstance()
        // The returned cookie string is not used.
        cookieManager.getCookie(url)
    }

    override fun onResume() {
        super.onResume()
        LogUtils.e("TradingWebFragment = onResume")
        // Only runs while the fragment has a context, so a detached fragment skips both the cookie
        // check and webView.onResume.
        context?.let {
            moreSynCookies()
            webView.onResume()
        }
    }

    override fun onPause() {
        super.onPause()
        // Calls the page's own UnloadPage function before the WebView is paused.
        webView.loadUrl("javascript:UnloadPage()")
        webView.onPause()
    }

    override fun onDestroy() {
        // Pairs with the registration in onViewCreated so that events stop arriving once the
        // fragment is destroyed.
        EventBus.getDefault().unregister(this@TradingWebFragment)
        // The WebView is detached from its parent and destroyed here, not handed back to
        // WebViewPool.
        val parent = webView.parent
        if (parent != null) {
            val viewGroup = parent as ViewGroup
            viewGroup.removeView(webView)
        }
        webView.stopLoading()
        webView.clearHistory()
        webView.removeAllViews()
        webView.destroy()
        super.onDestroy()
    }

    /**
     * Trade version of the share dialog, which adds a collection button whose icon shows isCollect
     * at the moment it opens.
     */
    fun showBottomShare(shareResult: ShareResult, bitmap: Bitmap?) {
        val dialogView = View.inflate(context, R.layout.dialog_bottom_share_trade,  null)
        val lineView: View = dialogView.findViewById(R.id.line)
        val bottomView: View = dialogView.findViewById(R.id.bottomView)
        lineView.visibility = View.GONE
        bottomView.visibility = View.GONE
        val dialog = DialogUtils.showBottomDialog(context, dialogView, true)
        dialog.show()
        val shareWechatF: View = dialogView.findViewById(R.id.shareWechatF)
        val shareWechatC: View = dialogView.findViewById(R.id.shareWechatC)
        val collection: View = dialogView.findViewById(R.id.collection)
        collectionImage = dialogView.findViewById(R.id.collecImage)
        if (isCollect) {
            collectionImage?.setImageDrawable(resources.getDrawable(R.mipmap.ic_collectioned))
        } else {
            collectionImage?.setImageDrawable(resources.getDrawable(R.mipmap.ic_collection))
        }
        collection.setOnClickListener {
            presenter.collectTrade(tradeId)
            dialog.dismiss()
        }
        // The sharing buttons only get listeners when an activity is attached; otherwise tapping
        // them does nothing.
        activity?.let { fragmentActivity ->
            val shareHelper = ShareHelper(fragmentActivity)
            shareWechatF.setOnClickListener {
                shareHelper.shareWechatLink(shareResult,bitmap)
                dialog.dismiss()
            }
            shareWechatC.setOnClickListener {
                shareHelper.shareWechatMomentsLink(shareResult,bitmap)
                dialog.dismiss()
            }
        }
        val cancelTv = dialogView.findViewById<View>(R.id.cancelView)
        cancelTv.setOnClickListener { dialog.dismiss() }
    }

    override fun dismissLoading() {
        activity?.runOnUiThread {
            binding.progressBar.visibility = View.GONE
        }
    }

    override fun showLoading() {
        activity?.runOnUiThread {
            binding.progressBar.visibility = View.VISIBLE
        }
    }

    override fun showEmptyView() {

    }

    override fun showToast(msg: String) {
        ToastUtils.show_middle(context,msg,Toast.LENGTH_SHORT)
    }

    override fun collectSuccess(id:Long) {
        // The flag flips whatever id is passed; going from false to true shows the collected icon
        // and a success toast, but the toast only shows while a dialog icon is held.
        isCollect = !isCollect
        collectionImage?.let {
            if (isCollect) {
                it.setImageDrawable(resources.getDrawable(R.mipmap.ic_collectioned))
                showToast("收藏成功")
            } else {
                it.setImageDrawable(resources.getDrawable(R.mipmap.ic_collection))
                showToast("已移除收藏")
            }
        }
    }

    override fun shareSuccess(shareResult: ShareResult) {
        // Without an image the dialog opens at once with a null bitmap; otherwise it opens only
        // when Glide delivers the bitmap to onResourceReady.
        if (shareResult.img_url.isNullOrEmpty()) {
            showBottomAllShare(shareResult, null)
        } else {
            Glide.with(this)
                .asBitmap()
                .load(shareResult.img_url)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        showBottomAllShare(shareResult, resource)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        }
    }

    /**
     * Same image handling as shareSuccess, but it opens the trade dialog that includes the
     * collection button.
     */
    override fun shareTradeSuccess(result: ShareResult) {
        if (result.img_url.isNullOrEmpty()) {
            showBottomShare(result, null)
        } else {
            Glide.with(this)
                .asBitmap()
                .load(result.img_url)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        showBottomShare(result, resource)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        }
    }

    /**
     * General share dialog with only the two sharing targets and a cancel button.
     */
    fun showBottomAllShare(shareResult: ShareResult, bitmap: Bitmap?) {
        val dialogView = View.inflate(context, R.layout.dialog_bottom_share,  null)
        val lineView: View = dialogView.findViewById(R.id.line)
        val bottomView: View = dialogView.findViewById(R.id.bottomView)
        lineView.visibility = View.GONE
        bottomView.visibility = View.GONE
        val dialog = DialogUtils.showBottomDialog(context, dialogView, true)
        dialog.show()
        val shareWechatF: View = dialogView.findViewById(R.id.shareWechatF)
        val shareWechatC: View = dialogView.findViewById(R.id.shareWechatC)
        activity?.let { fragmentActivity ->
            val shareHelper = ShareHelper(fragmentActivity)
            shareWechatF.setOnClickListener {
                shareHelper.shareWechatLink(shareResult,bitmap)
                dialog.dismiss()
            }
            shareWechatC.setOnClickListener {
                shareHelper.shareWechatMomentsLink(shareResult,bitmap)
                dialog.dismiss()
            }
        }
        val cancelTv = dialogView.findViewById<View>(R.id.cancelView)
        cancelTv.setOnClickListener { dialog.dismiss() }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: Any?) {
        moreSynCookies()
        // The page reloads for either reload string, and the notice view is updated only while the
        // parent DiscoverFragment shows item 1; the cast throws if the parent is another type.
        if (event is String && (event as String == EventConfig.reload || event as String == "TRADINGRELOAD")) {
            webView.loadUrl(url)
            val discoverFragment = parentFragment as DiscoverFragment
            if (discoverFragment.getCurrentItem() == 1) {
                discoverFragment.setNoticeViewVisibility()
            }
        } else if (event is DeleteHomeEvent && (event as DeleteHomeEvent).operationType == DeleteHomeEvent.trade) {
            webView.loadUrl(url)
        } else if (event is String && event.toString() == Const.TRADE) {
            webView.loadUrl(url)
        } else if (event is String && event.toString() == "COMMUNITY_REFRESH") {
            val discoverFragment2 = parentFragment as DiscoverFragment
            // The list refresh script runs only while the parent shows item 2.
            if (discoverFragment2.getCurrentItem() == 2) webView.loadUrl("javascript:PullDownUpdateMyTradeList()")
        } else if (event is CallBackParams) {
            // With func foo and params a, this runs javascript:foo("a"), because jsString turns
            // the params into a quoted JSON string literal.
            val javascriptCallBack: String = "javascript:" + event.func + "(" + jsString(event.params) + ")"
            webView.loadUrl(javascriptCallBack)
        } else if (event is WebEvent) {
            val params: String
            if ((event as WebEvent).type == "UpdateMyTradeList") {
                if (publishCallback != null && publishCallback!!.callback != null) {
                     // The stored callback params are sent as a string to UpdateMyTradeList in the
                     // page.
                     params= publishCallback!!.callback!!.params.toString()
                    val javascriptCallBack: String = "javascript:UpdateMyTradeList(" + jsString(params) + ")"
                    webView.loadUrl(javascriptCallBack)
                } else {
                    LogUtils.e("数据为null")
                }
            }
        } else if (event is TradeCollectEvent) {
            val javascriptCallBack: String =
                "javascript:UpdateMyTradeList(" + jsString(gson.toJson(event)) + ")"
            webView.loadUrl(javascriptCallBack)
        } else if (event is SendEvent) {
            // onEvent already runs on the main thread, so this post only delays the call until the
            // current message ends.
            activity?.runOnUiThread {
                val javascriptCallBack: String =
                    "javascript:" + event.func + "(" + jsString(event.params) + ")"
                webView.loadUrl(javascriptCallBack)
            }
        }
    }

    /**
     * Turns any value into an escaped, quoted string literal; 5 becomes "5" and null becomes
     * "null" with its quotes.
     */
    private fun jsString(value: Any?): String = gson.toJson(value.toString())
    companion object {
        // Builds the fragment with no arguments; its page address comes from RetrofitConfig.
        fun newInstance(): TradingWebFragment  = TradingWebFragment()
    }
}
