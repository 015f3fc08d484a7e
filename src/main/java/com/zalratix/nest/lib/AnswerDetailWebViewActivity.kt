/*
 * Hosts a question or answer detail page in a WebView and keeps it in step with the rest of the
 * app through EventBus. initData reads the launch extras, installs the WebView settings, clients
 * and JavaScript bridge, seeds a token cookie and loads the URL. The title-bar right button opens
 * a share sheet whose delete and edit callbacks go to the presenter. Presenter results come back
 * through the IAnswerDetailWebView callbacks, which post events or open editors. onEvent turns
 * incoming events into javascript: calls on the loaded page. url, type, mId, position and
 * operationType are set once in initData and read by every later handler.
 */
package com.zalratix.nest.lib

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.JsResult
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView

import androidx.lifecycle.lifecycleScope

import com.zalratix.nest.R
import com.zalratix.nest.base.BaseShareActivityWithTitle
import com.zalratix.nest.base.WebViewTimeoutHandle
import com.zalratix.nest.bean.CallBackParams
import com.zalratix.nest.bean.PageStatisticsParams
import com.zalratix.nest.community.bean.AskResult
import com.zalratix.nest.community.bean.QuestionResult
import com.zalratix.nest.databinding.ActivityBaseWebBinding
import com.zalratix.nest.event.DeleteHomeEvent
import com.zalratix.nest.event.EventConfig
import com.zalratix.nest.event.SendEvent
import com.zalratix.nest.event.TradeCollectEvent
import com.zalratix.nest.event.TradeCollectParam
import com.zalratix.nest.lib.bean.AnserResult
import com.zalratix.nest.lib.bean.CommentMainpartDelete
import com.zalratix.nest.lib.bean.QuestionUpdateParams
import com.zalratix.nest.lib.bean.UpdateAnswerList
import com.zalratix.nest.lib.bean.UpdateAnswerParams
import com.zalratix.nest.lib.presenter.AnswerDetailPresenter
import com.zalratix.nest.lib.view.IAnswerDetailWebView
import com.zalratix.nest.net.RetrofitConfig
import com.zalratix.nest.net.WebConfig
import com.zalratix.nest.talkdata.favourite
import com.zalratix.nest.utils.getValueByName
import com.zalratix.nest.utils.showBottomShareWeChatWithDelete
import com.zalratix.nest.webView.BaseWebViewClient
import com.zalratix.nest.webView.WebViewInterceptRequestProxy
import com.google.gson.Gson
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.NetUtils
import com.sylabex.base.utils.SharePreUtils
import com.sylabex.base.utils.ToastUtils
import com.tendcloud.tenddata.TalkingDataSDK

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

class AnswerDetailWebViewActivity : BaseShareActivityWithTitle(), IAnswerDetailWebView {

