/*
 * Shows a web page in a titled activity and connects it to native features. The companion launch
 * helpers pass title, URL, type, id and position extras, which initData reads. initData then sets
 * up the title-bar share button, the WebView settings, a token cookie and a JavaScript bridge
 * object. Native results reach the page as "javascript:" URLs loaded into the same WebView; they
 * come from the condition-selector launcher, EventBus events in onEvent, and presenter callbacks
 * for read state, collection and video auth. A page file-upload request is held in uploadMessage
 * while permission prompts, a picker dialog and onActivityResult run, and those paths end by
 * passing the callback a result or null and clearing it. The current title text decides back
 * navigation and which broadcast events a given instance applies to its page.
 */
package com.zalratix.nest.base

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Message
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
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
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope

import com.donkingliang.imageselector.utils.ImageSelector
import com.zalratix.nest.App
import com.zalratix.nest.GreenFileProvider
import com.zalratix.nest.MainActivity
import com.zalratix.nest.R
import com.zalratix.nest.aliyunpalyer.AliyunPlayerSkinActivity
import com.zalratix.nest.bean.CallBackParams
import com.zalratix.nest.bean.DetailParams
import com.zalratix.nest.bean.FileParams
import com.zalratix.nest.bean.PageStatisticsParams
import com.zalratix.nest.bean.PictureParams
import com.zalratix.nest.bean.ProvinceBean
import com.zalratix.nest.bean.PublishCallBackParams
import com.zalratix.nest.bean.SubscribeCategory
import com.zalratix.nest.bean.UpdateSubscribeAreaParams
import com.zalratix.nest.bean.UpdateSubscribeCategoryParams
import com.zalratix.nest.bean.UpdateSubscribeDomainParams
import com.zalratix.nest.bean.WebEvent
import com.zalratix.nest.databinding.ActivityBaseWebBinding
import com.zalratix.nest.event.CricleCollectEvent
import com.zalratix.nest.event.DeleteHomeEvent
import com.zalratix.nest.event.DeleteReadEvent
import com.zalratix.nest.event.EventConfig
import com.zalratix.nest.event.SendEvent
import com.zalratix.nest.event.TradeCollectEvent
import com.zalratix.nest.event.TradeCollectParam
import com.zalratix.nest.event.UpdateWebListEvent
import com.zalratix.nest.event.UpdateWebParams
import com.zalratix.nest.home.bean.FieldBean
import com.zalratix.nest.home.bean.FieldScreenBean
import com.zalratix.nest.home.bean.RecommendBean
import com.zalratix.nest.home.bean.ShareResult
import com.zalratix.nest.home.bean.VideoAuthBean
import com.zalratix.nest.home.presenter.PlayVideoPresenter
import com.zalratix.nest.home.presenter.ReadPresenter
import com.zalratix.nest.home.view.IPlayVideoView
import com.zalratix.nest.home.view.IReadView
import com.zalratix.nest.lib.ConditionSelectorActivity
import com.zalratix.nest.lib.bean.ConditionBean
import com.zalratix.nest.lib.bean.QuestionUpdateParams
import com.zalratix.nest.lib.bean.UpdateAnswerList
import com.zalratix.nest.lib.bean.UpdateAnswerParams
import com.zalratix.nest.lib.bean.UpdateCompanyParam
import com.zalratix.nest.lib.bean.UpdateQuestion
import com.zalratix.nest.net.RetrofitConfig
import com.zalratix.nest.net.RetrofitUtils
import com.zalratix.nest.net.WebConfig
import com.zalratix.nest.service.AppService
import com.zalratix.nest.talkdata.favourite
import com.zalratix.nest.talkdata.subscriptionManagementButton
import com.zalratix.nest.trad.presenter.TradDetailPresenter
import com.zalratix.nest.trad.view.ITradDetailView
import com.zalratix.nest.utils.ImagePreviewUtils
import com.zalratix.nest.utils.PermissionUtil
import com.zalratix.nest.utils.WebRouteUtils
import com.zalratix.nest.utils.getValueByName
import com.zalratix.nest.utils.showBottomShareCompany
import com.zalratix.nest.utils.showBottomShareWeChat
import com.zalratix.nest.webView.BaseWebViewClient
import com.zalratix.nest.webView.WebViewInterceptRequestProxy
import com.google.gson.Gson
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.FileUtil
import com.sylabex.base.utils.ImageUtil
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.NetUtils
import com.sylabex.base.utils.ScreenUtil
import com.sylabex.base.utils.SharePreUtils
import com.sylabex.base.utils.ToastUtils
import com.tendcloud.tenddata.TalkingDataSDK

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.ArrayList
import java.util.HashMap

import kotlinx.coroutines.launch

import okhttp3.ResponseBody

import org.greenrobot.eventbus.EventBus

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements the trade-detail, video and read presenter views, so presenter callbacks such as
 * collectSuccess, videoAuthSuccess and setReadStateSuccess come back into this activity and update
 * its dialogs and flags.
 */