    /**
     * Values compared against the "type" extra to choose between question and answer behaviour.
     */
    companion object {
        const val question = "question"
        const val answer = "answer"

        /**
         * Stores each argument under the key that initData reads back. A null id or position is
         * stored as null, so initData falls back to 0 and -1.
         */
        fun lauch(
            context: Context,
            title: String?,
            url: String?,
            type: String?,
            id: Long?,
            position: Int?,
            isSelf: Boolean
        ) {
            val intent = Intent(
                context,
                AnswerDetailWebViewActivity::class.java
            )
            intent.putExtra("title", title)
            intent.putExtra("url", url)
            intent.putExtra("type", type)
            intent.putExtra("id", id)
            intent.putExtra("position", position)
            intent.putExtra("isSelf", isSelf)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityBaseWebBinding
    private lateinit var presenter: AnswerDetailPresenter
    private var url: String? = null
    private var type: String? = null
    /**
     * 0 means the id is unknown; initData then tries to read it from the URL.
     */
    private var mId: Long = 0L
    private var loadDialog: Dialog? = null
    private val gson: Gson = Gson()
    private var isError = false
    private var isSelf = false
    /**
     * -1 means no list position was passed; initWebSetting then attaches no delete event to the
     * bridge.
     */
    private var position = -1
    /**
     * Stays -1 unless type is question or answer.
     */
    private var operationType = -1
    /**
     * Flipped on every collectSuccess call, whatever the icon state.
     */
    private var isCollect = false
    private var collectionImage: ImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBaseWebBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * Uses binding, which onCreate sets, and fills the fields that the click handlers, the web
     * clients and onEvent rely on.
     */
    override fun initData() {
        presenter = AnswerDetailPresenter(this)
        url = intent.getStringExtra("url")
        type = intent.getStringExtra("type")
        mId = intent.getLongExtra("id", 0L)
        isSelf = intent.getBooleanExtra("isSelf", false)
        position = intent.getIntExtra("position", -1)
        val title = intent.getStringExtra("title")
        LogUtils.e("此页面接收到的数据 url = $url--type= $type-- mid = $mId isSelf = $isSelf position =$position title=$title")

        // Falls back to the value getValueByName returns for "id" in the URL. For example, "42"
        // gives mId 42, while a non-numeric value fails toLong, only logs and leaves mId at 0.
        if (mId == 0L) {
            url?.let { getValueByName(it, "id") }?.let {
                if (!TextUtils.isEmpty(it)) {
                    try {
                        mId = it.toLong()
                    } catch (e: Exception) {
                        LogUtils.e("id 转换失败")
                    }
                }
            }
        }

        // An empty title leaves the header blank, so onReceivedTitle or onPageFinished can fill it
        // from the page.
        if (!TextUtils.isEmpty(title)) {
            titleView!!.text = title
        }
        rightView?.visibility = View.VISIBLE

        // equals on a null String? returns false, so a missing type leaves operationType at -1.
        when {
            type.equals(question) -> {
                operationType = DeleteHomeEvent.question
            }
            type.equals(answer) -> {
                operationType = DeleteHomeEvent.answer
            }
        }

        leftView?.setOnClickListener {
            dealLeftClick()
        }

        rightView?.setOnClickListener {
            LogUtils.e("点击类型 type = $type")
            when {
                // The code passed here, 17 or 18, is the one the edit lambda branches on. The
                // delete callback matches the page type.
                type.equals(question) -> {
                    // 17: question detail
                    showBottomShareWeChatWithDelete(
                        this,
                        share,
                        mId,
                        17,
                        isSelf,
                        deleteQuest,
                        edit
                    )
                }
                type.equals(answer) -> {
                    // 18: answer detail
                    showBottomShareWeChatWithDelete(
                        this,
                        share,
                        mId,
                        18,
                        isSelf,
                        deleteAnsewr,
                        edit
                    )
                }
            }


        }
        // The settings, the bridge and the clients are installed, and the token cookie is set,
        // before the first loadUrl, so the first request already carries the cookie and the first
        // page events reach these handlers.
        initWebSetting()
        synCookies(url)
        url?.let {
            // Any URL containing MARK_ANALYSIS resets the stored marker-guide value to 0 before
            // loading.
            if (it.contains(RetrofitConfig.MARK_ANALYSIS)) {
                SharePreUtils.setMarkerGuide(0)
            }
            binding.webView.loadUrl(it)
        }
    }

    private fun dealLeftClick() {
        finish() //结束
    }


    /**
     * 加载 URL
     */
    private fun loadUrl() {
        url?.let {
            val b = NetUtils.isNetworkAvailable(this)
            if (b) {
                if (type.equals(question) || type.equals(answer)) {
                    rightView?.visibility = View.VISIBLE
                } else {
                    rightView?.visibility = View.GONE
                }
                url?.let {
                    binding.webView.loadUrl(it)
                }
            } else {
                url?.let {
                    binding.webView.loadUrl(WebConfig.errorUrl)
                }
            }
        }
    }

    /**
     * 加入cookie
     */
    private fun synCookies(url: String?) {
        url?.let {
            val cookieManager = CookieManager.getInstance()
            cookieManager.setAcceptCookie(true)
            if (url.contains("http")) {
                cookieManager.setCookie(
                    url,
                    "token=" + SharePreUtils.getToken()
                )
            }
        }
    }

    fun hideBarProgress() {
        // Posts to the UI thread, so callers on any thread can dismiss the dialog.
        runOnUiThread {
            loadDialog?.dismiss()
        }
    }

    fun showBarProgress() {
        // Builds the loading dialog on first use and then reuses the same instance.
        if (loadDialog == null) {
            loadDialog = DialogUtils.showLoadingWebView(this)
        } else {
            loadDialog?.show()
        }
    }

    /**
     * 添加cookie
     */
    private fun moreSynCookies() {
        var cookie: String? = null
        if (!TextUtils.isEmpty(CookieManager.getInstance().getCookie(url))) {
            cookie = CookieManager.getInstance().getCookie(url)
        }
        if (TextUtils.isEmpty(cookie)) {
            synCookies(url)
        }
    }

    override fun onResume() {
        LogUtils.e("onResume")
        super.onResume()
        moreSynCookies()
        binding.webView.onResume()
    }

    override fun onPause() {
        super.onPause()
        // The page's UnloadPage function runs before the WebView is paused. The TalkingData page
        // record opened in onPageFinished is then closed under the current header text.
        binding.webView.loadUrl("javascript:UnloadPage()")
        binding.webView.onPause()
        TalkingDataSDK.onPageEnd(this, titleView?.text.toString())
    }

    override fun onBackPressed() {
        dealLeftClick()
    }

    /**
     * A back key press finishes the activity. The method returns false for every key.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dealLeftClick()
        }
        return false
    }

    override fun dismissLoading() {
        binding.progressBar.visibility = View.GONE
    }

    override fun showEmptyView() {

    }

    override fun nothing() {

    }

    override fun showLoading() {
        binding.progressBar.visibility = View.VISIBLE
    }

    override fun showToast(message: String) {
        ToastUtils.show_middle(this, message, 0)
    }

    override fun showGlobalLoading() {

    }

    override fun dismissGlobalLoading() {

    }

    override fun deleteAnswerSuccess() {
        // The -1 in the params goes with the "delete" action so that listeners drop the answer
        // with id mId. The activity then closes.
        val finish = UpdateAnswerList("answer", "delete", UpdateAnswerParams(mId, -1))
        EventBus.getDefault().post(finish)
        finish()
    }

    override fun deleteQuestionSuccess() {
        // The stored list position lets the home list remove this question at that index.
        val deleteHomeEvent = DeleteHomeEvent("", position, mId, DeleteHomeEvent.question, 0, 0)
        val finish = UpdateAnswerList("question", "delete", UpdateAnswerParams(mId, -1))
        EventBus.getDefault().post(finish)
        EventBus.getDefault().post(deleteHomeEvent)
        finish()
    }

    override fun setQuestionDetail(result: QuestionResult) {
        // Opens the question editor with the fetched result as its "data" extra.
        result?.let {
            val intent = Intent(this, AskQuestionActivity::class.java)
            intent.putExtra("data", it)
            startActivity(intent)
        }
    }

    override fun setAskDetail(result: AskResult) {
        // Opens the answer editor with the fetched result as its "data" extra.
        result?.let {
            val intent = Intent(this, AnswerActivity::class.java)
            intent.putExtra("data", it)
            startActivity(intent)
        }
    }

    /**
     * The mId parameter shadows the field. The icon, the toast, the analytics call and the
     * broadcast happen only while collectionImage is set. The flag toggles in every case.
     */
    override fun collectSuccess(mId: Long) {
        isCollect = !isCollect
        if (collectionImage != null) {
            if (isCollect) {
                collectionImage!!.setImageDrawable(resources.getDrawable(R.mipmap.ic_collectioned, null))
                showToast("收藏成功")
                favourite(this, "收藏", "交易", 0, 0)
            } else {
                collectionImage!!.setImageDrawable(resources.getDrawable(R.mipmap.ic_collection, null))
                showToast("已移除收藏")
                favourite(this, "取消收藏", "交易", 0, 0)
            }

            val tradeCollectParam = TradeCollectParam(mId, isCollect)
            val event = TradeCollectEvent("updateFavoriteStatus", tradeCollectParam)
            EventBus.getDefault().post(event)
        }
    }

    override fun onDestroy() {
        // The WebView is detached from its parent before loading stops and destroy runs.
        // super.onDestroy is called last.
        if (binding.webView != null) {
            val parent = binding.webView.parent
            if (parent != null) {
                (parent as ViewGroup).removeView(binding.webView)
            }
            binding.webView.clearHistory()
            binding.webView.stopLoading()
            binding.webView.clearHistory()
            binding.webView.removeAllViews()
            binding.webView.destroy()
        }
        super.onDestroy()
    }

    /**
     * Runs when edit is chosen in the share sheet. Code 18 loads the answer detail for editing;
     * any other code loads the question detail.
     */
    val edit: (Long, Int) -> Unit = { id: Long, type: Int ->
        // 18: answer detail, otherwise question detail
        if (type == 18) {
            presenter.getAskDetail(id)
        } else {
            presenter.getQuestionDetail(id)
        }


    }

    /**
     * Forwards the question id from the share sheet to the presenter. Success comes back as
     * deleteQuestionSuccess.
     */
    private val deleteQuest: (questionId: Long) -> Unit = {
        presenter.deleteQuestion(it)
    }

    /**
     * Forwards the answer id to the presenter. Success comes back as deleteAnswerSuccess.
     */
    private val deleteAnsewr: (ask_id: Long) -> Unit = {
        presenter.deleteAnswer(it)
    }

    /**
     * The branches are tried in order and only the first match runs. For example, a
     * DeleteHomeEvent for an answer is taken by the earlier DeleteHomeEvent branch and never
     * reaches the later one. Values are placed inside single-quoted javascript: URLs that call
     * functions defined by the page.
     */
    override fun onEvent(event: Any?) {
        super.onEvent(event)
        moreSynCookies()
        // The reload event always reloads the launch URL, not the page currently shown.
        if (event is String && event == EventConfig.reload) {
            url?.let {
                binding.webView.loadUrl(it)
            }
        } else if (event is CommentMainpartDelete) { //删除提问
            // Only type 1 is handled. The activity posts a home-list delete for event.questionId
            // with position 1 and a null-params answer-list delete, then closes. Other types are
            // ignored.
            if (event.type == 1) {//删除提问
                val deleteHomeEvent =
                    DeleteHomeEvent("webView", 1, event.questionId, DeleteHomeEvent.question, 0, 0)
                EventBus.getDefault().post(deleteHomeEvent)
                val finish = UpdateAnswerList("answer", "delete", null)
                EventBus.getDefault().post(finish)
                finish()
            }
        } else if (event is DeleteHomeEvent && event.operationType == DeleteHomeEvent.answer) {
            if (event.operationType == DeleteHomeEvent.answer) {
                val param = UpdateAnswerParams(event.id, 0)
                // Tells the page to drop the answer with this id. The 0 goes in the count slot of
                // the params.
                val function = "javascript:UpdateAnswerList('delete','" + gson.toJson( param) + "')"
                binding.webView.loadUrl(function)
            }

            // 更新问答详情列表效果
        } else if (event is UpdateAnswerList) {
            // Forwards the event's action and JSON params to the page's UpdateAnswerList. When an
            // answer is deleted while a question detail page is shown, a questionComment update
            // for mId is also posted so that other screens can refresh the question.
            val json = gson.toJson(event.params)
            val function = "javascript:UpdateAnswerList('" + event.action + "','" + json + "')"
            LogUtils.e("111更新回答列表：$function")
            binding.webView.loadUrl(function)
            if (event.action == "delete" && event.type == answer) {
                if (url?.contains("question/detail") == true) {
                    val questionUpdateParams =
                        QuestionUpdateParams(WebConfig.questionComment, mId, false, -1, false)
                    EventBus.getDefault().post(questionUpdateParams)
                }
            }
        } else if (event is CallBackParams) {
            // Calls the function named in the event with its params as one quoted string argument.
            val function = "javascript:" + event.func + "('" + event.params + "')"
            binding.webView.loadUrl(function)
        } else if (event is AnserResult) {
            // The whole AnserResult is serialised and handed to the page's CreateAnswerCallback.
            val json = gson.toJson(event)
            val function = "javascript:CreateAnswerCallback('" + json + "')"
            LogUtils.e("回答问题参数：$function")
            binding.webView.loadUrl(function)
        } else if (event == "finish" || event == "QAREFRESH") {
            finish()
        } else if (event is DeleteHomeEvent) {
            when {
                // Question deletions map to the page's UpdateQuestionList, using the same delete
                // payload shape as answers.
                event.operationType == DeleteHomeEvent.question -> {
                    val param = UpdateAnswerParams(event.id, 0)
                    val function = "javascript:UpdateQuestionList('delete','" + gson.toJson( param) + "')"
                    binding.webView.loadUrl(function)
                }
                event.operationType == DeleteHomeEvent.answer -> {
                    val param = UpdateAnswerParams(event.id, 0)
                    val function = "javascript:UpdateAnswerList('delete','" + gson.toJson( param) + "')"
                    binding.webView.loadUrl(function)
                }
            }
        } else if (event is SendEvent) {
            // Wrapped in runOnUiThread because WebView calls must run on the UI thread, and this
            // event may arrive on another thread.
            runOnUiThread {
                LogUtils.e("BaseWebActivity 我的动态 sendEvent")
                val function = "javascript:" + event.func + "('" + event.params + "')"
                LogUtils.e("-----$function")
                binding.webView.loadUrl(function)
            }
        } else if (event is QuestionUpdateParams) {
            // 更新问答详情列表效果
            if (url?.contains("question/detail") == true) {
                // Only question detail pages react. answerVote maps to the page action updateVote
                // and answerComment maps to updateComment. Both send the id, count, collected flag
                // and vote flag. Other types are ignored.
                if (event.type == WebConfig.answerVote) {
                    val param = UpdateAnswerParams(
                        event.id, event.num, event.isCollected,
                        event.isVote
                    )
                    val function = "javascript:UpdateAnswerList('updateVote','" + gson.toJson(param) + "')"
                    LogUtils.e("更新回答列表：$function")
                    binding.webView.loadUrl(function)
                } else if (event.type == WebConfig.answerComment) {
                    val param = UpdateAnswerParams(
                        event.id, event.num, event.isCollected,
                        event.isVote
                    )
                    val function =
                        "javascript:UpdateAnswerList('updateComment','" + gson.toJson(param) + "')"
                    LogUtils.e("更新回答列表：$function")
                    binding.webView.loadUrl(function)
                }

            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebSetting() {
        // JavaScript and DOM storage are enabled. Mixed content is always allowed, and zoom works
        // without the on-screen controls. The fixed user agent string marks requests as coming
        // from the app.
        binding.webView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null)
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.cacheMode = WebSettings.LOAD_DEFAULT
        binding.webView.settings.blockNetworkImage = false
        binding.webView.settings.domStorageEnabled = true
        binding.webView.settings.setGeolocationEnabled(true)
        binding.webView.settings.databaseEnabled = true
        binding.webView.settings.allowFileAccess = true
        binding.webView.settings.displayZoomControls = false
        // 设置缩放
        binding.webView.settings.builtInZoomControls = true
        binding.webView.settings.setSupportMultipleWindows(false)
        binding.webView.settings.userAgentString =
            "HybridAPP Android GreenNest AppAndroidVersion/3.9.0"
        binding.webView.settings.javaScriptCanOpenWindowsAutomatically = true
        binding.webView.settings.allowUniversalAccessFromFileURLs = true
        binding.webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        val qasi =
            QASettingInterface(
                this,
                share,
                forward,
                forwardImage,
                save
            )
        // The bridge gets the launch URL. It gets a delete event only when both the operation type
        // and the list position are known.
        qasi.setPath(url)
        if (operationType != -1 && position != -1) {
            qasi.setDeleteEvent(DeleteHomeEvent("webView", position, mId, operationType, 0, 0))
        }
        // The bridge is exposed to the page under this name only when the launch URL starts with
        // the app's web base URL.
        if (url?.startsWith(RetrofitConfig.getWebUrl()) == true) {
            binding.webView.addJavascriptInterface(
                qasi,
                "greenNestApp"
            )
        }
        // Any download is handed to an ACTION_VIEW intent for another app. If no app handles the
        // URI, startActivity throws ActivityNotFoundException.
        binding.webView.setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
            val uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(intent)
        }
        binding.webView.webViewClient = object : BaseWebViewClient(
            WebViewTimeoutHandle(
                binding.webView,
                rightView
            )
        ) {
            // HTTP error responses only log and hide the loading dialog. The page stays as loaded.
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
                // Cancelling the handler aborts the load whenever there is any certificate error.
                handler.cancel()
                hideBarProgress()
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                // No loading dialog is shown for the error page itself.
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
                LogUtils.e(TAG, "request = ${request.url} -- method = ${request.method}")
                LogUtils.e(TAG, "onReceivedError" + error?.errorCode + "--" + error?.description + " --" + request.isForMainFrame)
                // Only a failed GET with the disconnected description switches to the error page.
                // isForMainFrame is not checked, so a failing sub-resource also triggers the
                // switch. Every other error only sets isError and logs.
                if ("GET" == request.method && error?.description == "net::ERR_INTERNET_DISCONNECTED"
                ) {
                    LogUtils.e(TAG, "net::ERR_INTERNET_DISCONNECTED 执行到了")
                    view?.loadUrl(WebConfig.errorUrl)
                    hideBarProgress()
                }
            }

            /**
             * 页面加载完成
             */
            override fun onPageFinished(view: WebView, url: String) {
                // The dialog is hidden here only for pages outside the web base URL.
                if (!url.startsWith(RetrofitConfig.getWebUrl())) {
                    hideBarProgress()
                }
                title = titleView?.text as String?
                LogUtils.e("onPageFinished  title = $title  view title = ${view.title}")
                // When the header shows either of these two fixed titles, it is replaced by the
                // document title, unless the page reports the same failure title.
                if (title == "绿巢" || title == "网页无法打开") {
                    if (title != view.title
                        && view.title != "网页无法打开"
                    ) {
                        titleView?.text = view.title
                    }
                }
                // When the header is empty, a document title without a dot is set at once. Any
                // other title, including one with a dot, is still set, but from a coroutine
                // launched on lifecycleScope.
                if (TextUtils.isEmpty(title) && view.title?.contains(".") == false) {
                    titleView?.text = view.title
                } else if (TextUtils.isEmpty(title)) {
                    lifecycleScope.launch {
                        titleView?.text = view.title
                    }
                }

                // Opens a TalkingData page record only for own-site pages. onPause closes it.
                if (url.startsWith(RetrofitConfig.getWebUrl())) {
                    TalkingDataSDK.onPageBegin(this@AnswerDetailWebViewActivity, titleView?.text.toString())
                }
                super.onPageFinished(view, url)

            }

            override fun shouldInterceptRequest(
                view: WebView,
                request: WebResourceRequest
            ): WebResourceResponse? {

                // A response from the proxy is returned as is. A null response falls back to the
                // default WebView loading.
                val shouldInterceptRequest = WebViewInterceptRequestProxy.shouldInterceptRequest(request)
                return shouldInterceptRequest ?: super.shouldInterceptRequest(view, request)
            }

            override fun shouldOverrideUrlLoading(
                webView: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // Passes the bridge to bridgeOnlyOnOwnSite for every navigation. Returning false
                // lets the WebView load the URL itself.
                bridgeOnlyOnOwnSite(webView, request, qasi)
                return false
            }
        }
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onJsAlert(
                view: WebView,
                url: String,
                message: String,
                result: JsResult
            ): Boolean {

                // Returning false leaves alert handling to the WebView's default behaviour.
                return false
            }

            override fun onProgressChanged(view: WebView, newProgress: Int) {

            }

            override fun onCreateWindow(
                view: WebView,
                isDialog: Boolean,
                isUserGesture: Boolean,
                resultMsg: Message
            ): Boolean {
                return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                LogUtils.e("onReceivedTitle = $title textView title = ${titleView?.text}")
                // The page title is used only when it is non-empty, contains no dot, and the
                // header is still empty.
                if (!TextUtils.isEmpty(title) && title?.contains(".") == false) {
                    if (TextUtils.isEmpty(titleView?.text)) {
                        titleView?.text = title
                    }
                }
            }
        }
    }

    fun reload() {
        // Posts to the UI thread, since loadUrl touches the WebView.
        runOnUiThread {
            loadUrl()
        }
    }

    fun pageStatistics(gsonParam: PageStatisticsParams) {
        runOnUiThread {
            // "begin" opens a TalkingData page record under the given name; any other state closes
            // it.
            if (gsonParam.state == "begin") {
                TalkingDataSDK.onPageBegin(this, gsonParam.name)
            } else {
                TalkingDataSDK.onPageEnd(this, gsonParam.name)
            }
        }
    }
}