class BaseWebActivity : BaseShareActivityWithTitle(), ITradDetailView , IPlayVideoView, IReadView {
    companion object {
        /**
         * The extra keys "title", "url" and "type" must match the keys initData reads. No "id" is
         * put here, so initData sees 0 and falls back to the "id" query parameter of the URL.
         */
        fun lauch(context: Context, title: String?, url: String?, type: String?) {
            val intent = Intent(context, BaseWebActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("url", url)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }

        /**
         * Also stores the Parcelable under "params". initData keeps it in companyParam, and
         * hideBarProgress hands it to dealSubCompany after a page load whose title matches the
         * customization-management title.
         */
        fun lauchWithCompanyParam(context: Context, title: String?, url: String?, type: String?, param: UpdateCompanyParam) {
            val intent = Intent(context, BaseWebActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("url", url)
            intent.putExtra("type", type)
            intent.putExtra("params", param)
            context.startActivity(intent)
        }

        /**
         * A null id is read back as the default 0 in initData, which then tries the URL's "id"
         * query parameter instead.
         */
        fun lauch(context: Context, title: String?, url: String?, type: String?, id: Long?) {
            val intent = Intent(context, BaseWebActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("url", url)
            intent.putExtra("type", type)
            intent.putExtra("id", id)
            context.startActivity(intent)
        }

        /**
         * Puts the same three extras as the three-argument lauch. Any change in behaviour comes
         * from the type value alone; for example, type "link" makes onPageFinished hide the
         * loading dialog on every finished page.
         */
        fun lauchLink(context: Context, title: String?, url: String?, type: String?) {
            val intent = Intent(context, BaseWebActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("url", url)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }

        /**
         * Adds "position". initWebSetting attaches a DeleteHomeEvent to the bridge only when this
         * position and a mapped operationType are both present, that is, neither is -1.
         */
        fun lauch(context: Context, title: String?, url: String?, type: String?, id: Long?, position: Int?) {
            val intent = Intent(context, BaseWebActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("url", url)
            intent.putExtra("type", type)
            intent.putExtra("id", id)
            intent.putExtra("position", position)
            context.startActivity(intent)
        }

        //交易
        const val trade = "business"

        //专栏
        const val special = "special"

        //技术
        const val technolog = "technolog"

        //领导讲话
        const val leaderSpeech = "leaderSpeech"

        //资讯解读
        const val reference = "explain"

        //专利
        const val patent = "patent"

        //标准
        const val standard = "standard"

        //政策
        const val policy = "policy"

        //政策解读
        const val policyExplain = "policyExplain"

        //建设项目
        const val project = "project"

        //招投标
        const val bid = "bid"

        //企业库
        const val company = "company"

        //企业分析
        const val enterpriseAnalysis = "enterpriseAnalysis"

        //精选定制
        const val subscribe = "subscribe"

        /**
         * These are request codes for startActivityForResult. onActivityResultAboveL branches on
         * them to tell a camera capture from an image-selector result.
         */
        private const val CAR_RESULT_CODE = 10001
        private const val FILE_CHOOSER_RESULT_CODE = 10000
    }

    /**
     * Set to 1 when the user chooses camera or album, so the picker dialog's dismiss listener
     * leaves the pending upload callback alone. It is reset to 0 whenever a result or null is
     * delivered, so a plain cancel of the next dialog answers the page with null.
     */
    var resultSelectPic: Int = 0

    /**
     * The content type tag from the launch intent. It picks the title-bar button visibility, the
     * operationType used for read-list removal, and the share dialog shown on click.
     */
    private var type: String? = null
    /**
     * Stays -1 for types with no DeleteHomeEvent mapping (for example company or
     * enterpriseAnalysis). initWebSetting treats -1 as "no delete event to attach".
     */
    private var operationType = -1

    private var position = -1
    /**
     * The content id used by the share dialogs, the collect request and read-list events. It comes
     * from the intent, then the URL's id parameter, and can later be replaced by dealShareUI.
     */
    private var mId: Long = 0
    /**
     * The collected state shown in the trade dialog. collectSuccess flips it after each successful
     * collect request instead of reading the server state.
     */
    private var isCollect: Boolean = false
    /**
     * Whether the content is in the read list. It picks the read dialog label, and onStop uses it
     * to decide whether to tell an open reading list to drop this item.
     */
    private var isAddRead: Boolean = false
    private var loadDialog: Dialog? = null
    private var isError = false
    /**
     * Holds the icon from the most recently opened read dialog, so setReadStateSuccess can update
     * it when the presenter answers after the dialog was built.
     */
    private var readImageView: ImageView? = null
    /**
     * Holds the icon from the last trade dialog, so collectSuccess can swap it; while it is null,
     * collectSuccess also skips its toast and broadcast.
     */
    private var collectionImage: ImageView? = null
    private var url: String? = null
    private var companyParam: UpdateCompanyParam? = null
    private var publishCallback: PublishCallBackParams? = null
    private var bottomDialog: Dialog? = null
    private lateinit var binding: ActivityBaseWebBinding
    /**
     * Filled from the page by dealShareUI; only the value 2 makes the title-bar share button
     * visible.
     */
    private var auditStatus = 0
    private val gson = Gson()
    private lateinit var presenter: TradDetailPresenter
    private lateinit var playPresenter: PlayVideoPresenter
    private lateinit var readPresenter: ReadPresenter
    /**
     * True while the page's fullscreen custom view is shown. It is cleared 800 ms after the view
     * is hidden, not right away.
     */
    private var mIsShowVideo = false
    /**
     * The WebView's pending file-chooser callback. It must get exactly one onReceiveValue per
     * chooser request, or the WebView will not open a chooser again; each delivery path here nulls
     * it afterwards.
     */
    var uploadMessage: ValueCallback<Array<Uri>>? = null
    /**
     * Target file for the camera capture. openCamera creates it, the permission paths reset it to
     * null before showing the picker, and the camera result branch compresses the file at this
     * path.
     */
    private var cameraSavePath: File? = null
    private var uri: Uri? = null
    /**
     * The last file-preview request from the page. It is kept so the write-storage permission
     * callback can resume previewFile after the user grants access.
     */
    private var fileEvent: FileParams? = null
    /**
     * Orientation flag stored by playVideo and passed to the video player when the auth result
     * arrives.
     */
    private var mIsHorizontalScreen = false
    /**
     * Handles the storage request made for a page upload. The first denied entry shows a toast,
     * records the denial and answers the page with null. If all are granted, it shows the picker
     * when camera access is also held, and otherwise goes back to dealPermission to ask for the
     * camera.
     */
    private val storagePermissions =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            val allGranted = true
            // The loop returns at the first denied entry, so entries after it are not logged or
            // checked.
            for (entry in it.entries) {
                val key = entry.key
                val value = entry.value
                LogUtils.e("权限 $key  = $value")
                if (value != true) {
                    showToast("请打开权限，否则无法使用此功能")
                    permissionDialog?.dismiss()
                    // The stored denial flag makes dealStoragePermission and the file-preview path
                    // skip the top explanation note on later requests.
                    SharePreUtils.setStoragePermissionsDenied(true)
                    uploadMessage!!.onReceiveValue(null)
                    uploadMessage = null
                    return@registerForActivityResult
                }
            }
            if (allGranted) {
                permissionDialog?.dismiss()
                if (PermissionUtil.hasPermission(this, Manifest.permission.CAMERA)) {
                    cameraSavePath = null
                    permissionDialog?.dismiss()
                    showSelectPicDialog()
                    return@registerForActivityResult
                } else {
                    dealPermission()
                }
            }
        }

    /**
     * Handles the storage request made for previewing a downloaded file. Unlike the upload
     * launchers, a denial has no upload callback to answer. A grant resumes previewFile with the
     * stored fileEvent, and does nothing if none is stored.
     */
    private val storageWriterPermissions =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            val allGranted = true
            for (entry in it.entries) {
                val key = entry.key
                val value = entry.value
                LogUtils.e("权限 $key  = $value")
                if (value != true) {
                    showToast("请打开权限，否则无法使用此功能")
                    SharePreUtils.setStoragePermissionsDenied(true)
                    permissionDialog?.dismiss()
                    return@registerForActivityResult
                }
            }
            if (allGranted) {
                permissionDialog?.dismiss()
                if(fileEvent != null){
                    previewFile(fileEvent!!)
                }
            }
        }

    /**
     * Handles the camera request made for a page upload. A denial records the camera-denied flag
     * and answers the page with null. A grant shows the picker if write-storage access is already
     * held, and otherwise moves on to dealStoragePermission.
     */
    private val permissions =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            val allGranted = true
            for (entry in it.entries) {
                val key = entry.key
                val value = entry.value
                LogUtils.e("权限 $key  = $value")
                if (value != true) {
                    showToast("请打开权限，否则无法使用此功能")
                    permissionDialog?.dismiss()
                    SharePreUtils.setCameraPermissionsDenied(true)
                    uploadMessage!!.onReceiveValue(null)
                    uploadMessage = null
                    return@registerForActivityResult
                }
            }
            if (allGranted) {
                permissionDialog?.dismiss()
                if (PermissionUtil.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    cameraSavePath = null
                    permissionDialog?.dismiss()
                    showSelectPicDialog()
                    return@registerForActivityResult
                } else {
                    dealStoragePermission()
                }
            }
        }

    /**
     * These accessors expose the launchers. The launchers are created in field initializers
     * because registerForActivityResult has to be called before the activity reaches STARTED.
     */
    fun getStoragePermissions() = storagePermissions
    fun getPermissions() = permissions
    /**
     * Passed as the read-toggle callback into the share dialogs. It maps a dialog tag to the
     * category code that readPresenter.setReadState expects; for example, tag 8 becomes
     * setReadState(id, 5L). Tags not listed, such as 0, 5 or 20, do nothing.
     */
    val read: (id: Long, tag: Int) -> Unit = { id, tag ->
        when (tag) {
            //专利
            8 ->
                readPresenter.setReadState(id, 5L)

            //技术
            11 ->
                readPresenter.setReadState(id, 6L)

            //标准
            19 ->
                readPresenter.setReadState(id, 4L)

            //政策
            13 ->
                readPresenter.setReadState(id, 0L)

            //政策解读
            14 ->
                readPresenter.setReadState(id, 1L)

            //领导讲话
            15 ->
                readPresenter.setReadState(id, 2L)

            //资讯解读
            16 ->
                readPresenter.setReadState(id, 3L)
        }
    }
    /**
     * Creates the binding here. binding is lateinit, so code that touches binding.webView needs
     * this to have run first.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBaseWebBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * Creates the three presenters before anything can call back into this view, then reads the
     * launch extras and sets up the title bar, the WebView and the first load.
     */
    override fun initData() {
        readPresenter = ReadPresenter(this)
        presenter = TradDetailPresenter(this)
        playPresenter = PlayVideoPresenter(this)
        companyParam = intent.getParcelableExtra("params")
        url = intent.getStringExtra("url")
        // Pages whose URL contains the subscription statistics, manage or package paths get a
        // white status bar and title bar; all other URLs keep the base class colours.
        if ((url?.contains("mine/subscribe/statistics") == true) || (url?.contains(
                "mine/subscribe/manage"
            ) == true) || (url?.contains(
                "mine/subscribe/package") == true)
               ){
            setStatusBarColor(R.color.white)
            titleBar?.setBackgroundResource(R.color.white)
        }
        if (companyParam != null) {
            LogUtils.e("companyParam不等于null")
        } else {
            LogUtils.e("companyParam等于null")
        }
        type = intent.getStringExtra("type")
        // When the extra is missing or null, the id defaults to 0, which triggers the URL fallback
        // below.
        mId = intent.getLongExtra("id", 0)
        position = intent.getIntExtra("position", -1)
        // This fallback parses the URL's "id" query parameter. If getValueByName returns "123",
        // mId becomes 123. If it returns a non-numeric value, toLong throws, the error is only
        // logged, and mId stays 0.
        if (mId == 0L) {
            val key = url?.let { getValueByName(it, "id") }
            if (!TextUtils.isEmpty(key)) {
                try {
                    mId = key!!.toLong()
                } catch (e: Exception) {
                    LogUtils.e(e.message)
                }
            }
        }
        val title = intent.getStringExtra("title")
        LogUtils.e("webView 地址 = $url title = $title type = $type")
        // An empty title extra leaves the title view empty. onReceivedTitle and onPageFinished
        // then fill it from the page's own title.
        if (!TextUtils.isEmpty(title)) {
            titleView!!.text = title
        }
        // Decides whether the title-bar right button is shown. A null type or an unlisted type
        // hides it; trade is not in the visible list. For enterpriseAnalysis, the button contents
        // are replaced by a 53×24 dp text button centred in the right view.
        when (type) {
            null -> {
                rightView?.visibility = View.GONE
            }
            special, leaderSpeech, reference, patent, policy,
            project, bid, policyExplain, company, standard, technolog -> {
                rightView?.visibility = View.VISIBLE
            }

            "enterpriseAnalysis" -> {
                rightView?.removeAllViews()
                val textView = TextView(this)
                textView.setText("定制")
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                textView.setTextColor(resources.getColor(R.color.white, null))
                textView.background = resources.getDrawable(R.drawable.publish_bg_green)
                textView.gravity = Gravity.CENTER
                val layoutParams: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(
                    ScreenUtil.dip2px(53f), ScreenUtil.dip2px(24f)
                )
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
                rightView?.addView(textView, layoutParams)
                rightView?.visibility = View.VISIBLE
            }
            else -> {
                rightView?.visibility = View.GONE
            }
        }
        // Maps the type to a DeleteHomeEvent operation constant. Types not listed here keep -1, so
        // onStop's DeleteReadEvent and the bridge's delete event carry no valid operation for
        // them.
        when (type) {
            special -> {
                operationType = DeleteHomeEvent.special
            }
            leaderSpeech -> {
                operationType = DeleteHomeEvent.leaderSpeech
            }
            reference -> {
                operationType = DeleteHomeEvent.reference
            }
            trade -> {
                operationType = DeleteHomeEvent.trade
            }
            patent -> {
                operationType = DeleteHomeEvent.patent
            }
            policy -> {
                operationType = DeleteHomeEvent.policy
            }
            project -> {
                operationType = DeleteHomeEvent.project
            }
            bid -> {
                operationType = DeleteHomeEvent.bid
            }
            policyExplain -> {
                operationType = DeleteHomeEvent.policyExplain
            }
            standard -> {
                operationType = DeleteHomeEvent.standard
            }
            technolog -> {
                operationType = DeleteHomeEvent.technolog
            }
        }
        leftView?.setOnClickListener {
            dealLeftClick()
        }
        // The enterpriseAnalysis button goes straight to subscription management and returns
        // before any share tag is computed.
        rightView?.setOnClickListener {
            if (type == "enterpriseAnalysis") {
                subscriptionManagementButton(this@BaseWebActivity, "企业分析")
                WebRouteUtils.gotoSubscribeManagerActivityWithParam(
                    this@BaseWebActivity, "manage", 2
                )
                return@setOnClickListener
            }
            // tag stays 0 for types without a branch, such as company. Those types fall to the
            // read-list share dialog, where the read lambda ignores tag 0.
            var tag = 0
            when (type) {
                //交易
                trade -> {
                    // Some branches also send a "more button" analytics event whose label names
                    // the section.
                    tag = 5
                    var map = HashMap<String, Any>()
                    map.put("morebuttomclick_type", "交易")
                    TalkingDataSDK.onEvent(this@BaseWebActivity, "morebuttomclick", 0.0, map);
                }
                //专栏
                special -> {
                    tag = 20
                }
                //技术
                technolog -> {
                    tag = 11
                    var map = HashMap<String, Any>()
                    map.put("morebuttomclick_type", "技术")
                    TalkingDataSDK.onEvent(this@BaseWebActivity, "morebuttomclick", 0.0, map);
                }
                //领导讲话
                leaderSpeech -> {

                    tag = 15
                }
                //资讯解读
                reference -> {
                    tag = 16
                }

                //专利
                patent -> {
                    tag = 8
                    var map = HashMap<String, Any>()
                    map.put("morebuttomclick_type", "专利")
                    TalkingDataSDK.onEvent(this@BaseWebActivity, "morebuttomclick", 0.0, map);
                }
                //标准
                standard -> {

                    tag = 19
                }
                //政策
                policy -> {

                    tag = 13
                }
                //政策解读
                policyExplain -> {

                    tag = 14
                }
                //建设项目
                project -> {
                    var map = HashMap<String, Any>()
                    map.put("morebuttomclick_type", "拟建")
                    TalkingDataSDK.onEvent(this@BaseWebActivity, "morebuttomclick", 0.0, map);
                    tag = 12
                }
                //招投标
                bid -> {
                    var map = HashMap<String, Any>()
                    map.put("morebuttomclick_type", "招投标")
                    TalkingDataSDK.onEvent(this@BaseWebActivity, "morebuttomclick", 0.0, map);
                    tag = 9
                }
            }
            // Chooses the dialog for the tag. Tags 12 and 9 get the company share sheet, 20 gets
            // the share-only sheet, 5 gets the trade sheet with a collect button, and 8 gets the
            // read sheet with forward and image sharing. Every other tag, for example 11 or 13,
            // gets the share sheet with a read toggle but no forward. share, forward and
            // createImage are inherited members passed in as callbacks.
            when (tag) {
                12 ->
                    showBottomShareCompany(
                        this, share, mId, 12, forward, createImage, binding.webView
                    )
                20 ->
                    showBottomShareWeChat(this, share, mId, 20)
                5 ->
                    showBottomShareTrade(
                        this, share, mId, 5, forward, createImage, binding.webView
                    )
                8 -> {
                    showBottomShareRead(
                        this, share, read, mId, 8, forward, createImage, binding.webView, isAddRead
                    )
                }

                9 -> {
                    showBottomShareCompany(
                        this, share, mId, 9, forward, createImage, binding.webView
                    )
                }
                else -> showBottomShareWeChatWithRead(this, share, read, mId, tag, isAddRead)
            }
        }
        // Settings, client and bridge are installed, and the token cookie is set, before the first
        // loadUrl, so the first request already carries the cookie and can reach the bridge.
        initWebSetting()
        synCookies(url)
        if (url != null) {
            // Opening the marker-analysis page resets the stored marker guide value to 0.
            if (url!!.contains(RetrofitConfig.MARK_ANALYSIS)) {
                SharePreUtils.setMarkerGuide(0)
            }
            binding.webView.loadUrl(url!!)
        }
    }

    /**
     * Receives the ConditionSelectorActivity result and pushes the selection into the page through
     * UpdateSubscribe(action, json). The result's "type" extra picks the action. A result with no
     * data Intent is ignored. The "data" list is expected to be present; an empty list still sends
     * an empty JSON list.
     */
    private val launcher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        val data = it.data
        if (data != null) {
            val conditionType = data.getStringExtra("type")
            when (conditionType) {
                "field" -> {
                    // Each selected condition becomes a FieldScreenBean with its flag set to
                    // false, keeping the id, user id and name.
                    val fieldList = ArrayList<FieldScreenBean>()
                    val selectedFieldList =
                        data.getParcelableArrayListExtra<ConditionBean>("data")
                    if (selectedFieldList!!.size > 0) {
                        for (item in selectedFieldList) {
                            val bean = FieldScreenBean(item.id, item.userId, item.name, false)
                            fieldList.add(bean)
                        }
                    }
                    val params = UpdateSubscribeDomainParams(fieldList)
                    // The JSON is placed between single quotes inside the script, so the page
                    // receives it as a string argument and not as an object literal.
                    val jsonStr = "javascript:UpdateSubscribe('updateDomain','${Gson().toJson(params)}')"
                    binding.webView.loadUrl(jsonStr)
                }
                "webArticlefield" -> {
                    val fieldList = ArrayList<FieldScreenBean>()
                    val selectedFieldList =
                            data.getParcelableArrayListExtra<ConditionBean>("data")
                    if (selectedFieldList!!.size > 0) {
                        for (item in selectedFieldList) {
                            val bean = FieldScreenBean(item.id, item.userId, item.name, false)
                            fieldList.add(bean)
                        }
                    }
                    val params = UpdateSubscribeDomainParams(fieldList)
                    val jsonStr = "javascript:UpdateSubscribe('updateArticleDomain','${Gson().toJson(params)}')"
                    binding.webView.loadUrl(jsonStr)
                }
                "subscribeArea" -> {
                    val areaList = ArrayList<String>()
                    val data = data.getParcelableArrayListExtra<ConditionBean>("data")
                    if (data!!.size > 0) {
                        for (item in data) {
                            areaList.add(item.name)
                        }
                    }
                    val params = UpdateSubscribeAreaParams(areaList)
                    val param = Gson().toJson(params)
                    LogUtils.e("参数 = $param")
                    val jsonStr =
                        "javascript:UpdateSubscribe('updateArea','${param}')"
                    binding.webView.loadUrl(jsonStr)
                }
                "service" -> {
                    val categoryList = ArrayList<SubscribeCategory>()
                    val selectedCategoryList =
                        data.getParcelableArrayListExtra<ConditionBean>("data")
                    if (selectedCategoryList!!.size > 0) {
                        for (item in selectedCategoryList) {
                            val bean = SubscribeCategory(item.id, item.name)
                            categoryList.add(bean)
                        }
                    }
                    val params = UpdateSubscribeCategoryParams(categoryList)
                    val param = Gson().toJson(params)
                    LogUtils.e("参数 = $param")
                    val jsonStr =
                        "javascript:UpdateSubscribe('updateCategory','${param}')"
                    binding.webView.loadUrl(jsonStr)
                }
            }
        }
    }

    /**
     * The company update is pushed to the page only when the current URL contains the
     * subscription-centre path. companyParam is then cleared so hideBarProgress will not send it
     * again on later page loads; on other URLs it stays pending.
     */
    private fun dealSubCompany(param: UpdateCompanyParam) {
        val isSuc =
            url != null && (url!!.contains(RetrofitConfig.CENTER_SUBSCRIBE))
        if (isSuc) {
            val param = Gson().toJson(param)
            LogUtils.e("参数 = $param")
            val jsonStr = "javascript:UpdateSubscribe('updateCompany','${param}')"
            binding.webView.loadUrl(jsonStr)
            companyParam = null
        }
    }

    /**
     * Copies the title text into the activity title, then chooses how to leave. Most titles post
     * an EventBus signal so the page that opened this one can refresh, then finish. The orders
     * title instead posts "finish" and brings MainActivity forward, and the remittance-upload
     * title reopens the order centre before finishing.
     */
    private fun dealLeftClick() {
        title = titleView?.text as String?
        when (title) {
            "上传汇款单" -> {
                lauch(this, "", RetrofitConfig.CENTER_ORDER, "")
                finish()
            }
            "我的订单" -> {
                EventBus.getDefault().post("finish")
                gotoMainActivity()
            }
            "绿巢精选" -> {
                EventBus.getDefault().post(EventConfig.SELECTEDREFRESH)
                finish()
            }
            "周报" -> {
                EventBus.getDefault().post("weekly_refresh")
                finish()
            }
            "月报" -> {
                EventBus.getDefault().post(EventConfig.MONTHREFRESH)
                finish()
            }
            "最近访客" -> {
                EventBus.getDefault().post("authSuccess")
                finish()
            }
            "请求管理" -> {
                EventBus.getDefault().post(EventConfig.loadFriendNum)
                finish()
            }
            else -> {
                finish()
            }
        }
    }

    /**
     * Builds the share sheet with a read toggle and hides its forward entry. The two share buttons
     * call s with user id 0 and channel 0 or 1. The read entry calls function, the read lambda,
     * with this dialog's id and tag, and every button dismisses the sheet.
     */
    private fun showBottomShareWeChatWithRead(
        context: FragmentActivity,
        s: (id: Long, uId: Long, channel: Int, type: Int) -> Unit,
        function: (id: Long, type: Int) -> Unit,
        id: Long,
        type: Int,
        isAddRead: Boolean
    ) {
        val view = View.inflate(context, R.layout.dialog_bottom_share_item_read, null)
        var dialog = DialogUtils.showBottomDialog(context, view, true)
        dialog.show()
        val shareWechatF = view.findViewById<View>(R.id.shareWechatF)
        val shareWechatC = view.findViewById<View>(R.id.shareWechatC)
        val shareGreen = view.findViewById<View>(R.id.shareGreen)
        val readView = view.findViewById<View>(R.id.readImage)
        shareGreen.visibility = View.GONE
        val tvRead = view.findViewById<TextView>(R.id.tv_read)
        // The icon is stored in the field, not just locally, so the presenter's answer can update
        // this open sheet.
        readImageView = view.findViewById(R.id.readStatusView)
        if (isAddRead) {
            readImageView!!.setImageResource(R.mipmap.ic_un_read)
            tvRead.text = "移出阅读列表"
        } else {
            readImageView!!.setImageResource(R.mipmap.ic_read)
            tvRead.text = "添加至阅读列表"
        }
        shareWechatF.setOnClickListener {
            s(id, 0, 0, type)
            dialog.dismiss()
        }

        shareWechatC.setOnClickListener {
            s(id, 0, 1, type)
            dialog.dismiss()
        }
        readView.setOnClickListener {
            function(id, type)
            dialog.dismiss()
        }
        val cancelView = view.findViewById<View>(R.id.cancelView)
        cancelView.setOnClickListener {
            dialog.dismiss()
        }
    }

    /**
     * Like the read-toggle sheet, but it also offers forward and create-image actions, which
     * receive the WebView and the same id and tag.
     */
    private fun showBottomShareRead(
        context: FragmentActivity,
        s: (id: Long, uId: Long, channel: Int, type: Int) -> Unit,
        function: (id: Long, type: Int) -> Unit,
        id: Long,
        type: Int,
        forward: (id: Long, tag: Int) -> Unit,
        createImage: (webView: WebView, id: Long, tag: Int) -> Unit,
        webview: WebView,
        isAddRead: Boolean
    ) {
        val view = View.inflate(context, R.layout.dialog_bottom_share_read, null)
        var dialog = DialogUtils.showBottomDialog(context, view, true)
        dialog.show()
        val shareWechatF = view.findViewById<View>(R.id.shareWechatF)
        val shareWechatC = view.findViewById<View>(R.id.shareWechatC)
        val shareGreen = view.findViewById<View>(R.id.shareGreen)
        val shareImage = view.findViewById<View>(R.id.shareImage)
        val readView = view.findViewById<View>(R.id.readView)
        val tvRead = view.findViewById<TextView>(R.id.tv_read)
        this.readImageView = view.findViewById<ImageView>(R.id.readStatusView)
        if (isAddRead) {
            this.readImageView!!.setImageResource(R.mipmap.ic_un_read)
            tvRead.text = "移出阅读列表"
        } else {
            this.readImageView!!.setImageResource(R.mipmap.ic_read)
            tvRead.text = "添加至阅读列表"
        }
        readView.setOnClickListener {
            function(id, type)
            dialog.dismiss()
        }
        shareWechatF.setOnClickListener {
            s(id, 0, 0, type)
            dialog.dismiss()
        }
        shareWechatC.setOnClickListener {
            s(id, 0, 1, type)
            dialog.dismiss()
        }
        shareGreen.setOnClickListener {
            forward(id, type)
            dialog.dismiss()
        }
        shareImage.setOnClickListener {
            createImage(webview, id, type)
            dialog.dismiss()
        }
        val cancelView = view.findViewById<View>(R.id.cancelView)
        cancelView.setOnClickListener {
            dialog.dismiss()
        }
    }

    /**
     * Builds the trade sheet. The collect icon shows isCollect as it was when the sheet opened.
     * The collect button sends the activity's mId, not the id argument, to the presenter, whose
     * answer arrives in collectSuccess.
     */
    private fun showBottomShareTrade(
        context: FragmentActivity,
        s: (id: Long, uId: Long, channel: Int, type: Int) -> Unit,
        id: Long,
        type: Int,
        forward: (id: Long, tag: Int) -> Unit,
        createImage: (webView: WebView, id: Long, tag: Int) -> Unit,
        webview: WebView
    ) {
        val view = View.inflate(context, R.layout.dialog_bottom_share_trade, null)
        var dialog = DialogUtils.showBottomDialog(context, view, true)
        dialog.show()
        val shareWechatF = view.findViewById<View>(R.id.shareWechatF)
        val shareWechatC = view.findViewById<View>(R.id.shareWechatC)
        val shareGreen = view.findViewById<View>(R.id.shareGreen)
        val shareImage = view.findViewById<View>(R.id.shareImage)
        val collection = view.findViewById<View>(R.id.collection)
        this.collectionImage = view.findViewById<ImageView>(R.id.collecImage)
        if (isCollect) {
            collectionImage?.setImageDrawable(resources.getDrawable(R.mipmap.ic_collectioned))
        } else {
            collectionImage?.setImageDrawable(resources.getDrawable(R.mipmap.ic_collection))
        }
        collection.setOnClickListener {
            presenter.collectTrade(mId)
            dialog.dismiss()
        }
        shareWechatF.setOnClickListener {
            s(id, 0, 0, type)
            dialog.dismiss()
        }
        shareWechatC.setOnClickListener {
            s(id, 0, 1, type)
            dialog.dismiss()
        }
        shareGreen.setOnClickListener {
            forward(id, type)
            dialog.dismiss()
        }
        shareImage.setOnClickListener {
            createImage(webview, id, type)
            dialog.dismiss()
        }
        val cancelView = view.findViewById<View>(R.id.cancelView)
        cancelView.setOnClickListener {
            dialog.dismiss()
        }
    }

    /**
     * Reloads the launch URL. Without a network it loads the local error page instead. With a
     * network it first restores the right-button visibility, because the offline error path in
     * onReceivedError hides it.
     */
    private fun loadUrl() {
        if (url != null) {
            val isOk = NetUtils.isNetworkAvailable(this)
            if (isOk) {
                when (type) {
                    special, leaderSpeech, reference, patent, policy,
                    project, bid, policyExplain, company, standard, technolog -> {
                        rightView?.visibility = View.VISIBLE
                    }
                    else -> {
                        rightView?.visibility = View.GONE
                    }
                }
                if (url != null) {
                    binding.webView.loadUrl(url!!)
                }
            } else {
                if (url != null) {
                    binding.webView.loadUrl(WebConfig.errorUrl)
                }
            }
        }
    }

    /**
     * CLEAR_TOP with SINGLE_TOP brings the existing MainActivity to the front and finishes the
     * activities stacked above it, including this one.
     */
    private fun gotoMainActivity() {
        val intent = Intent(this, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
    }

    /**
     * Sends the login token as a "token=<value>" cookie, but only for URLs under the configured
     * web base URL; any other URL gets no cookie.
     */
    private fun synCookies(url: String?) {
        if (url == null) {
            return
        }
        val manager = CookieManager.getInstance()
        manager.setAcceptCookie(true)
        if (url.startsWith(RetrofitConfig.getWebUrl())) {
            val builder = StringBuilder()
            builder.append("token=")
                .append(SharePreUtils.getToken())
            manager.setCookie(url, builder.toString())//设置cookie
        }
    }

    /**
     * 隐藏加载框
     */
    fun hideBarProgress() {
        runOnUiThread {
            if (loadDialog != null) {
                loadDialog?.dismiss()
            }
            if ("定制管理" == titleView?.text) {
                companyParam?.let { dealSubCompany(it) }
            }
        }
    }

    /**
     * 页面开始加载调用
     */
    fun showBarProgress() {
        // The loading dialog is created once and then reused with show() on later page starts.
        LogUtils.e(TAG, "showBarProgress")
        if (loadDialog == null) {
            loadDialog = DialogUtils.showLoadingWebView(this)
        } else {
            loadDialog?.show()
        }
    }

    /**
     * If the WebView has no cookie for the URL, the token cookie is set again and the result
     * logged. It runs on every resume and every received event.
     */
    private fun moreSynCookies() {
        val str: String? = CookieManager.getInstance().getCookie(url)
        if (TextUtils.isEmpty(str)) {
            LogUtils.e("cookies 为null,再次设置cookies")
            synCookies(url)
            getCookie()
        }
    }

    private fun getCookie() {
        val cookieStr: String? = CookieManager.getInstance().getCookie(url)
        LogUtils.e("url = $url ---- cookieStr = $cookieStr")
    }

    /**
     * Cookies are checked again before the WebView resumes, so a token change made while this page
     * was hidden is sent with the next request.
     */
    override fun onResume() {
        super.onResume()
        moreSynCookies()
        binding.webView.onResume()
    }

    /**
     * Tells the page it is being unloaded before pausing the WebView, and closes the analytics
     * page that onPageFinished opened under the current title.
     */
    override fun onPause() {
        super.onPause()
        binding.webView.loadUrl("javascript:UnloadPage()")
        binding.webView.onPause()
        TalkingDataSDK.onPageEnd(this, titleView?.text.toString());
    }

    /**
     * System back uses the same title-based exit logic as the title-bar back button.
     */
    override fun onBackPressed() {
        dealLeftClick()
    }

    /**
     * Consumes the back key-down and starts tracking it, so the matching key-up reaches onKeyUp.
     * Other keys return false without the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            event?.startTracking()
            return true
        }
        return false
    }

    /**
     * Opens the condition selector with the options, limit and current selection. The launcher
     * above reads the result's "type" extra to decide which UpdateSubscribe action to send back.
     */
    fun gotoFieldSelector(
        type: String, max: Int, fieldList: ArrayList<FieldBean>,
        selectedFieldList: ArrayList<ConditionBean>
    ) {
        val intent = Intent(this, ConditionSelectorActivity::class.java)
        intent.putExtra("type", type)
        intent.putExtra("data", fieldList)
        intent.putExtra(Const.LIMIT, max)
        intent.putExtra(Const.SELECTED_DATA, selectedFieldList)
        launcher.launch(intent)
    }

    /**
     * Uses the "subscribeArea" type, which the launcher turns into an area-name list for the page.
     */
    fun gotoCitySeletor(max: Int, cityList: ArrayList<ProvinceBean>, selectedAreaList: ArrayList<ConditionBean>) {
        val intent = Intent(this, ConditionSelectorActivity::class.java)
        intent.putExtra("type", "subscribeArea")
        intent.putExtra(Const.LIMIT, max)
        intent.putExtra("data", cityList)
        intent.putExtra(Const.SELECTED_DATA, selectedAreaList)
        launcher.launch(intent)
    }

    /**
     * Uses the "service" type, which the launcher turns into an id-and-name category list for the
     * page.
     */
    fun gotoCategorySelector(
        max: Int,
        categoryList: ArrayList<ConditionBean>,
        selectedCategoryList: ArrayList<ConditionBean>
    ) {
        val intent = Intent(this, ConditionSelectorActivity::class.java)
        intent.putExtra("type", "service")
        intent.putExtra("data", categoryList)
        intent.putExtra(Const.LIMIT, max)
        intent.putExtra(Const.SELECTED_DATA, selectedCategoryList)
        launcher.launch(intent)
    }

    private fun downFile(url: String, fileName: String) {
        showLoading()
        val call =
            RetrofitUtils.getClient(AppService::class.java)
                .downloadFileWithDynamicUrlSync(url)
        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                dismissLoading()
                if (response.body() != null) {
                    // The file path is rebuilt from the same directory and name that
                    // writeFileToSDCard used, so both must keep the same layout.
                    val isSuccess = writeFileToSDCard(response.body()!!, fileName)
                    if (isSuccess) {
                        val path =
                            this@BaseWebActivity.getExternalFilesDir(null).toString() + File.separator + fileName
                        val file = File(path)
                        var type = FileUtil.getMIMEType(url)
                        if (type == "*/*") {
                            type = FileUtil.getMIMEType(file)
                        }
                        if (type != "*/*") {
                            LogUtils.e("文件类型 = $type")
                            val intent = Intent()
                            intent.action =
                                Intent.ACTION_VIEW
                            // The file is exposed through the FileProvider authority and given a
                            // read grant, so the viewing app can open it without direct file
                            // access.
                            intent.setDataAndType(
                                GreenFileProvider.getUriForFile(
                                    this@BaseWebActivity,
                                    "com.zalratix.nest.provider",
                                    file
                                ), type
                            )
                            //授予读取权限，否则目标应用无法访问该文件
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            startActivityForResult(intent, 100)
                        } else {
                            showToast("未知类型，不可打开")
                        }
                    }
                }
            }

            // A failed download is only logged and shows no message to the user.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                LogUtils.e("onFailure " + t.message)
            }
        })
    }

    /**
     * Copies the response stream to the file in 4096-byte chunks until read returns -1, replacing
     * any file with the same name. An IOException during the copy returns false. Both streams are
     * closed in finally, and the outer catch turns an IOException thrown while closing into false
     * too.
     */
    private fun writeFileToSDCard(responseBody: ResponseBody, fileName: String): Boolean {
        return try {
            val file =
                File(this@BaseWebActivity.getExternalFilesDir(null).toString() + File.separator + fileName)
            var inputStream: InputStream? = null
            var outputStream: OutputStream? = null
            try {
                val fileReader = ByteArray(4096)
                inputStream = responseBody.byteStream()
                outputStream = FileOutputStream(file)
                while (true) {
                    val read: Int = inputStream.read(fileReader)
                    if (read == -1) {
                        break
                    }
                    outputStream.write(fileReader, 0, read)
                }
                outputStream.flush()
                true
            } catch (e: IOException) {
                false
            } finally {
                inputStream?.close()
                outputStream?.close()
            }
        } catch (e: IOException) {
            false
        }
    }

    /**
     * Shows the camera or album sheet for a pending upload. Choosing an option sets
     * resultSelectPic to 1 before dismissing, so the dismiss listener keeps the callback for
     * onActivityResult. Cancel or an outside tap leaves the flag at 0, and the page gets null so
     * it can open a chooser again.
     */
    private fun showSelectPicDialog() {
        val layout = View.inflate(this, R.layout.dialog_bottom_camera, null)
        val cameraView = layout.findViewById<TextView>(R.id.camera_view)
        val albumView = layout.findViewById<TextView>(R.id.album_view)
        val cancelView = layout.findViewById<TextView>(R.id.cancel_view)
        cameraView.setOnClickListener {
            resultSelectPic = 1
            openCamera()
            bottomDialog?.dismiss()
        }
        albumView.setOnClickListener {
            resultSelectPic = 1
            // The selector allows one image. Its result comes back under FILE_CHOOSER_RESULT_CODE
            // as the "select_result" path list.
            ImageSelector.builder()
                .useCamera(true) // 是否支持拍照
                .setSingle(false)  //设置是否是单选模式
                .canPreview(true)  //是否可以预览图片
                .setMaxSelectCount(1) // 图片的最大选择数量
                .start(this@BaseWebActivity, FILE_CHOOSER_RESULT_CODE); // 打开相册
            bottomDialog?.dismiss()
        }
        cancelView.setOnClickListener {
            bottomDialog?.dismiss()
        }

        bottomDialog = DialogUtils.showBottomSheetDialog(this, layout, true)
        bottomDialog?.show()
        bottomDialog?.setOnDismissListener {
            LogUtils.e("onDismissListener resultSelectPic = $resultSelectPic")
            if (resultSelectPic == 0) {
                LogUtils.e("onDismissListener resultSelectPic == 0")
                uploadMessage?.onReceiveValue(null)
                uploadMessage = null
            }
        }
    }

    private fun openCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val dir = this.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        cameraSavePath = File("${dir?.path}/${System.currentTimeMillis()}" + ".jpg")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //如果在Android7.0以上,使用FileProvider获取Uri
            uri = GreenFileProvider.getUriForFile(
                this,
                "com.zalratix.nest.provider",
                cameraSavePath!!
            )
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } else {
            uri = Uri.fromFile(cameraSavePath)    //否则使用Uri.fromFile(file)方法获取Uri
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
        startActivityForResult(intent, CAR_RESULT_CODE)
    }

    /**
     * Both loading toggles post to the UI thread, so they can be called from network or bridge
     * callbacks.
     */
    override fun dismissLoading() {
        runOnUiThread {
            binding.progressBar.visibility = View.GONE
        }
    }

    override fun showLoading() {
        runOnUiThread {
            binding.progressBar.visibility = View.VISIBLE
        }
    }

    override fun showEmptyView() {

    }

    /**
     * A null auth result is ignored. Otherwise the player gets the video id, play auth, the
     * orientation stored by playVideo and the title.
     */
    override fun videoAuthSuccess(result: VideoAuthBean?, videoId: String?, title: String) {
        if (result != null) {
            val intent = Intent(this, AliyunPlayerSkinActivity::class.java)
            intent.putExtra(Const.VIDEO_ID, videoId)
            intent.putExtra(Const.VIDEO_AUTH, result.play_auth)
            intent.putExtra("type", 2)
            intent.putExtra("orientation", mIsHorizontalScreen)
            intent.putExtra("title", title)
            intent.putExtra(Const.ROUTE, "绿巢精选")
            startActivity(intent)
        }
    }

    /**
     * Stores the requested orientation first, then asks the presenter for play auth.
     * videoAuthSuccess reads mIsHorizontalScreen when the answer arrives.
     */
    fun playVideo(videoId: String?, isHorizontalScreen: Boolean, source: String) {
        runOnUiThread {
            mIsHorizontalScreen = isHorizontalScreen
            playPresenter.getVideoAuth(videoId, "精选")
        }
    }

    override fun showToast(message: String) {
        ToastUtils.show_middle(this, message, 0)
    }

    override fun shareTradeSuccess(result: ShareResult) {
    }

    /**
     * Stores the new state so the next dialog shows the right label and onStop decides correctly.
     * It also swaps the icon of the last opened read dialog, if one was built.
     */
    override fun setReadStateSuccess(isRead: Boolean) {
        LogUtils.e("已读状态 = $isRead")
        this.isAddRead = isRead
        if (readImageView != null) {
            if (isRead) {
                readImageView!!.setImageResource(R.mipmap.ic_un_read)
            } else {
                readImageView!!.setImageResource(R.mipmap.ic_read)
            }
        }
    }

    /**
     * Treats each success as a toggle. If isCollect was false it becomes true, the icon turns to
     * collected and a "collected" toast and analytics event follow. The TradeCollectEvent is
     * posted only while a trade dialog icon exists, and this class's onEvent also receives it and
     * updates the favourites page when that title is showing.
     */
    override fun collectSuccess(id: Long) {
        this.isCollect = !this.isCollect
        val collectVal = this.isCollect
        if (collectionImage != null) {
            if (collectVal) {
                collectionImage?.setImageDrawable(resources.getDrawable(R.mipmap.ic_collectioned, null))
                showToast("收藏成功")
                favourite(this, "收藏", "交易", 0, 0)
            } else {
                collectionImage?.setImageDrawable(resources.getDrawable(R.mipmap.ic_collection, null))
                showToast("已移除收藏")
                favourite(this, "取消收藏", "交易", 0, 0)
            }
            val trade = TradeCollectParam(id, collectVal)
            val bus =
                TradeCollectEvent("updateFavoriteStatus", trade)
            EventBus.getDefault().post(bus)
        }
    }

    /**
     * When the content is not in the read list, each open activity whose class name contains
     * "ReadingListActivity" triggers a DeleteReadEvent with this operationType and id. Two such
     * open activities would post two events.
     */
    override fun onStop() {
        super.onStop()
        if (!isAddRead) {
            for (activity: Activity in App.listActivity) {
                LogUtils.e("name == " + activity.localClassName)
                if (activity.localClassName.contains("ReadingListActivity")) {
                    val deleteHomeEvent = DeleteReadEvent(operationType, mId)
                    EventBus.getDefault().post(deleteHomeEvent)
                }
            }
        }
    }

    /**
     * Results are processed only while an upload callback is pending; any other result, such as
     * the file viewer's, is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (uploadMessage == null)
            return
        onActivityResultAboveL(requestCode, resultCode, data)
    }

    /**
     * Converts a picker or camera result into URIs for the WebView callback. Every non-OK result
     * and every unknown request code answers with null and resets resultSelectPic.
     */
    private fun onActivityResultAboveL(requestCode: Int, resultCode: Int, intent: Intent?) {
        var results: Array<Uri>? = null
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                FILE_CHOOSER_RESULT_CODE -> {
                    // A null Intent still has to be answered, with null results, so the WebView
                    // will fire its chooser again later.
                    if (intent == null) {
                        resultSelectPic = 0
                        //不选择那么也要给他一次回调，否则下次无法调用webChromeClient
                        uploadMessage!!.onReceiveValue(results)
                        uploadMessage = null
                    } else {
                        showLoading()
                        val selectResult = intent.getStringArrayListExtra("select_result")
                        // Decoding and scaling run on the io scheduler and the answer is handled
                        // on the main thread. If a path cannot be decoded, the !! inside the
                        // emitter throws, RxJava routes that to onError, and the page gets null.
                        if (selectResult != null && selectResult.size > 0) {
                            //进行一系列耗时操作
                            Observable.create(
                                ObservableOnSubscribe<ArrayList<Uri>> {
                                    val uriList = ArrayList<Uri>()
                                    for (item in selectResult) {
                                        var bitmap: Bitmap? = BitmapFactory.decodeFile(item)
                                        bitmap = ImageUtil.zoomImage(bitmap!!)
                                        // Only paths whose scaled bitmap is non-null add a URI, so
                                        // the array can be shorter than the selection.
                                        if (bitmap != null) {
                                            val uri =
                                                ImageUtil.getUriFromPath(this@BaseWebActivity, item)
                                            uriList.add(uri)
                                        }
                                    }
                                    it.onNext(uriList)
                                }).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                                    object : Observer<ArrayList<Uri>> {
                                        override fun onSubscribe(d: Disposable) {
                                            LogUtils.e("onSubscribe")
                                        }

                                        // The emitter calls onNext but not onComplete, so the
                                        // loading bar is hidden here rather than left for
                                        // onComplete.
                                        override fun onNext(value: ArrayList<Uri>) {
                                            LogUtils.e("onNext")
                                            results = value.toTypedArray()
                                            resultSelectPic = 0
                                            uploadMessage!!.onReceiveValue(results)
                                            uploadMessage = null
                                            dismissLoading()
                                        }

                                        override fun onError(e: Throwable) {
                                            LogUtils.e("onError")
                                            resultSelectPic = 0
                                            uploadMessage?.onReceiveValue(null)
                                            uploadMessage = null
                                            dismissLoading()
                                        }

                                        override fun onComplete() {
                                            LogUtils.e("onComplete")
                                            dismissLoading()
                                        }
                                    }
                                )
                        } else {
                            resultSelectPic = 0
                            uploadMessage!!.onReceiveValue(null)
                            uploadMessage = null
                        }
                    }
                }
                CAR_RESULT_CODE -> {
                    showLoading()
                    //进行一系列耗时操作
                    Observable.create(
                        ObservableOnSubscribe<String> {
                            val path = cameraSavePath.toString()
                            val compressPath =
                                ImageUtil.compressAndSaveItem(this@BaseWebActivity, path)
                            it.onNext(compressPath)
                        }
                    ).subscribeOn(
                        Schedulers.io()
                    ).observeOn(AndroidSchedulers.mainThread()).subscribe(
                        object : Observer<String> {
                            override fun onSubscribe(d: Disposable) {
                                LogUtils.e("onSubscribe")
                            }

                            override fun onNext(value: String) {
                                LogUtils.e("onNext")
                                uri = Uri.fromFile(File(value))
                                LogUtils.e("拍照地址---$cameraSavePath")
                                LogUtils.e("${uri?.host} ---${uri?.path}")
                                val array = arrayOf(uri!!)
                                resultSelectPic = 0
                                uploadMessage!!.onReceiveValue(array)
                                uploadMessage = null
                                dismissLoading()
                            }

                            override fun onError(e: Throwable) {
                                LogUtils.e("onError")
                                resultSelectPic = 0
                                uploadMessage?.onReceiveValue(null)
                                uploadMessage = null
                                dismissLoading()
                            }

                            override fun onComplete() {
                                LogUtils.e("onComplete")
                                dismissLoading()
                            }
                        })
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
     * The WebView is detached from its parent before it is stopped, cleared and destroyed, and all
     * of this happens before super.onDestroy.
     */
    override fun onDestroy() {
        if (binding.webView != null) {
            val parent = binding.webView!!.parent
            if (parent != null) {
                val viewGroup = parent as ViewGroup
                viewGroup.removeView(binding.webView)
            }
            binding.webView.clearHistory()
            binding.webView.stopLoading()
            binding.webView.clearHistory()
            binding.webView.clearView()
            binding.webView.removeAllViews()
            binding.webView.destroy()
        }
        super.onDestroy()

    }

    /**
     * Runs the cookie check for every event, then dispatches on the event's type. Most branches
     * build a "javascript:Function('action','json')" call and load it into the page. Several
     * branches act only when this instance shows a given title or URL, so that only the matching
     * page among stacked web activities reacts.
     */
    override fun onEvent(`object`: Any?) {
        super.onEvent(`object`)
        moreSynCookies()
        // The reload string event runs the same network-aware reload used by the page's reload()
        // call.
        if (`object` is String && EventConfig.reload == `object`) {
            loadUrl()
        } else if (`object` is DeleteHomeEvent) {
            // Operation 0 is sent to the page as a dynamic deletion. Article, question and answer
            // operations go to their own page functions, with the id in the JSON.
            if (`object`.operationType == 0) {
                val deleteParam = UpdateWebParams(`object`.id, false, 0, 0, true)
                val param = gson.toJson(deleteParam)
                val jsonStr =
                    "javascript:UpdateMyDynamic(" + "'" + WebConfig.updateDeleteStatus + "'" + "," + "'" + param + "'" + ")"
                binding.webView.loadUrl(jsonStr)
            } else if (`object`.operationType == DeleteHomeEvent.article) {
                val deleteParam = UpdateWebParams(`object`.id, false, 0, 0, true)
                val param = gson.toJson(deleteParam)
                val jsonStr =
                    "javascript:UpdateMyArticle(" + "'" + WebConfig.updateDeleteStatus + "'" + "," + "'" + param + "'" + ")"
                binding.webView.loadUrl(jsonStr)
            } else if (`object`.operationType == DeleteHomeEvent.question) {
                //UpdateQuestionList('type','参数')   //问答列表 -删除
                val deleteParam = UpdateAnswerParams(`object`.id, 0)
                val param = gson.toJson(deleteParam)
                val jsonStr =
                    "javascript:UpdateQuestionList(" + "'" + "delete" + "'" + "," + "'" + param + "'" + ")"
                binding.webView.loadUrl(jsonStr)
            } else if (`object`.operationType == DeleteHomeEvent.answer) {
                //UpdateAnswerList('type','参数')   //回答列表-删除
                val deleteParam = UpdateAnswerParams(`object`.id, 0)
                val param = gson.toJson(deleteParam)
                val jsonStr =
                    "javascript:UpdateAnswerList(" + "'" + "delete" + "'" + "," + "'" + param + "'" + ")"
                binding.webView.loadUrl(jsonStr)
            }
        } else if (`object` is CallBackParams) {
            val jsonStr =
                "javascript:" + `object`.func + "(" + "'" + `object`.params + "'" + ")"
            binding.webView.loadUrl(jsonStr)
        } else if (`object` is PictureParams) {
            if(titleView?.text == "定制管理" || titleView?.text == "月报"){
                return
            }
            val params: PictureParams = `object` as PictureParams
            val list = `object`.list
            if (url == params.url && list != null && list.size > 0) {
                ImagePreviewUtils.showImage(this, list, params.position)
            }
        } else if (`object` is FileParams) {
            fileEvent = `object`
            LogUtils.e("接收页面title = ${titleView?.text}")
            if(titleView?.text == "定制管理" || titleView?.text == "月报"){
                return
            }
            if (PermissionUtil.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                previewFile(`object`)
            }else{
                if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    showToast("请打开权限，否则无法使用此功能")
                }else{
                    storageWriterPermissions.launch(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE))
                    if (!SharePreUtils.getStoragePermissionsDenied()) {
                        permissionDialog = DialogUtils.showTopNote(this,
                            "在绿巢使用发布动态（图片或视频）、意见反馈、上传汇款单时访问相册权限，不授权上述权限，不影响APP其他功能使用")
                    }
                }
            }
        }else if(`object` is UpdateWebListEvent){
            val title = titleView?.text.toString()
            if(("我的收藏" == title) || ("我的动态" == title) || ( "我的关注" == title)){
                LogUtils.e("event action=" + `object`.action + " type = " + `object`.type)
                val json = gson.toJson(`object`.params)
                LogUtils.e("params=" + json + " ")
                if (`object`.type == RecommendBean.REAL_NAME_NEWS) {
                    val jsonStr =
                        "javascript:UpdateMyDynamic('" + `object`.action + "','" + json + "')"
                    binding.webView.loadUrl(jsonStr)
                } else if (`object`.type == RecommendBean.TOPIC_DISCUSS) {
                    val jsonStr =
                        "javascript:UpdateMyLingo('" + `object`.action + "','" + json + "')"
                    binding.webView.loadUrl(jsonStr)
                } else if (`object`.type == RecommendBean.ARTICLE) {
                    val jsonStr =
                        "javascript:UpdateMyArticle('" + `object`.action + "','" + json + "')"
                    binding.webView.loadUrl(jsonStr)
                } else if (`object`.type == 100) {
                    val jsonStr =
                        "javascript:UpdateMyComment('" + `object`.action + "','" + json + "')"
                    binding.webView.loadUrl(jsonStr)
                }
            }
        }else if(`object` is CricleCollectEvent){
            val json = gson.toJson(`object`.params)
            LogUtils.e("event action=" + `object`.action + " type = " + json)
            val jsonStr =
                "javascript:UpdateMyCircle('" + `object`.action + "','" + json + "')"
            binding.webView.loadUrl(jsonStr)
        }else if(`object` is TradeCollectEvent){
            val title = titleView?.text.toString()
            if(("我的收藏" == title)){
                val json = gson.toJson(`object`)
                LogUtils.e("BaseWebActivity title  params---- = " + json)
                val jsonStr =
                    "javascript:UpdateMyTradeList('" + json + "')"
                binding.webView.loadUrl(jsonStr)
            }
        } else if (`object` is SendEvent) {
            val title = titleView?.text.toString()
            if (("我的动态" == title) || ( "我的收藏" == title)) {
                runOnUiThread {
                    LogUtils.e("BaseWebActivity 我的动态 sendEvent")
                    val jsonStr =
                        "javascript:" + `object`.func + "(" + "'" + `object`.params + "'" + ")"
                    LogUtils.e("-----" + jsonStr)
                    binding.webView.loadUrl(jsonStr)
                }
            }
        } else if (`object` is WebEvent) {
            if (`object`.type == "UpdateMyTradeList") {
                if (publishCallback != null && publishCallback!!.callback != null) {
                    val jsonStr =
                        "javascript:UpdateMyTradeList(" + "'" + publishCallback!!.callback!!.params + "'" + ")"
                    binding.webView.loadUrl(jsonStr)
                } else {
                    LogUtils.e("数据为null")
                }
            }
        } else if (`object` == "finish") {
            val title = titleView?.text.toString()
            if (title != "我的订单") {
                finish()
            }
        } else if (`object` == "subscribeRefresh") {
            LogUtils.e("设置刷新原页面")
            val param = UpdateCompanyParam("refresh", null)
            dealSubCompany(param)
        } else if (`object` is UpdateCompanyParam) {
            dealSubCompany(`object`)
        } else if(`object` is UpdateAnswerList){
            if(`object`.type == "answer"){
                if(`object`.action == "delete"){
                    val jsonStr =
                        "javascript:UpdateQuestionList(" + "'" + "refresh" + "'" + "," + "'" + "" + "'" + ")"
                    LogUtils.e("更新回答列表------：$jsonStr")
                    binding.webView.loadUrl(jsonStr)
                }
            }
        }else if(`object` is QuestionUpdateParams) {
            if (url != null && (url!!.contains("mine/dynamic") || url!!.contains("mine/favorite"))) {
                when (`object`.type) {
                    WebConfig.questionCollect -> {
                        val updateParam =
                            UpdateAnswerParams(`object`.id, `object`.num, `object`.isCollected)
                        val params = gson.toJson(updateParam)
                        val jsonStr =
                            "javascript:UpdateQuestionList(" + "'" + "updateCollect" + "'" + "," + "'" + params + "'" + ")"
                        LogUtils.e("更新回答列表：$jsonStr")
                        binding.webView.loadUrl(jsonStr)
                    }
                    WebConfig.questionComment -> {
                        val updateParam = UpdateAnswerParams(`object`.id, `object`.num)
                        val params = gson.toJson(updateParam)
                        val jsonStr =
                            "javascript:UpdateQuestionList(" + "'" + "updateAnswer" + "'" + "," + "'" + params + "'" + ")"
                        LogUtils.e("更新回答列表：$jsonStr")
                        binding.webView.loadUrl(jsonStr)
                    }
                    WebConfig.answerVote -> {
                        val updateParam = UpdateAnswerParams(`object`.id, `object`.num, `object`.isCollected, `object`.isVote)
                        val params = gson.toJson(updateParam)
                        val jsonStr =
                            "javascript:UpdateAnswerList(" + "'" + "updateVote" + "'" + "," + "'" + params + "'" + ")"
                        LogUtils.e("更新回答列表：$jsonStr")
                        binding.webView.loadUrl(jsonStr)
                    }
                    WebConfig.answerComment -> {
                        val updateParam = UpdateAnswerParams(`object`.id, `object`.num, `object`.isCollected, `object`.isVote)
                        val params = gson.toJson(updateParam)
                        val jsonStr =
                            "javascript:UpdateAnswerList(" + "'" + "updateComment" + "'" + "," + "'" + params + "'" + ")"
                        LogUtils.e("更新回答列表：$jsonStr")
                        binding.webView.loadUrl(jsonStr)
                    }
                }
            }
        }else if(`object` is UpdateQuestion){
            if(`object`.action == "delete"){
                val jsonStr = "javascript:UpdateMyQuestion('" +  gson.toJson(`object`)  + "')"
                LogUtils.e("更新回答列表：$jsonStr")
                binding.webView.loadUrl(jsonStr)
            }
        }
    }

    /**
     * Downloads and opens the file only when both the URL and the file name are non-empty;
     * otherwise it shows the "unknown type" toast.
     */
    private fun previewFile(`object`: FileParams) {
        if(TextUtils.isEmpty(`object`.url) || TextUtils.isEmpty(`object`.fileName)){
            showToast("未知类型，不可打开")
        }else{
            downFile(`object`.url!!, `object`.fileName!!)
        }
    }

    /**
     * Configures the WebView, builds the bridge and installs both clients. initData calls it
     * before the first load, and it reads url, operationType and position, so those must be set
     * first.
     */
    private fun initWebSetting() {
        binding.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.cacheMode = WebSettings.LOAD_DEFAULT
        binding.webView.settings.blockNetworkImage = false
        binding.webView.settings.domStorageEnabled = true
        var appCacheDir = this.applicationContext.getCacheDir().absolutePath
        binding.webView.settings.databasePath = this.getDir("databases", Context.MODE_PRIVATE).path
        binding.webView.settings.setGeolocationDatabasePath(this.getDir("geolocation", Context.MODE_PRIVATE).path)
        binding.webView.settings.setGeolocationEnabled(true)
        binding.webView.settings.databaseEnabled = true
        binding.webView.settings.allowFileAccess = true
        binding.webView.settings.displayZoomControls = false           // 不显示缩放按钮
        binding.webView.settings.builtInZoomControls = true           // 支持缩放
        binding.webView.settings.setSupportMultipleWindows(false)
        // Replaces the default user agent string completely instead of adding to it.
        val userAgent = "HybridAPP Android GreenNest AppAndroidVersion/3.9.0"
        LogUtils.e("userAgen = $userAgent")
        binding.webView.settings.userAgentString = userAgent
        binding.webView.settings.javaScriptCanOpenWindowsAutomatically = true
        binding.webView.settings.allowUniversalAccessFromFileURLs = true
        binding.webView.settings.mixedContentMode =
            WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        // The bridge receives the share, forward, image and save callbacks plus the launch URL,
        // and a delete event only when both operationType and position are known.
        val settingInterface = SettingInterface(this, share, forward, forwardImage, save)
        settingInterface.setPath(url)
        if (operationType != -1 && position != -1) {
            val deleteParam =
                DeleteHomeEvent("webView", position, mId, operationType, 0, 0)
            settingInterface.setDeleteEvent(deleteParam)
        }
        // The bridge is exposed only when the launch URL starts with the web base URL. This is
        // checked once at setup; later navigations are passed to bridgeOnlyOnOwnSite in
        // shouldOverrideUrlLoading.
        if (url?.startsWith(RetrofitConfig.getWebUrl()) == true) {
            binding.webView.addJavascriptInterface(settingInterface, "greenNestApp")
        }
        // Downloads the page starts are handed to another app through an ACTION_VIEW Intent, not
        // downloaded here.
        binding.webView.setDownloadListener { url, _, _, _, _ ->
            val uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(intent)
        }
        val timer = WebViewTimeoutHandle(binding.webView, rightView)
        binding.webView.webViewClient = object : BaseWebViewClient(timer) {

            // The local error page is loaded without the loading dialog.
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                if(url != WebConfig.errorUrl){
                    showBarProgress()
                }
                super.onPageStarted(view, url, favicon)
            }

            // Every error sets isError. Only a GET request that fails with the
            // internet-disconnected description switches the page to the local error page, hides
            // the right button and dismisses the loading dialog.
            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                isError = true
                LogUtils.e(
                    TAG,
                    "request = " + request.url + " -- method = " + request.method
                )
                LogUtils.e(
                    TAG,
                    "onReceivedError" + error?.errorCode + "--" + error?.description + " --" + request.isForMainFrame
                )
                if (request.method == "GET") {
                    when (error?.description) {
                        "net::ERR_INTERNET_DISCONNECTED" -> {
                            LogUtils.e(TAG, "net::ERR_INTERNET_DISCONNECTED 执行到了")
                            rightView?.visibility = View.GONE
                            view?.loadUrl(WebConfig.errorUrl)
                            hideBarProgress()
                        }
                    }
                }
            }

            // HTTP errors only dismiss the loading dialog; the error response stays on screen.
            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?
            ) {
                super.onReceivedHttpError(view, request, errorResponse)
                LogUtils.e("onReceivedHttpError = ${errorResponse?.data}")
                hideBarProgress()
            }

            // Cancelling the handler aborts any load with a certificate error instead of
            // continuing it.
            override fun onReceivedSslError(
                view: WebView,
                handler: SslErrorHandler,
                error: SslError
            ) {
                LogUtils.e("onReceivedSslError")
                handler.cancel() //证书无效时中止连接
                hideBarProgress()
            }

            // Hides the loading dialog here only for the "link" type or for pages outside the web
            // base URL. For own-site pages the dialog is left to the other callers of
            // hideBarProgress.
            override fun onPageFinished(view: WebView, url: String) {
                if ("link" == type) {
                    hideBarProgress()
                }
                if (!url.startsWith(RetrofitConfig.getWebUrl())) {
                    hideBarProgress()
                }
                // A placeholder title, either the app name or the "page cannot be opened" text, is
                // replaced by the page's title, unless the page title is that same error text. For
                // example, a placeholder plus page title "News" shows "News".
                title = titleView?.text as String?
                if (("绿巢" == this@BaseWebActivity.title || "网页无法打开" == this@BaseWebActivity.title)
                    && view.title != this@BaseWebActivity.title && view.title != "网页无法打开"
                ) {
                    titleView?.text = view.title
                }
                LogUtils.e(
                    "onPageFinished  title = " + title + "  view title = " + view.title
                )
                val title = view.title
                // An empty title is filled from the page title only when it contains no ".", so a
                // title that looks like a URL or domain is not shown. The share and orders titles
                // then trigger extra UI updates.
                if (TextUtils.isEmpty(this@BaseWebActivity.title) && (title != null) && !title.contains(
                        "."
                    )
                ) {
                    titleView?.text = title
                    if (this@BaseWebActivity.title == "分享") {
                        rightView?.visibility = View.VISIBLE
                    }
                    if (this@BaseWebActivity.title == "我的订单") {
                        EventBus.getDefault().post(Const.CHANGE_INDEX)
                    }
                } else if (TextUtils.isEmpty(this@BaseWebActivity.title)) {
                    // When the page title was rejected or null, it is read again inside a
                    // lifecycle coroutine and used if it is non-empty by then.
                    this@BaseWebActivity.lifecycleScope.launch {
                        val pageTitle = view.title
                        LogUtils.e("onPageFinished url = $url  page title = $pageTitle")
                        if (!TextUtils.isEmpty(pageTitle)) {
                            titleView?.text = pageTitle
                        }
                    }
                    if (this@BaseWebActivity.title == "分享") {
                        rightView?.visibility = View.VISIBLE
                    }
                    if (this@BaseWebActivity.title == "我的订单") {
                        EventBus.getDefault().post(Const.CHANGE_INDEX)
                    }
                }
                // Opens an analytics page only for own-site pages; onPause closes it under the
                // title shown at that time.
                if(url.startsWith(RetrofitConfig.getWebUrl())){
                    TalkingDataSDK.onPageBegin(this@BaseWebActivity, titleView?.text.toString())
                }
                super.onPageFinished(view, url)
            }

            // Returns false, so the WebView loads every navigation itself; the call before it only
            // updates the bridge for the new request.
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest
            ): Boolean {
                val loadUrl = request.url.toString()
                bridgeOnlyOnOwnSite(view, request, settingInterface)
                return false
            }

            // The proxy may serve the request itself, and any request it returns null for goes to
            // the default handling.
            override fun shouldInterceptRequest(
                webView: WebView,
                request: WebResourceRequest
            ): WebResourceResponse? {
                val response = WebViewInterceptRequestProxy.shouldInterceptRequest(request)
                return if (response != null) {
                    response
                } else {
                    super.shouldInterceptRequest(webView, request)
                }
            }
        }
        binding.webView.webChromeClient = object : WebChromeClient() {

            // Uses the default handling, which with multiple windows turned off in the settings
            // does not open a new window.
            override fun onCreateWindow(
                view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message
            ): Boolean {
                return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);

            }

            // Fills the title only when the title view is empty and the page title contains no
            // "."; a title already set from the intent is kept.
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                LogUtils.e(
                    "onReceivedTitle = $title textView titel = ${titleView?.text}"
                )
                if (!TextUtils.isEmpty(title) && !title!!.contains(".")) {
                    if (TextUtils.isEmpty(titleView?.text)) {
                        titleView?.text = title
                    }
                }
            }

            override fun onProgressChanged(view: WebView, newProgress: Int) {
            }

            // Returning false lets the WebView show its default alert dialog.
            override fun onJsAlert(
                view: WebView,
                url: String,
                message: String,
                result: JsResult
            ): Boolean {
                return false
            }

            // Stores the callback and starts the permission chain, which ends in the picker dialog
            // or a null answer. Returning true tells the WebView this activity will answer the
            // callback later.
            override fun onShowFileChooser(
                webView: WebView,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams
            ): Boolean {
                uploadMessage = filePathCallback
                LogUtils.e("onShowFileChooser")
                dealPermission()

                return true //返回true
            }

            // Shows the page's fullscreen video in landscape. The WebView and title bar are hidden
            // and the video view is placed in the container.
            override fun onShowCustomView(
                view: View?,
                callback: CustomViewCallback?
            ) {
                Log.e("TAG", "onShowCustomView")
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE //横屏
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)   //设置全屏的相关属性
                binding.webView.visibility = View.GONE
                binding.flWebVideoContainer.visibility = View.VISIBLE
                binding.flWebVideoContainer.addView(view)
                titleBar?.visibility = View.GONE
                mIsShowVideo = true
                super.onShowCustomView(view, callback)
            }

            override fun onHideCustomView() {
                Log.e("TAG", "onHideCustomView")
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED    //清除全屏
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                titleBar?.visibility = View.VISIBLE
                binding.webView.visibility = View.VISIBLE
                binding.flWebVideoContainer.visibility = View.GONE
                binding.flWebVideoContainer.removeAllViews()
                // mIsShowVideo is cleared only after an 800 ms delay, so it stays true briefly
                // after the orientation and fullscreen flags are reset.
                Handler().postDelayed({
                    mIsShowVideo = false
                }, 800)

                super.onHideCustomView()
            }
        }
    }

    /**
     * With camera and read-storage access both held, the picker opens right away. A missing camera
     * permission either ends the upload with null, when a rationale is due, or starts the camera
     * request with an explanation note unless a denial was recorded. A missing storage permission
     * alone goes to dealStoragePermission. The launcher callbacks lead back here until both are
     * granted or one is denied.
     */
    private fun dealPermission() {
        if (PermissionUtil.hasPermission(this, Manifest.permission.CAMERA) && PermissionUtil.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            cameraSavePath = null
            showSelectPicDialog()
            return
        } else {
            if (!PermissionUtil.hasPermission(this, Manifest.permission.CAMERA)) {
                if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                    showToast("请打开权限，否则无法使用此功能")
                    uploadMessage!!.onReceiveValue(null)
                    uploadMessage = null
                }else{
                    permissions.launch(arrayOf(Manifest.permission.CAMERA))
                    if (!SharePreUtils.getCameraPermissionsDenied()) {
                        permissionDialog = DialogUtils.showTopNote(this,
                            "在绿巢使用发布动态（图片或视频）意见反馈、更换头像、实名认证、教育认证、职业认证、上传汇款单、消息内发送图片或拍照、需求上传图片、举报时访问相机权限，不授权上述权限，不影响APP其他功能使用")
                    }
                }
            }else if (!PermissionUtil.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                dealStoragePermission()
            }

            return
        }
    }


    /**
     * Opens the picker when read-storage access is held. When a rationale is due, the upload ends
     * with null. Otherwise it requests read and write storage and shows the explanation note
     * unless an earlier denial was recorded.
     */
    private fun dealStoragePermission() {
        if (PermissionUtil.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            cameraSavePath = null
            showSelectPicDialog()
            return
        }else{
            if(shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)){
                showToast("请打开权限，否则无法使用此功能")
                uploadMessage!!.onReceiveValue(null)
                uploadMessage = null
            }else{
                storagePermissions.launch(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE))
                if (!SharePreUtils.getStoragePermissionsDenied()) {
                    permissionDialog = DialogUtils.showTopNote(this,
                        "在绿巢使用发布动态（图片或视频）、意见反馈、上传汇款单时访问相册权限，不授权上述权限，不影响APP其他功能使用")
                }
            }
        }
    }


    override fun getKeyBoardEnable(): Boolean {
        return false
    }

    /**
     * On back key-up, three titles get special exits that match dealLeftClick's branches and
     * consume the event. Other titles and keys fall through to the default key-up handling.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event != null) {
            if (event.action == KeyEvent.ACTION_UP) {
                when (titleView?.text) {
                    "上传汇款单" -> {
                        lauch(this, "", RetrofitConfig.CENTER_ORDER, "")
                        finish()
                        return true
                    }
                    "我的订单" -> {
                        EventBus.getDefault().post("finish")
                        gotoMainActivity()
                        return true
                    }
                    "绿巢精选" -> {
                        EventBus.getDefault().post(EventConfig.SELECTEDREFRESH)
                        finish()
                        return true
                    }
                }
            }
        }
        return super.onKeyUp(keyCode, event)
    }

    /**
     * Called with details from the page. It updates the content id and collected state used by the
     * share dialogs, and shows the right button only for audit status 2; for example, status 1
     * hides it.
     */
    fun dealShareUI(gsonParam: DetailParams?) {
        if (gsonParam != null) {
            this.mId = gsonParam.id
            isCollect = gsonParam.isCollect
            auditStatus = gsonParam.auditStatus
            runOnUiThread {
                if (auditStatus == 2) {
                    rightView?.visibility = View.VISIBLE
                } else {
                    rightView?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Lets the page show or hide the right button directly; the change is posted to the UI thread.
     */
    fun showTopShare(isShow: Boolean) {
        runOnUiThread {
            if (isShow) {
                rightView?.visibility = View.VISIBLE
            } else {
                rightView?.visibility = View.GONE
            }
        }
    }

    /**
     * [javascript:reload()]
     * 重新加载页面
     */
    fun reload() {
        runOnUiThread {
            loadUrl()
        }
    }

    /**
     * State "begin" opens an analytics page under the given name, and any other state closes it.
     */
    fun pageStatistics(gsonParam: PageStatisticsParams) {
       runOnUiThread {
            if (gsonParam.state == "begin") {
                TalkingDataSDK.onPageBegin(this, gsonParam.name);
            }else{
                TalkingDataSDK.onPageEnd(this, gsonParam.name);
            }
        }
    }

    /**
     * 内容是否被添加到阅读列表
     * @param isAddRead true 已添加到阅读列表 false 未添加到阅读列表
     */
    fun setAddReadState(isAddRead: Boolean) {
        // Changes only the flag; no dialog icon is updated here, unlike setReadStateSuccess.
        this.isAddRead = isAddRead
    }

    /**
     * 隐藏右边按钮
     */
    fun hideTitleRightButton() {
        when (type) {
            leaderSpeech, reference, patent, policy,
            policyExplain, standard, technolog -> {
                rightView?.visibility = View.GONE
            }
        }
    }
}
