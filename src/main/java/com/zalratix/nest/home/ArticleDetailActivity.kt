/*
 * Shows one article's detail screen. The presenter's detail callback fills the header, counters
 * and follow state, a pooled WebView renders the article body from its URL, and a RecyclerView
 * lists the comments with newest/hottest sorting and paged loading. A second WebView loads a
 * share-layout page whose JavaScript can send back a base64 poster image. Follow, vote, collect,
 * comment and delete requests go through ArticleDetailPresenter, and each success callback updates
 * local counters and views, then posts EventBus events so other lists can sync. onDestroy compares
 * the time spent on the page with the content length and may post a read-feedback event.
 */
package com.zalratix.nest.home

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.BitmapFactory
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Message
import android.provider.MediaStore
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.DownloadListener
import android.webkit.JavascriptInterface
import android.webkit.JsResult
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebView.HitTestResult
import android.widget.BaseAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.donkingliang.imageselector.entry.Image
import com.donkingliang.imageselector.utils.ImageSelector
import com.zalratix.nest.GreenFileProvider
import com.zalratix.nest.R
import com.zalratix.nest.aliyunpalyer.AliyunPlayerSkinActivity
import com.zalratix.nest.base.BaseShareActivity
import com.zalratix.nest.base.BaseWebArticleActivity
import com.zalratix.nest.base.Const
import com.zalratix.nest.base.WebViewTimeoutHandle
import com.zalratix.nest.bean.CollectedBean
import com.zalratix.nest.bean.CreateImageParams
import com.zalratix.nest.bean.PictureParams
import com.zalratix.nest.bean.VideoParams
import com.zalratix.nest.databinding.ActivityArticleDetailBinding
import com.zalratix.nest.event.AddFeedbackEvent
import com.zalratix.nest.event.CommentNewEvent
import com.zalratix.nest.event.CommentVoteEvent
import com.zalratix.nest.event.DeleteHomeEvent
import com.zalratix.nest.event.HomeRefreshEvent
import com.zalratix.nest.event.UpdateWebListEvent
import com.zalratix.nest.event.UpdateWebParams
import com.zalratix.nest.home.adapter.ArticleCommentAdapter
import com.zalratix.nest.home.bean.CommentBean
import com.zalratix.nest.home.bean.CommentParam
import com.zalratix.nest.home.bean.CommentResult
import com.zalratix.nest.home.bean.IdentityBean
import com.zalratix.nest.home.bean.IdentityResult
import com.zalratix.nest.home.bean.LingoDetailResult
import com.zalratix.nest.home.bean.RecommendBean
import com.zalratix.nest.home.bean.ShareResult
import com.zalratix.nest.home.bean.VideoAuthBean
import com.zalratix.nest.home.bean.VoteBean
import com.zalratix.nest.home.presenter.AddFeedbackPresenter
import com.zalratix.nest.home.presenter.ArticleDetailPresenter
import com.zalratix.nest.home.presenter.PlayVideoPresenter
import com.zalratix.nest.home.presenter.SharePresenter
import com.zalratix.nest.home.view.IAddFeedbackView
import com.zalratix.nest.home.view.IArticleDetailView
import com.zalratix.nest.home.view.IPlayVideoView
import com.zalratix.nest.net.RetrofitConfig
import com.zalratix.nest.net.WebConfig
import com.zalratix.nest.talkdata.comment
import com.zalratix.nest.talkdata.favourite
import com.zalratix.nest.talkdata.pictureCheck
import com.zalratix.nest.talkdata.thumbsUp
import com.zalratix.nest.utils.AppUiUtils
import com.zalratix.nest.utils.GlideTool
import com.zalratix.nest.utils.ImagePreviewUtils
import com.zalratix.nest.utils.PermissionUtil
import com.zalratix.nest.utils.WebRouteUtils
import com.zalratix.nest.utils.getPreImageInfo
import com.zalratix.nest.utils.showBottomShareImage
import com.zalratix.nest.utils.showBottomShareItem1
import com.zalratix.nest.webView.BaseWebViewClient
import com.zalratix.nest.webView.WebViewPool
import com.zalratix.nest.widget.MyGridView
import com.zalratix.nest.widget.ObservableScrollView
import com.zalratix.nest.widget.PublishView
import com.google.gson.Gson
import com.sylabex.base.utils.AndroidUtil
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.FileUtil
import com.sylabex.base.utils.KeyboardUtil
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.ScreenUtil
import com.sylabex.base.utils.ScreenshotUtil
import com.sylabex.base.utils.SharePreUtils
import com.sylabex.base.utils.ToastUtils
import com.sylabex.base.widget.MyDialog
import com.sylabex.base.widget.RoundImageView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.tendcloud.tenddata.TalkingDataSDK

import java.io.File
import java.util.ArrayList
import java.util.HashMap

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

/**
 * Acts as the view for three presenters and also as the scroll and load-more listener. Its many
 * mutable fields are the shared state between click handlers, dialog callbacks and presenter
 * callbacks, so a change to one flow must keep the others' counters consistent.
 */
class ArticleDetailActivity : BaseShareActivity(), View.OnClickListener, IArticleDetailView, IAddFeedbackView, IPlayVideoView, ObservableScrollView.ScrollViewListener ,BaseQuickAdapter.RequestLoadMoreListener{
    //获得布局文件中的EditText
    var contentView: EditText? = null

    /**
     * Set only in rendIdentityView from the identity entries whose type is 1. When several match,
     * the last one wins, and the value is also saved to SharePreUtils.
     */
    private var identityName: String? = null
    var publishUrl: String? = null
    /**
     * Taken from WebViewPool in initView. onResume and onPause touch it, so they rely on initView
     * having run first.
     */
    private lateinit var webView: WebView

    /**
     * When the intent carries a non-empty "tag", onPageFinished scrolls once past the header to
     * the comments and then clears this value so the jump is not repeated.
     */
    private var tag :String?  = null
    /**
     * Chosen in dealArticleView. It uses the company's follow flag when the article has a company
     * with id > 0, otherwise the author's flag. followSuccess flips it locally.
     */
    private var isFollow = false
    private lateinit var binding : ActivityArticleDetailBinding
    private lateinit var presenter: ArticleDetailPresenter
    private lateinit var addFeedbackPresenter :AddFeedbackPresenter
    private lateinit var playPresenter :PlayVideoPresenter
    /**
     * Latest detail result. Callbacks change its comment_num and vote_num in place, so events
     * posted later carry the updated counts.
     */
    private var mResult : LingoDetailResult? = null
    private lateinit var allAdapter: ArticleCommentAdapter

    private var commentNum = 0
    /**
     * Starts at result.count and grows in rendAllView by the character length of each listed
     * comment, on every render. onDestroy divides it by 60 to get the minimum stay in seconds. For
     * example, 1200 gives 20 seconds.
     */
    private var contentCount = 0
    private var isVote = false
    private var isCollect = false

    private var voteNum = 0
    /**
     * Stays -1 when the intent has no "id" extra, and in that case initData loads nothing. Many
     * handlers use id!!, which is non-null once initData has run.
     */
    private var id: Long? = null//文章id
    /**
     * Camera/album chooser sheet created in showSelectPicDialog. Its buttons dismiss it through
     * this field.
     */
    private var bottomDialog: Dialog? = null


    /**
     * Loading dialog. showLoading creates it lazily once and then only re-shows it.
     */
    private var dialog: Dialog? = null

    //图片
    private var cameraSavePath //拍照照片路径
            : File? = null

    /**
     * Output URI handed to the camera: a provider URI on N and later, a file URI before. On older
     * versions the result callback reads the path from its encodedPath.
     */
    private var uri: Uri? = null
    private var idenView: TextView? = null

    // reply view
    private var replyImageView: MyGridView? = null

    /**
     * Recreated by each showReplyDialog. The activity-result callback refreshes it, and that
     * callback is only launched from the chooser opened inside the reply dialog.
     */
    private lateinit var replyImageAdapter: MyGridViewAdapter

    /**
     * Last result given to rendAllView. commentSuccess searches its list for the parent of a new
     * reply.
     */
    private var mCommentResult : CommentResult? = null
    /**
     * Id of the comment being deleted. It is posted as a delete-status update and reset to 0 by
     * the next dealArticleView that finds isSendCommentEvent set.
     */
    private var deleteCommentId = 0L

    /**
     * Pending-sync flag. deleteCommentSuccess sets it and leaves it for dealArticleView.
     * commentSuccess sets it and clears it at once when mResult exists.
     */
    private var isSendCommentEvent = false
    /**
     * Id of the last posted comment. It stays set after commentSuccess until dealArticleView posts
     * it as an "add" update and resets it to 0.
     */
    private  var commentId = 0L

    //判断是否播放视频 播放分为横屏和竖屏
    private var mIsShowVideo = false
    /**
     * Set by playVideo from the video's aspect ratio and passed to the player as the "orientation"
     * extra.
     */
    private var mIsHorizontalScreen = false
    private var SORT_NEW = 1L     // 最新排序
    private var SORT_HOT = 2L    // 最热排序
    /**
     * Sent with every comment request. The sort buttons change it only when it differs from the
     * current value, so tapping the active sort does not refetch.
     */
    private var sortType = SORT_NEW// 排序类型


    /**
     * Parallel to imageList: the same index always refers to the same picture. Adds and deletes
     * must touch both lists at that index.
     */
    private var mImages = ArrayList<String>()     // 所有图片的绝对路径集合

    private var imageList = ArrayList<Image>()    //上传到服务器的图片地址集合

    /**
     * Recreated per reply dialog. aliSuccess writes img_url onto this same instance before
     * posting, so it must not be replaced between upload and post.
     */
    private var params = CommentParam() //评论参数
    private var commentDialog: MyDialog? = null//评论弹窗

    /**
     * Filled from a tel: link in the article page and dialed once the call permission is granted.
     */
    private  var  phoneNumber = ""
    /**
     * Falls back to "nothing" when the intent has no "type". It is echoed in HomeRefreshEvent and
     * DeleteHomeEvent so the listener can tell where the article came from.
     */
    private var eventType = ""
    /**
     * Action name that the JavaScript bridge compares against to trigger an image preview.
     */
    private var previewPicture:String = "PreviewPicture"

    /**
     * Icon inside the most recently opened "more" sheet. collectSuccess updates it, and its toast
     * and icon change only happen when the sheet has been opened.
     */
    private var collectionImage : ImageView? =null

    private var gson = Gson()
    /**
     * Caller's list position. It is echoed in HomeRefreshEvent so that list can update the right
     * row.
     */
    private var position = 0
    /**
     * Becomes true on setFeedbackSuccess. After that, addFeedback stops sending and onDestroy no
     * longer posts AddFeedbackEvent.
     */
    private var uploadFeedBack  = false

    private var entryTime = 0L

    /**
     * The layout's own WebView, not the pooled one. It loads the share-layout page used to produce
     * the poster image.
     */
    private lateinit var createImageView :WebView


    /**
     * Shared result handler for both the album selector and the camera. Both picture lists are
     * reset first, so each result replaces any earlier selection. An OK result with data is read
     * as album paths under "select_result". Anything else, including a camera shot that usually
     * returns no data, is handled as a camera return.
     */
    private val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
        imageList = ArrayList<Image>()
        mImages = ArrayList()
        val data = it.data
        val resultCode = it.resultCode
        if (resultCode == Activity.RESULT_OK&&data!=null) {
            val images = data.getStringArrayListExtra("select_result")
            // A null list means nothing was chosen. The adapter is still refreshed, now with an
            // empty list.
            if (images != null) { //可能是没有选择图片
                LogUtils.e("-----images---")
                for (i in images.indices) {
                    val path = images[i]
                    mImages.add(path)
                    val image = Image(path, 0, null, null, null)
                    imageList.add(image)
                    LogUtils.e(images[i])
                }
            }
            replyImageAdapter.setList(mImages)
            replyImageAdapter.notifyDataSetChanged()
        } else {
            try {
                // 拍照返回，取拍照保存的路径
                val path: String?
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    path = cameraSavePath.toString()
                    uri = Uri.fromFile(cameraSavePath)
                } else {
                    path = uri!!.encodedPath
                }
                // decodeFile gives null when the file is missing or not an image. Reading its
                // width then throws, and the empty catch ends the callback without refreshing the
                // adapter.
                var bitmap = BitmapFactory.decodeFile(path)
                LogUtils.e("${bitmap.width}--${bitmap.height}")
                val image: Image
                val file = File(path)
                if (file.exists()) {
                    if (path != null) {
                        mImages.add(path)
                    }
                    image = Image(path, 0, null, null, null)
                    imageList.add(image)
                    replyImageAdapter.setList(mImages)
                    replyImageAdapter.notifyDataSetChanged()
                } else {
                    LogUtils.e("文件不存在")
                }
            }catch (e: Exception){
            }
        }
    }

    /**
     * When any requested permission is not granted, it shows a toast, closes the explanatory note
     * and remembers the denial so dealPermission stops showing that note. Only when every
     * permission is granted does it dial phoneNumber.
     */
    private val callPermissions = registerForActivityResult((ActivityResultContracts.RequestMultiplePermissions())) { result ->
        for (key in result.keys) {
            if (result[key] != true) {
                showToast( "请打开权限，否则无法使用此功能")
                permissionDialog?.dismiss();
                SharePreUtils.setCallPermissionsDenied(true)
                return@registerForActivityResult
            }
        }
        permissionDialog?.dismiss();
        AndroidUtil.dial(this, phoneNumber);
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityArticleDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Start of the visit. onDestroy measures reading time from here.
        entryTime = System.currentTimeMillis()
    }

    /**
     * Reads the extras, builds the views, then creates the presenters. id is read before initView
     * so the share-layout page URL built there already contains it. TextUtils.isEmpty also treats
     * a missing "type" as empty.
     */
    override fun initData() {
        id = intent.getLongExtra("id",-1)
        eventType = if (!TextUtils.isEmpty(intent.getStringExtra("type"))) {
            intent.getStringExtra("type").toString()
        } else {
            "nothing"
        }
        LogUtils.e("eventType = $eventType")
        position = intent.getIntExtra(Const.POSITION, 0)
        tag = intent.getStringExtra("tag")
        initView()
        playPresenter = PlayVideoPresenter(this)
        presenter = ArticleDetailPresenter(this)
        addFeedbackPresenter = AddFeedbackPresenter(this)
        if (id == -1L){
            LogUtils.e("---${id} --${eventType}")
        }else{
            // Passes true for the first load. The same flag is reused by the retry button.
            refreshAllData(true)
        }
    }



    /***
     * initView 初始化视图
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initView(){
        createImageWebView()
        //注册
        webView = WebViewPool.getInstance().getWebView(this@ArticleDetailActivity)
        webView.isVerticalScrollBarEnabled = false
        binding.webViewLayout.addView(webView)

        initWebSetting(webView)
        binding.headImage.setOnClickListener(this)
        binding.refreshLayout.setEnableRefresh(false)
        // Pull-up load more records read feedback first, then asks for the next page in
        // "load_more" mode.
        binding.refreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                addFeedback()
                refreshComment("load_more")
            }

        })
        binding.scorllView.setScrollViewListener(this)
        binding.moreView.setOnClickListener(this)
        binding.btnBack.setOnClickListener(this)
        binding.share.setOnClickListener(this)
        binding.comment.setOnClickListener(this)
        binding.like.setOnClickListener(this)
        binding.emptyView.refreshView.setOnClickListener(this)
        binding.bottom.bottomLayout.setOnClickListener {
            showReplyDialog(null)
        }
        binding.bottom.faceView.setOnClickListener(this)
        val linearLayoutManager =  LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.recycleview.layoutManager = linearLayoutManager
        allAdapter = ArticleCommentAdapter(this,ArrayList())
        binding.recycleview.adapter = allAdapter
        // Only rows whose type equals Const.NOMARL open the reply dialog. Other row types are
        // ignored.
        allAdapter.setOnItemClickListener {
            adapter, view, position ->
            val item  = adapter.getData()[position] as CommentBean
            if(item.type == Const.NOMARL) {
               showReplyDialog(item)
            }
        }
        // Returning false leaves the long press unconsumed after the options sheet is shown.
        allAdapter.setOnItemLongClickListener { adapter, view, position ->
            val item = adapter.getData()[position] as CommentBean
            showBottomCommentOp(item,position)
            return@setOnItemLongClickListener false
        }
        // itemTop is the sticky copy of the sort header that onScrollChanged shows, and itemAll is
        // the one in the page flow. Each pair of buttons switches the highlight within its own
        // header, then reloads the first page.
        binding.itemTop.newView.setOnClickListener {
            if(sortType != SORT_NEW) {
                sortType = SORT_NEW
                binding.itemTop.newView.setBackgroundResource(R.drawable.white_radius_rect8)
                binding.itemTop.hotView.setBackgroundResource(R.drawable.f4f5fa_radius_rect9)
                refreshComment("load")
            }
        }
        binding.itemTop.hotView.setOnClickListener {
            if(sortType != SORT_HOT) {
                sortType = SORT_HOT
                binding.itemTop.hotView.setBackgroundResource(R.drawable.white_radius_rect8)
                binding.itemTop.newView.setBackgroundResource(R.drawable.f4f5fa_radius_rect9)
                refreshComment("load")
            }
        }

        binding.itemAll.newView.setOnClickListener {
            if(sortType != SORT_NEW) {
                sortType = SORT_NEW
                binding.itemAll.newView.setBackgroundResource(R.drawable.white_radius_rect8)
                binding.itemAll.hotView.setBackgroundResource(R.drawable.f4f5fa_radius_rect9)
                refreshComment("load")
            }
        }
        binding.itemAll.hotView.setOnClickListener {
            if(sortType != SORT_HOT) {
                sortType = SORT_HOT
                binding.itemAll.hotView.setBackgroundResource(R.drawable.white_radius_rect8)
                binding.itemAll.newView.setBackgroundResource(R.drawable.f4f5fa_radius_rect9)
                refreshComment("load")
            }
        }
    }

    //刷新数据 包括最新评论 和 最热评论
    private fun refreshComment(mode:String){
       // Always passes false as the last flag, unlike the first load in refreshAllData.
       presenter.getArticleAllComment(mode,id!!,sortType,false)
    }

    /**
     * Requests the detail and the first comment page back to back. Their callbacks,
     * dealArticleView and rendAllView, update separate parts of the screen.
     */
    private fun refreshAllData(isFirst:Boolean){
        presenter.getArticleDetail(id!!,isFirst)
        presenter.getArticleAllComment("load",id!!, sortType, isFirst)
    }

    /**
     * changeArticleFollow 更新关注按钮状态
     */
    private fun changeArticleFollow(isFollow: Boolean,type:String?) {
        if (!isFollow) { //未关注
            if(type!=null){
                val map = HashMap<String, Any>().apply {
                    this["follow_entranceroute"] = "文章详情页"
                    this["follow_cancelornot"] = "取消关注"
                    this["follow_type"] = type
                }

                TalkingDataSDK.onEvent(this@ArticleDetailActivity, "follow", 0.0, map)
            }

            binding.followArticleView.text = "+关注"
            binding.followArticleView.setTextColor(resources.getColor(R.color.white))
            binding.followArticleView.background = resources.getDrawable(R.drawable.green_radius_rect11)

        } else { //已关注
            if(type!=null){
                val map = HashMap<String, Any>().apply {
                    this["follow_entranceroute"] = "文章详情页"
                    this["follow_cancelornot"] = "关注"
                    this["follow_type"] = type
                }
                TalkingDataSDK.onEvent(this@ArticleDetailActivity, "follow", 0.0, map)
            }
            binding.followArticleView.text = "已关注"
            binding.followArticleView.background = resources.getDrawable(R.drawable.grey_radius_rect11)
            binding.followArticleView.setTextColor(resources.getColor(R.color.color_333333))
        }
    }


    /***
     * showBottomCommentOp 评论更多操作
     */
    fun showBottomCommentOp(item: CommentBean, position: Int) {
         var num = 1 //减去的评论数量默认为1
        val view = View.inflate(this, R.layout.dialog_bottom_comment_op, null)
        val bottomDialog = DialogUtils.showBottomDialog(this, view, true)
        val deleteView = view.findViewById<View>(R.id.deleteView)
        val replyView = view.findViewById<View>(R.id.replyView)
        val shareView = view.findViewById<View>(R.id.shareView)
        val copyView = view.findViewById<View>(R.id.copyView)
        val reportView = view.findViewById<View>(R.id.reportView)
        val reportLine = view.findViewById<View>(R.id.reportLine)
        val deleteLine = view.findViewById<View>(R.id.deleteLine)
        val childView = view.findViewById<TextView>(R.id.childView)
        // Shows user_name, falling back to nickname when it is empty.
        var showName = item.user_name
        if (TextUtils.isEmpty(item.user_name)) {
            showName = item.nickname
        }
        childView.visibility = View.VISIBLE
        childView.text = "$showName: ${item.content}"
        // The owner sees delete, everyone else sees report, and each option's divider follows it.
        if (item.is_owner) {
            deleteView.visibility = View.VISIBLE
            deleteLine.visibility = View.VISIBLE
            reportView.visibility = View.GONE
            reportLine.visibility = View.GONE
        } else {
            deleteView.visibility = View.GONE
            deleteLine.visibility = View.GONE
            reportView.visibility = View.VISIBLE
            reportLine.visibility = View.VISIBLE
        }
        item.child?.let {
            num += it.size
        }

        // Remembers the deleted id before the request so dealArticleView can later post its delete
        // status.
        deleteView.setOnClickListener { v ->
            deleteCommentId = item.id
            presenter.deleteArticleComment(item.id, position, num)
            bottomDialog.dismiss()
        }
        replyView.setOnClickListener { v ->
            bottomDialog.dismiss()
            showReplyDialog(item)
        }
        shareView.setOnClickListener { v -> bottomDialog.dismiss() }

        copyView.setOnClickListener { v ->
            AppUiUtils.copy(this, item.content, "复制成功")
            bottomDialog.dismiss()
        }
        reportView.setOnClickListener { v ->
            WebRouteUtils.gotoReportWebView(this,item.id,10)
            bottomDialog.dismiss()
        }

        view.findViewById<View>(R.id.cancelView).setOnClickListener { v -> bottomDialog.dismiss() }
        bottomDialog.show()
    }

    /**
     * Single handler for the views registered in initView, the follow button registered in
     * dealArticleView and the share button registered in dealCommon.
     */
    override fun onClick(v:View) {
        when(v.id){
            R.id.headImage ->{//头像
                addFeedback()
                // Uses the same company rule as dealArticleView. A company with id > 0 opens its
                // company page. Otherwise the owner's own profile opens with an empty id, and
                // others open the author's profile by user_id.
                mResult?.let {
                    if(it.companies != null && it.companies.id > 0){
                        WebRouteUtils.gotoWebViewCompany(this,it.companies.id, "文章详情页")
                    }else{
                        if(it.is_owner){
                            WebRouteUtils.gotoCenterWebView(this,"")
                        }else{
                            WebRouteUtils.gotoCenterWebView(this,it.user_id.toString())
                        }
                    }
                }

            }
             R.id.btn_back -> {
                 finish()
            }
            R.id.followArticleView ->{
                //关注
                follow()
            }
            R.id.comment ->{//评论
                showReplyDialog(null)
            }
            R.id.like->{//点赞
                vote()
            }
            R.id.share ->{//分享
                showBottomShareItem1(this, null, share, id!!, 0,RecommendBean.ARTICLE,forward)
            }
            R.id.moreView ->{//更多
                val map = HashMap<String, Any>().apply {
                    this["morebuttomclick_type"] = "文章"
                }
                TalkingDataSDK.onEvent(this, "morebuttomclick", 0.0, map)
                showBottomMore()
            }
            // Retry after an error: reloads everything as a first load and brings back the "more"
            // button that showEmptyView hid.
            R.id.refreshView ->{
                refreshAllData(true)
                binding.emptyView.errorNetView.visibility = View.GONE
                binding.moreView.visibility = View.VISIBLE
            }
            R.id.faceView ->{
                showReplyDialog(null)
            }
        }
    }

    /***
     * showBottomMore 显示更多操作
     */
    private fun showBottomMore(){
        val item = RecommendBean(RecommendBean.ARTICLE)
        item.id = id!!
        val view = View.inflate(this, R.layout.dialog_bottom_share, null)
        val dialog = DialogUtils.showBottomDialog(this, view, true)
        dialog.show()
        val shareWechatF = view.findViewById<View>(R.id.shareWechatF)
        val shareWechatC = view.findViewById<View>(R.id.shareWechatC)
        val shareGreen = view.findViewById<View>(R.id.shareGreen)
        val shareImage = view.findViewById<View>(R.id.shareImage)
        val copyLink = view.findViewById<View>(R.id.copyLink)
        val collection = view.findViewById<View>(R.id.collection)
        collectionImage = view.findViewById(R.id.collecImage)
        if(isCollect){
            collectionImage?.setImageDrawable(resources.getDrawable(R.mipmap.ic_collectioned))
        }else{
            collectionImage?.setImageDrawable(resources.getDrawable(R.mipmap.ic_collection))
        }
        val report = view.findViewById<View>(R.id.report)
        val delete = view.findViewById<View>(R.id.delete)
        if (null != mResult &&mResult!!.is_self_release) {
            delete.visibility = View.VISIBLE
            report.visibility = View.GONE
        } else {
            if (null != mResult && mResult!!.is_owner) {
                delete.visibility = View.VISIBLE
                report.visibility = View.GONE
            } else {
                delete.visibility = View.GONE
                report.visibility = View.VISIBLE
            }
        }
        delete.setOnClickListener { v ->
            presenter.deleteArticle(id!!)
            dialog?.dismiss()
        }
        report.setOnClickListener { v ->
            WebRouteUtils.gotoReportWebView(this,id!!,3)
            dialog.dismiss()
        }
        copyLink.setOnClickListener { v ->
            shareWithType(item,SharePresenter.LINK)
            dialog.dismiss()
        }
        // Only sends the request. The icon and toast change later in collectSuccess.
        collection.setOnClickListener {
            presenter.collect(id!!,3)
            dialog.dismiss()
        }
        shareWechatF.setOnClickListener { v ->
            shareWithType(item,SharePresenter.WECHATFRIENDS)
            dialog?.dismiss()
        }
        // Asks the share-layout WebView for a poster. The image arrives later through the
        // JavaScript bridge's updateSharePoster action.
        shareImage.setOnClickListener { v ->
            createImage(createImageView, id!!,RecommendBean.ARTICLE)
            dialog?.dismiss() }
        shareGreen.setOnClickListener { v ->
            forward(id!!, RecommendBean.ARTICLE)
            dialog?.dismiss()
        }
        shareWechatC.setOnClickListener { v ->
            shareWithType(item,SharePresenter.WECHATCRICLE)
            dialog?.dismiss() }

        view.findViewById<View>(R.id.cancelView).setOnClickListener { v -> dialog?.dismiss() }
    }

    private fun shareWithType(item: RecommendBean,type: String){
        sharePresenter.articleShareWithType(item,type)
    }

    /***
     * follow 关注
     */
    private fun follow() {
        mResult?.let {
            if(it.companies!= null && it.companies.id>0){//关注企业
                presenter.followCompany(it.companies.id)
            }else{//关注用户
                presenter.followUser(it.user_id)
            }
        }
    }

    /**
     * vote 点赞
     */
    private fun vote() {
        presenter.voteArticle(id!!)
    }


    fun getIdenView(): TextView? {
        return idenView
    }

    fun setIdenView(idenView: TextView?) {
        this.idenView = idenView
    }

    /***
     * showReplyDialog 展示回复视图
     */
    private fun showReplyDialog(item: CommentBean?) {
        params = CommentParam()
        LogUtils.e(TAG, "点击了")
        val view = LayoutInflater.from(this)
            .inflate(R.layout.dialog_bottom_reply, null)
        val headImage = view.findViewById<ImageView>(R.id.headImage)
        LogUtils.e("头像地址 = ${SharePreUtils.getAvatar()}")
        GlideTool.loadBitmap(this, headImage, SharePreUtils.getAvatar(), 32f, 32f, R.mipmap.ic_small_head)
        replyImageView = view.findViewById(R.id.replyGridView)

        replyImageAdapter = MyGridViewAdapter(this, ArrayList())
        replyImageView?.adapter = replyImageAdapter
        idenView = view.findViewById(R.id.commpanyView)
        contentView = view.findViewById(R.id.contentView)
        val publishLayout: PublishView = view.findViewById(R.id.publishLayout)
        publishLayout.setPicvisibility(View.GONE)
        publishLayout.setVideovisibility(View.GONE)

        val iden = SharePreUtils.getUserName()
        idenView?.text = iden
        // The hint prefers nickname and falls back to user_name, which is the opposite order from
        // showBottomCommentOp.
        if (item != null) { //回复
            if(TextUtils.isEmpty(item.nickname)){
                contentView?.hint = "回复" + item.user_name;
            }else{
                contentView?.hint = "回复" + item.nickname;
            }
        }
        // The publish button starts disabled, and the watcher below enables it only while the text
        // is non-empty.
        publishLayout.setMaxLength(400)
        publishLayout.setPushView(false)
        contentView?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                publishLayout.setPushView(!TextUtils.isEmpty(s))
            }
        })

        if (replyImageView != null) {
            replyImageView?.setOnItemClickListener { parent, view, position, id ->
                if (position < mImages.size) {
                    val images = ArrayList<Image>()
                    images.add(Image(mImages[position], 0,"","",null))
                } else { //添加图片
                    showSelectPicDialog()
                }
            }
        }
        publishLayout.setActivity(this)
        publishLayout.setLinkViewVisibility(View.GONE)
        publishLayout.setTopicViewVisibility(View.GONE)

        //发布监听
        publishLayout.setPublishOnClickListener(object : PublishView.PublishOnClickListener {
            // With pictures, each one is uploaded, and every upload success reaches aliSuccess,
            // which posts the comment with img_url. Without pictures, the comment is posted
            // directly. p_id is set only for replies.
            override fun onClickPublish() {
                KeyboardUtil.hideInput(contentView, this@ArticleDetailActivity)
                params.content = contentView?.text.toString()
                params.article_id = mResult?.id
                item?.let { params.p_id = it.id }


                if(imageList.size>0){
                    imageList.forEachIndexed { index, it ->
                        val path = imageList.get(index).path
                        val file = File(imageList.get(index).path)
                        val type = FileUtil.getFileType(path)
                        LogUtils.e("图片类型= $type")
                        presenter.uploadPic(type, file, item)
                    }
                }else{
                    presenter.commentArticle(params, item)
                }
                // Closes the dialog right after sending, without waiting for the result.
                commentDialog?.dismiss()

            }

            override fun onClickPic() {
                //选择图片
                KeyboardUtil.hideInput(contentView, this@ArticleDetailActivity)
                showSelectPicDialog()
            }

            override fun onClickFace() {
            }

            override fun onClickVideo() {
            }

            override fun onClickLink() {
            }

            override fun onClickTopic() {
            }

        })
        contentView?.isFocusableInTouchMode = true
        contentView?.isFocusable = true
        contentView?.requestFocus()


        // The dialog takes half the screen height. The keyboard is opened 300 ms after the dialog
        // shows so the input is laid out and focused.
        commentDialog = DialogUtils.showBottomMyDialog(this, view, ScreenUtil.getScreenHeight(this) / 2, true)
        commentDialog?.setOnShowListener {
            lifecycleScope.launch{
                delay(300)
                KeyboardUtil.showInput(contentView,this@ArticleDetailActivity)
            }
        }
        commentDialog?.show()
    }


    /**
     * Offers camera or album. Album selection allows 1 minus the pictures already chosen, so 0
     * chosen gives 1 and 1 chosen gives 0. Both paths return through activityLauncher.
     */
    private fun showSelectPicDialog() {
        val bottomSheetView = View.inflate(this, R.layout.dialog_bottom_camera, null)
        val cameraView = bottomSheetView.findViewById<TextView>(R.id.camera_view)
        val albumView = bottomSheetView.findViewById<TextView>(R.id.album_view)
        val cancelView = bottomSheetView.findViewById<TextView>(R.id.cancel_view)

        cameraView.setOnClickListener(View.OnClickListener {
            openCamera()
            bottomDialog?.dismiss()
        })

        albumView.setOnClickListener(View.OnClickListener {
            ImageSelector.builder()
                .useCamera(true) // 设置是否使用拍照
                .setSingle(false) //设置是否单选
                .canPreview(true) //是否可以预览图片
                .setMaxSelectCount(1 - mImages.size) // 图片的最大选择数量
                .start(activityLauncher,this, 100)

            bottomDialog?.dismiss()
        })
        cancelView.setOnClickListener(View.OnClickListener { bottomDialog?.dismiss() })

        bottomDialog = DialogUtils.showBottomSheetDialog(this, bottomSheetView, true)
        bottomDialog?.show()
    }



    /**
     * Names the photo by the current milliseconds in the app's external pictures folder. On N and
     * later it shares the file through the provider with a read grant. Either URI is set as
     * EXTRA_OUTPUT, so the photo is written to cameraSavePath.
     */
    private fun openCamera() {
        val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        cameraSavePath = File(getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.path + "/" + System.currentTimeMillis() + ".jpg")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = GreenFileProvider.getUriForFile(this@ArticleDetailActivity, "com.zalratix.nest.provider", cameraSavePath!!)
            captureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } else {
            uri = Uri.fromFile(cameraSavePath)
        }

        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
        activityLauncher.launch(captureIntent)
    }

    /**
     * Dismisses only when the dialog exists and is showing.
     */
    override fun dismissLoading() {
        if (null != dialog && dialog?.isShowing!!) {
            dialog!!.dismiss()
        }
    }

    override fun showLoading() {
        if(dialog == null){
            dialog = DialogUtils.showLoading(this@ArticleDetailActivity)
        }else{
            dialog?.show()
        }
    }

    /**
     * Does nothing for a null result. Otherwise it starts the player with the auth value and the
     * orientation stored by playVideo.
     */
    override fun videoAuthSuccess(result: VideoAuthBean?, videoId: String?,title:String){
        result?.let {
            val intent = Intent(this@ArticleDetailActivity, AliyunPlayerSkinActivity::class.java)
            intent.putExtra(Const.VIDEO_ID, videoId)
            intent.putExtra(Const.VIDEO_AUTH, it.play_auth)
            intent.putExtra("type", 2)
            intent.putExtra("orientation", mIsHorizontalScreen)
            intent.putExtra("title",title)
            intent.putExtra(Const.ROUTE,"文章详情")
            startActivity(intent)
        }

    }


    /**
     * Hides the content and any error view and animates the loader. dismissGlobalLoading reverses
     * this.
     */
    override fun showGlobalLoading(){
        binding.frameView.visibility = View.GONE
        binding.loadingView.loadLayout.visibility = View.VISIBLE
        binding.emptyView.errorNetView.visibility = View.GONE
        DialogUtils.startPropertyAnim(binding.loadingView.loadView)
    }
    override fun dismissGlobalLoading(){
        binding.loadingView.loadLayout.visibility = View.GONE
        binding.frameView.visibility = View.VISIBLE
        DialogUtils.stopPropertyAnim()
    }
    /**
     * Also hides the "more" button. The retry button in onClick restores it.
     */
    override fun showEmptyView(){
        binding.frameView.visibility = View.GONE
        binding.moreView.visibility = View.GONE
        binding.emptyView.errorNetView.visibility = View.VISIBLE
    }
    override fun showToast(msg: String){
        ToastUtils.show_middle(this,msg,0)
    }

    private fun setHeaderView(imageUrl: String?, CircularImage: ImageView, drawableId: Int) {
        GlideTool.loadBitmap(this, CircularImage, imageUrl, 32f, 32f, drawableId)
    }

    /***
     * dealArticleView 文章详情渲染
     */
    override fun dealArticleView(result: LingoDetailResult) {
        talkdata(result)
        binding.emptyView.errorNetView.visibility = View.GONE
        binding.frameView.visibility = View.VISIBLE
        mResult = result
        commentNum = result.comment_num
        isCollect = result.is_collect
        // Company articles take the follow state from the company, others from the article author.
        isFollow = if(mResult?.companies != null && mResult?.companies?.id!! > 0){//如果是公司的画中是否不一样
            mResult?.companies?.is_follow!!
        }else{
            result.is_follow
        }
        isVote = result.is_vote
        voteNum = result.vote_num
        contentCount = result.count
        binding.followArticleView.setOnClickListener(this)
        binding.articleTitleView.text = result.title
        if (TextUtils.isEmpty(result.source_name)) {
            binding.fromView.visibility = View.GONE
        } else {
            binding.fromView.visibility = View.VISIBLE
            binding.fromView.text = result.source_name
        }
        binding.timeView.text = result.created_at
        // A company header gets the company logo, name and a "企业号" badge. Otherwise the author's
        // avatar, name and company+title are shown, and the follow button is hidden for the
        // viewer's own article.
        if (result.companies != null && result.companies.id>0){//公司图片
            val images = result.companies.logo
            setHeaderView(images,binding.headImage,R.mipmap.ic_company_logo)
            binding.followArticleView.visibility = View.VISIBLE
            binding.nameArticleView.text = result.companies.name
            binding.commpanyArticleView.text = "企业号"
            binding.commpanyArticleView.setBackgroundResource(R.drawable.green_radius_rect2)
            binding.commpanyArticleView.setTextColor(getColor(R.color.color_0ca448))
            binding.commpanyArticleView.setPadding(ScreenUtil.dip2px(3f),ScreenUtil.dip2px(2f),
                    ScreenUtil.dip2px(3f),ScreenUtil.dip2px(2f))
        }else{
            setHeaderView(result.user_avatar,binding.headImage,R.mipmap.ic_small_head)
            if(result.is_owner){//是自己
                binding.followArticleView.visibility = View.GONE
            }else{
                binding.followArticleView.visibility = View.VISIBLE
            }
            binding.nameArticleView.text = result.user_name
            binding.commpanyArticleView.text = result.company+result.user_title
            binding.commpanyArticleView.background = null
            binding.commpanyArticleView.setTextColor(getColor(R.color.grey))
            binding.commpanyArticleView.setPadding(0, 0, 0, 0)
            //设置认证类型
            AppUiUtils.dealAuth(result.verify_type,binding.commpanyArticleView)
        }
        webView.loadUrl(RetrofitConfig.ARICLE_DETAIL + id)
        dealCommon(result)


        changeArticleFollow(isFollow,null)//修改文章关注状态
        //发送回调 方便更新列表
            if(isSendCommentEvent){
                isSendCommentEvent = false
                val updateWebParams = UpdateWebParams(id!!,false,result.comment_num,0,true)
                EventBus.getDefault().post(UpdateWebListEvent(RecommendBean.ARTICLE, WebConfig.updateComment,updateWebParams))
                if(deleteCommentId > 0){
                    val updateWebParams: UpdateWebParams = UpdateWebParams(deleteCommentId, false, 0, 0, true)
                    EventBus.getDefault().post(UpdateWebListEvent(100, WebConfig.updateDeleteStatus,updateWebParams))
                    deleteCommentId = 0
                }

                if(commentId > 0){
                    val updateParams = UpdateWebParams(commentId, false, 1, 0, false)
                    EventBus.getDefault().post(UpdateWebListEvent(100, WebConfig.add, updateParams))
                    commentId = 0
                }

            }
    }

    /**
     * Always builds the analytics map, but sends the "articlecheck" event only when the ROUTE
     * extra is present and non-empty.
     */
    private fun talkdata(result: LingoDetailResult){
        val map = HashMap<String, Any>().apply {
            this["articlecheck_entranceroute"] =
                (intent.getStringExtra(Const.ROUTE) as String?).toString()
            this["articlecheck_articleid"] =
                result.id
            this["articlecheck_articletitle"] = result.title.toString()
            this["articlecheck_articletype"] =
                if (result.companies != null && result.companies.id > 0) "企业专栏" else "文章"
        }
        if (intent.getStringExtra(Const.ROUTE)!=null&& intent.getStringExtra(Const.ROUTE)!="" ){
            TalkingDataSDK.onEvent(
                this@ArticleDetailActivity,
                "articlecheck",
                0.0,
                map
            )
        }

    }

    /***
     *  发布评论成功
     */
    override fun commentSuccess(item: CommentBean?, parent: CommentBean?) {
        isSendCommentEvent = true
        commentId = item!!.id
        mResult?.let {
            it.comment_num++
            commentNum = it.comment_num
            LogUtils.e("num = $commentNum" )
            setCommentNum(commentNum)
            val event = HomeRefreshEvent(commentNum,it.vote_num,position,eventType,isVote)
            EventBus.getDefault().post(event)
            // The analytics type is "评论" for a reply and "文章" for a top-level comment.
            val type = if(item.p_id > 0) "评论" else "文章"
            comment(this@ArticleDetailActivity, type, commentNum, it.vote_num
            )
            if(isSendCommentEvent){
                isSendCommentEvent = false
                val updateWebParams = UpdateWebParams(id!!,false,it.comment_num,0,true)
                EventBus.getDefault().post(UpdateWebListEvent(RecommendBean.ARTICLE, WebConfig.updateComment,updateWebParams))
            }
        }
        item.is_owner = true
         commentDialog?.dismissHandle()
        if(item.p_id == 0L){//直评
            if(mResult!= null){
                item.create_at = "刚刚"
                allAdapter.addData(0,item)
            }
        }else{
            // If the parent is not found, control falls through to the refresh of the last row
            // below.
            mCommentResult?.let {
                // 更新子评论
                val list = it.list
                if(list != null && list.size > 0){
                    for (i in list.indices){
                        if(list[i].id == item.p_id){
                            val child = list[i].child
                            if (child != null && child.size > 0){//如果有子评论,则直接添加到前面
                                list[i].comment_num++
                                child.add(0,item)
                                list[i].child = child
                            }else{//如果没有子评论,则创建，并添加到子评论里
                                val  child = ArrayList<CommentBean>()
                                list[i].comment_num++
                                child.add(0,item)
                                list[i].child =  child
                            }
                            allAdapter.notifyItemChanged(i)
                            return
                        }
                    }
                }
            }

        }

        if(allAdapter.getData()!=null){
            // With more than one row, refreshes the last row, which is usually the footer added by
            // rendAllView.
            if(allAdapter.getData().size>1){
                allAdapter.notifyItemChanged(allAdapter.getData().size-1)
            }
        }
    }

    /*****
     * 渲染全部评论
     */
    override fun rendAllView(result: CommentResult?) {
        mCommentResult = result
        result?.let {
            binding.itemAll.itemAllView.visibility = View.VISIBLE
            binding.recycleview.visibility = View.VISIBLE
            allAdapter.setNewData(it.list)
            if (result.list != null && result.list.size > 0) {
                for(info in result.list){
                    if(info.content != null){
                        contentCount += info.content!!.length
                    }
                }
            }
            if (result.list.size == 0) {
                binding.refreshLayout.finishRefresh()
                val commentBean = CommentBean()
                commentBean.type = 1
                allAdapter.addData(commentBean)
                binding.refreshLayout.setEnableLoadMore(false)
                binding.refreshLayout.finishLoadMore()
            } else if (result.list.size < result.page_size) {
                val commentBean = CommentBean()
                commentBean.type = 1
                allAdapter.addData(commentBean)
                binding.refreshLayout.setEnableLoadMore(false)
                binding.refreshLayout.finishLoadMore()
            } else {
                binding.refreshLayout.setEnableLoadMore(true)
            }
        }
    }

    /**
     * Hides both the header and the list when comments fail to load.
     */
    override fun allCommentFail() {
        binding.itemAll.itemAllView.visibility = View.GONE
        binding.recycleview.visibility = View.GONE
    }


    /**
     * 收藏成功
     */
    override fun collectSuccess(bean: CollectedBean) {
        if(isCollect == bean.is_collect) return
        isCollect = bean.is_collect
        collectionImage?.let {
            if(isCollect){
                it.setImageDrawable(resources.getDrawable(R.mipmap.ic_collectioned))
                showToast("收藏成功")
                mResult?.let {
                    favourite(this@ArticleDetailActivity, "收藏", "文章", it.comment_num, it.vote_num)
                }
            }else{
                it.setImageDrawable(resources.getDrawable(R.mipmap.ic_collection))
                showToast("已移除收藏")
                mResult?.let {
                    favourite(this@ArticleDetailActivity, "取消收藏", "文章", it.comment_num, it.vote_num)
                }
            }
        }
    }

    /**
     * 删除评论成功
     * @param deletePosition
     */
    override fun deleteCommentSuccess(deletePosition: Int, num: Int) {
        isSendCommentEvent = true
        mResult?.let {
            var od = it.comment_num - num
            if(od < 0){
                od = 0
            }
            it.comment_num = od
            commentNum = od
            EventBus.getDefault().post(HomeRefreshEvent(it.comment_num,it.vote_num,position,eventType,isVote))
        }
        setCommentNum(commentNum)
        //删除评论发送改变评论列表
        if(deletePosition!= -1){
            if(allAdapter.getData().size > deletePosition){
                allAdapter.getData().removeAt(deletePosition)
                allAdapter.notifyItemRemoved(deletePosition)
                allAdapter.notifyItemRangeChanged(deletePosition, allAdapter.getData().size-deletePosition)
            }
        }

        // Scrolls to the row just above the removed one.
        val postion = deletePosition -1
        LogUtils.e("位置 = $postion")
        if (allAdapter.getData() != null) {
            if (allAdapter.getData().size > postion) {
                binding.recycleview.scrollToPosition(postion)
            }
        }

    }


    /**
     *  删除子评论
     */
    override fun detelteChildComment(item: CommentBean) {
        refreshAllData(false)
    }

    /**
     * 删除帖子成功
     */
    override fun deleteSuccess() {
        val updateWebParams = UpdateWebParams(id!!,false,0,0,true)
        EventBus.getDefault().post(UpdateWebListEvent(RecommendBean.ARTICLE, WebConfig.updateDeleteStatus,updateWebParams))
        LogUtils.e("类型 = $eventType")
        EventBus.getDefault().post(DeleteHomeEvent(eventType, 0, id!!, DeleteHomeEvent.article, 0, 0))
        finish()
    }

    /**
     *  点赞成功
     */
    override fun voteSuccess(bean: VoteBean) {
        if(isVote == bean.is_vote) return
        val event = HomeRefreshEvent(commentNum,0,position,eventType)
        if(isVote){//取消点赞
            LogUtils.e("取消点赞")
            voteNum--
            event.voteNum = voteNum
             binding.likeImage.setImageDrawable(resources.getDrawable(R.mipmap.ic_like))
             binding.likeView.setTextColor(getColor(R.color.grey))
             thumbsUp(this@ArticleDetailActivity, "取消点赞", "文章", commentNum, voteNum)
        }else{//点赞
            LogUtils.e("点赞+一")
            voteNum++
            event.voteNum = voteNum
             binding.likeImage.setImageDrawable(resources.getDrawable(R.mipmap.ic_co_vote))
             binding.likeView.setTextColor(getColor(R.color.green))
             thumbsUp(this@ArticleDetailActivity, "点赞", "文章", commentNum, voteNum)
        }
        mResult?.let {
            it.vote_num = voteNum
        }
         binding.likeView.text = voteNum.toString()
        isVote = !isVote
        LogUtils.e("发送数据 ${event.voteNum} " +
                " === ${event.commentNum} == ${event.positon} == ${eventType}")
        event.isVote = isVote
        EventBus.getDefault().post(event)
        //更新列表帖子
        EventBus.getDefault().post(UpdateWebListEvent(RecommendBean.ARTICLE, WebConfig.updateVote, UpdateWebParams(id!!,isVote,0,voteNum,false)))
    }

    /**
     *  关注成功
     */
    override fun followSuccess(type: String) {
        EventBus.getDefault().post(Const.FOLLOW_REFRESH)
        isFollow = !isFollow
        changeArticleFollow(isFollow,type)
    }

    /**
     *  点赞评论成功
     */
    override fun voteCommentSuccess(bean: VoteBean, item: CommentBean, position: Int) {
        if(item.is_vote == bean.is_vote){//防止多次点击时，无意义请求
           return
        }
        item.is_vote = bean.is_vote
        if(item.is_vote){
            item.vote_num++
            thumbsUp(this@ArticleDetailActivity, "点赞", "评论", commentNum, item.vote_num)
        }else{
            item.vote_num--
            thumbsUp(this@ArticleDetailActivity, "取消点赞", "评论", commentNum, item.vote_num)
        }
        EventBus.getDefault().post(UpdateWebListEvent(100, WebConfig.updateVote,UpdateWebParams(item.id, item.is_vote,
              0, item.vote_num, false
        )))
        allAdapter.notifyItemChanged(position)
    }

    /**
     * 批量上传图片成功
     */
    override fun aliSuccess(s: String, parent: CommentBean?) {
        params.img_url = s
        presenter.commentArticle(params, parent)
    }

    /***
     * nothing：帖子已删除时返回上一页
     */
    override fun nothing() {
        showToast("帖子已删除，即将返回上一页")
        EventBus.getDefault().post(DeleteHomeEvent(eventType, 0, id!!, 12, 0, 0))
        finish()
    }


    /**
     * Appends a later page. A null result turns off load-more. A page shorter than page_size gets
     * the footer row and ends paging.
     */
    override fun addList(result: CommentResult?) {
        if(result == null){
            binding.refreshLayout.setEnableLoadMore(false)
            return
        }
        allAdapter.addData(result.list)
        binding.refreshLayout.finishLoadMore()
        if (result.list.size < result.page_size) {
            val commentBean = CommentBean()
            commentBean.type = 1
            allAdapter.addData(commentBean)
            binding.refreshLayout.setEnableLoadMore(false)
        }
    }

    override fun addChildList(result: CommentResult?) {
    }

    /**
     *   处理公共数据
     */
    private fun dealCommon(item: LingoDetailResult) {
        setCommentNum(item.comment_num)
        val isLike = mResult != null && mResult?.is_vote!!
        if (isLike) {
             binding.likeImage.setImageDrawable(resources.getDrawable(R.mipmap.ic_co_vote))
             binding.likeView.setTextColor(getColor(R.color.green))
        } else {
            binding.likeImage.setImageDrawable(resources.getDrawable(R.mipmap.ic_like))
            binding.likeView.setTextColor(getColor(R.color.grey))
        }
        var likeNum: String = item.vote_num.toString()
        if (item.vote_num >= 10000) {
            likeNum = AppUiUtils.getNumByW(item.vote_num)
        }
         binding.likeView.text = likeNum

         binding.share.setOnClickListener(this@ArticleDetailActivity)

    }

    override fun analysisName(): String {
        return "文章详情页"
    }

    /***
     * getChildReply 查看评论详情
     */
    fun getChildReply(item: CommentBean) {
        addFeedback()
        val fragment = AllReplyFragment.newInstance(item,mResult?.id,eventType,RecommendBean.ARTICLE,position)
        fragment.show(supportFragmentManager, "allrepley")
    }


    /***
     * voteComment 给评论点赞
     * @param item
     */
    fun voteComment(item: CommentBean, position: Int) {
        presenter.voteArticleComment(item,position)
    }


    /***
     * 顶部移动监听 用于标准排序 滑动到顶部吸顶
     * @param scrollView
     * @param x
     * @param y
     * @param oldx
     * @param oldy
     */
    override fun onScrollChanged(scrollView: NestedScrollView, x: Int, y: Int, oldx: Int, oldy: Int) {
        val position = IntArray(2)
        binding.itemAll.itemAllView.getLocationOnScreen(position)
        val xtop = position[0]
        val ytop = position[1]
        if (ytop <= getStatusBarHeight()+ binding.titleLayout.measuredHeight) {//到达头部 滚动吸附效果
            binding.itemTop.itemTopView.visibility = View.VISIBLE
        } else {
            binding.itemTop.itemTopView.visibility = View.GONE
        }
    }

    /**
     * Reads the system status bar dimension and returns 0 when the resource is not found.
     */
    private fun getStatusBarHeight(): Int {
        var statusBarHeight = 0
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            statusBarHeight = resources.getDimensionPixelSize(resourceId)
        }
        return statusBarHeight
    }

    override fun shareSuccess(result: ShareResult) {
    }

    /**
     * Stores the last identity entry with type 1, then opens the reply dialog in every case, even
     * with a null or empty result.
     */
    override fun rendIdentityView(result: IdentityResult?, item: CommentBean?) {
        if(result!=null){
            if(result.list.size>0){
                for(i in result.list.indices){
                    if((result.list[i] as IdentityBean).type == 1){
                        identityName = (result.list[i] as IdentityBean).content
                        SharePreUtils.setUserName(identityName)
                        publishUrl = (result.list[i] as IdentityBean).avatar

                    }
                }
            }
        }
        showReplyDialog(item)
    }

    /**
     * 加载更多
     */
    override fun onLoadMoreRequested() {
        refreshComment("load_more")
    }


    /**
     * Shows one formatted count in the bottom bar and in both comment headers.
     */
    private fun setCommentNum(num: Int) {
        val showNum = AppUiUtils.getNumByW(num)
         binding.commentView.text = showNum
         binding.itemAll.commentNumView.text = "全部评论($showNum)"
         binding.itemTop.commentNumView.text = "全部评论($showNum)"
    }

    /**
     * Thumbnail adapter for the reply dialog. It reports at most one cell, which matches the
     * one-picture limit in showSelectPicDialog. setList keeps the given list itself, which is the
     * activity's mImages.
     */
    inner class MyGridViewAdapter(private val mContext: Context, private var mList: ArrayList<String>) : BaseAdapter() {

        override fun getCount(): Int {
            return if (mList.size == 0) 0 else 1
        }
        fun setList(images: ArrayList<String>){
            mList = images
        }

        override fun getItem(position: Int): Any {
            return mList[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var convertView = convertView
            if (convertView == null) {
                convertView =
                    LayoutInflater.from(this@ArticleDetailActivity).inflate(R.layout.grid_item_detail, null)
            }
            val picIv = convertView?.findViewById<RoundImageView>(R.id.pic_iv)
            val radius = ScreenUtil.dip2px(4f).toFloat()
            picIv?.setRadius(radius)
            picIv?.setTop_left(true)
            picIv?.setTop_right(true)
            picIv?.setBottom_left(true)
            picIv?.setBottom_right(true)
            val deleteImage = convertView!!.findViewById<ImageView>(R.id.delete)
            // Deleting removes the same index from both picture lists and rebinds the adapter.
            deleteImage.setOnClickListener { v ->
                if (position < mImages!!.size) {
                    mImages!!.removeAt(position)
                    imageList!!.removeAt(position)
                    replyImageAdapter.setList(mImages!!)
                    replyImageAdapter.notifyDataSetChanged()
                }
            }

            // Shows the picture and its delete button only for positions within the list.
            if (position < mList!!.size) {
                deleteImage.visibility = View.VISIBLE
                val path = mList!![position]
                LogUtils.e("图片路径$path")
                Glide.with(mContext)
                    .load(path)
                    .into(picIv as ImageView)
                picIv.scaleType = ImageView.ScaleType.CENTER
            }


            return convertView
        }
    }


    /**
     * Bridge registered as "greenNestApp" on both WebViews. Its methods are called by the WebView
     * off the main thread, so UI work is moved with runOnUiThread or lifecycleScope, which runs on
     * the main thread.
     */
    inner class SettingInterface{

        @JavascriptInterface
        fun onReceiveEventFromHtml5(action: String) {
            LogUtils.e("onReceiveEventFromHtml5----action = $action")
        }

        /**
         * Dispatches on the action name and always returns null to the page.
         */
        @JavascriptInterface
        fun onReceiveEventFromHtml5(action: String, params: String):String? {
            LogUtils.e("onReceiveEventFromHtml5----action = $action-- params= $params")
            when (action) {
                previewPicture -> {
                    // Preview requests go through EventBus and reach this activity's onEvent as
                    // PictureParams.
                    val params = gson.fromJson<PictureParams>(params, PictureParams::class.java)
                    EventBus.getDefault().post(params)
                }
                // Keeps the loading dialog up for another 3 seconds after the page reports it is
                // done.
                WebConfig.dismissLoad -> {
                    LogUtils.e(TAG, "WebConfig.dismissLoad")
                    lifecycleScope.launch{
                        delay(3000)
                        dismissLoading()
                    }
                }
                // Expects a data URL. The text after the first comma is decoded from base64 into a
                // bitmap, stored in the inherited bitmap field and shown in the share sheet.
                // Loading is dismissed even when no image arrives.
                WebConfig.updateSharePoster -> {
                    LogUtils.e("执行了  = UpdateSharePoster")
                    val createImageParams = gson.fromJson<CreateImageParams>(params, CreateImageParams::class.java)
                    LogUtils.e("UpdateSharePoster = ${createImageParams.params?.id} ---${createImageParams.params?.shareType}")
                    LogUtils.e("UpdateSharePoster = ${createImageParams.image}")
                    runOnUiThread {
                        // 先执行图片显示有关的函数
                        if (!TextUtils.isEmpty(createImageParams.image) && null != createImageParams.params) {
                            val base64Str = createImageParams.image
                            val baseStr = base64Str!!.split(",".toRegex()).toTypedArray()
                            val baseImg = baseStr[1]
                            val bytes = Base64.decode(baseImg, Base64.DEFAULT)
                            val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                            this@ArticleDetailActivity.bitmap = bitmap
                            showBottomShareImage(
                                this@ArticleDetailActivity,
                                bitmap, createImageParams.params!!.id, createImageParams.params!!.shareType,
                                forwardImage, save
                            )
                        }
                        dismissLoading()
                    }
                }
                // Treats a video as landscape when its width exceeds its height. For example,
                // 1920x1080 is landscape.
                WebConfig.videoPlay -> {
                    val videoParams = gson.fromJson<VideoParams>(params, VideoParams::class.java)
                    val isHorizontal =
                        videoParams.width > videoParams.height
                    playVideo(videoParams.videoId, isHorizontal,videoParams.source)
                }
            }
            return null
        }
    }


    /**
     * Converts the stay to seconds. With a known contentCount, the threshold is contentCount/60 in
     * whole seconds: for 1500 characters that is 25, so a 30-second stay posts the event. Without
     * contentCount, the threshold is 10 seconds. Nothing is posted once feedback has been
     * uploaded.
     */
    override fun onDestroy() {
        val visitTime = (System.currentTimeMillis() - entryTime)/1000.0
        if(contentCount > 0){
            val pageCount = contentCount/60
            if (visitTime >= pageCount && !uploadFeedBack){
                 id?.let {
                     EventBus.getDefault().post(AddFeedbackEvent(it,3))
                 }
            }
        }else{
            if (visitTime >= 10 && !uploadFeedBack){
                id?.let {
                    EventBus.getDefault().post(AddFeedbackEvent(it,3))
                }
            }
        }

        super.onDestroy()
    }
    /**
     * Sends read feedback at most until the first success, which sets uploadFeedBack.
     */
    fun addFeedback(){
        if(!uploadFeedBack){
           id?.let { addFeedbackPresenter.addFeedBack(it,3) }
        }
    }

    override fun setFeedbackSuccess() {
        uploadFeedBack = true
    }


    /**
     * Called from the JavaScript thread. It stores the orientation and asks for playback auth on
     * the main thread, and videoAuthSuccess then starts the player.
     */
    fun playVideo(videoId:String?, isHorizontal: Boolean, source: String){
        runOnUiThread {
            mIsHorizontalScreen = isHorizontal
            playPresenter.getVideoAuth(videoId, "精选")
        }

    }

    /**
     * CommentNewEvent adds num, which is negative for deletions, to the article and to the
     * matching parent row, and removes the child with childId when num is below 0. PictureParams
     * opens a preview when its list is non-empty. CommentVoteEvent sets the row's vote state and
     * moves its count by one, clamped at 0.
     */
    override fun onEvent(event: Any?) {
        super.onEvent(event)
        when(event){
            is CommentNewEvent->{
                mResult?.let {
                    it.comment_num += event.num!!
                    setCommentNum(it.comment_num)
                    EventBus.getDefault().post(HomeRefreshEvent(it.comment_num,it.vote_num,position,eventType,isVote))
                }


                val data = allAdapter.getData()

                for(i in data.indices){
                    if(data[i].id == event.parentId){//主评论
                        data[i].comment_num += event.num!!
                        if(event.num!! < 0){//如果删除子评论 需要删除子评论的内容
                            val child = data[i].child
                            if(child != null){
                                for (k in data[i].child!!.indices){
                                    if(child[k].id == event.childId){
                                        data[i].child!!.removeAt(k)
                                        break
                                    }
                                }
                            }

                        }

                        allAdapter.notifyItemChanged(i)
                        break
                    }
                }
            }
            is PictureParams ->{
                if(event.list.size > 0){
                    pictureCheck(this@ArticleDetailActivity, analysisName())
                    val images = getPreImageInfo(event.list)
                    ImagePreviewUtils.showImageInfo(this,images,event.position )
                }

            }
            is CommentVoteEvent ->{//更新点赞
                val datas = allAdapter.getData()
                for (i in datas.indices){
                    if(datas[i].id == event.id){
                        datas[i].is_vote = event.isVote
                        if(event.isVote){
                            datas[i].vote_num++
                        }else{
                            datas[i].vote_num--
                        }
                        if(datas[i].vote_num < 0){
                            datas[i].vote_num = 0
                        }
                        allAdapter.notifyItemChanged(i)
                        break
                    }
                }
            }
        }
    }


    /**
     * Applied to both the pooled WebView and the poster WebView. It enables JavaScript, storage
     * and file access, sets a fixed user agent, hands downloads to an ACTION_VIEW intent and
     * installs the clients below.
     */
    @SuppressLint("SetJavaScriptEnabled","AddJavascriptInterface")
    private fun initWebSetting(webView: WebView ){
        webView.addJavascriptInterface(SettingInterface(), "greenNestApp")
        val webSettings = webView.settings
        webView.isHorizontalScrollBarEnabled = false //水平不显示小方块
        webView.isVerticalScrollBarEnabled = false
        webSettings.allowFileAccessFromFileURLs = true
        // 启用硬件加速
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)

        webView.settings.javaScriptEnabled = true

        // Registers the same bridge name again. The second registration replaces the first.
        webView.addJavascriptInterface(SettingInterface(), "greenNestApp")
        webView.settings.cacheMode = WebSettings.LOAD_DEFAULT
        webView.settings.blockNetworkImage = false
        webView.settings.domStorageEnabled = true
        val cacheDirPath = applicationContext.cacheDir.absolutePath
        webView.settings.databasePath = getDir("databases", Context.MODE_PRIVATE).path
        webView.settings.setGeolocationDatabasePath(getDir("geolocation", Context.MODE_PRIVATE).path)
        webView.settings.setGeolocationEnabled(true)
        webView.settings.databaseEnabled = true
        webView.settings.allowFileAccess = true
        webView.settings.displayZoomControls = false
        webView.settings.builtInZoomControls = true
        webView.settings.setSupportMultipleWindows(false)
        webView.settings.userAgentString = "HybridAPP Android GreenNest"
        webView.settings.javaScriptCanOpenWindowsAutomatically = true
        webView.settings.allowUniversalAccessFromFileURLs = true
        webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        webView.setDownloadListener(DownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
            val uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(intent)
        })

        webView.webViewClient = object : BaseWebViewClient(WebViewTimeoutHandle(webView, null)) {

            override fun onReceivedHttpError(
                view: WebView?, request: WebResourceRequest?,
                errorResponse: WebResourceResponse?
            ) {
                super.onReceivedHttpError(view, request, errorResponse)
                LogUtils.e("onReceivedHttpError" + errorResponse)
            }

            // Cancels the load on any SSL error.
            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                LogUtils.e("onReceivedSslError")
                handler.cancel()
            }

            // An empty URL is left to the WebView. A tel: link starts the call-permission flow.
            // Otherwise the hit-test type decides: image links open the request URL, and plain
            // links open hitTestResult.extra in BaseWebArticleActivity. Other types are left to
            // the WebView.
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                LogUtils.e(
                    TAG, "shouldOverrideUrlLoading =" + request.url + "----- " + request.method
                            + " ----" + request.isForMainFrame
                )
                if (TextUtils.isEmpty(request.url.toString())) {
                    return false
                }
                val redirectUrl = request.url.toString()
                if (redirectUrl.startsWith("tel:") && redirectUrl.length > 4) {
                    phoneNumber = redirectUrl.substring(4, redirectUrl.length)
                    dealPermission()
                    return true
                }

                val hitTestResult = view.hitTestResult
                LogUtils.e("view.hitTestResult = ${hitTestResult.type}")
                when (hitTestResult.type) {
                    HitTestResult.UNKNOWN_TYPE -> return false
                    HitTestResult.PHONE_TYPE -> { //处理拨号
                        LogUtils.e("处理电话")
                        return true
                    }
                    HitTestResult.EMAIL_TYPE -> return false
                    HitTestResult.GEO_TYPE -> return false //地图类型
                    HitTestResult.SRC_IMAGE_ANCHOR_TYPE -> { //图片超链接
                        LogUtils.e("图片超链 " + request.url)
                        BaseWebArticleActivity.lauch(this@ArticleDetailActivity, "", request.url.toString(), "")
                        return true
                    }
                    HitTestResult.IMAGE_TYPE -> return false
                    HitTestResult.SRC_ANCHOR_TYPE -> { //超链接
                        LogUtils.e("点击超链")
                        BaseWebArticleActivity.lauch(this@ArticleDetailActivity, "", hitTestResult.extra, "")
                        return true
                    }
                    else -> return false
                }
            }

            // With a tag set, registers a layout listener that scrolls past topDetailView's height
            // once. The listener stays registered, but the cleared tag stops later scrolls.
            override fun onPageFinished(view: WebView, url: String) {
                LogUtils.e("onPageFinished ArticleDetailActivity url = $url")
                if (!TextUtils.isEmpty(tag)) {
                    val vto = binding.frameView.viewTreeObserver
                    vto.addOnGlobalLayoutListener {
                        val height = binding.topDetailView.measuredHeight
                        if (!TextUtils.isEmpty(tag)) {
                            tag = null
                            LogUtils.e("上部内容高度 = $height")
                            binding.scorllView.scrollTo(0, height)
                        }
                    }
                }
                super.onPageFinished(view, url)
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

            override fun onProgressChanged(view: WebView, newProgress: Int) {
            }

            override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
                return false
            }

            // Moves the page's fullscreen video into its own container, hides the rest and forces
            // landscape fullscreen.
            override fun onShowCustomView( // 视频全屏播放按键
                view: View,
                callback: WebChromeClient.CustomViewCallback
            ) {
                Log.e("onShowCustomView", "onShowCustomView")
                binding.flWebVideoContainer.visibility = View.VISIBLE
                binding.allTopView.visibility = View.GONE
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                binding.flWebVideoContainer.addView(view)
                mIsShowVideo = true
                super.onShowCustomView(view, callback)
            }

            // Restores portrait and the normal layout, and clears mIsShowVideo 800 ms later.
            override fun onHideCustomView() {
                Log.e("onHideCustomView", "onHideCustomView")
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                binding.allTopView.visibility = View.VISIBLE
                binding.flWebVideoContainer.visibility = View.GONE
                binding.flWebVideoContainer.removeAllViews()
                Handler().postDelayed({ mIsShowVideo = false }, 800)
                super.onHideCustomView()
            }
        }
    }

    /**
     * Forwards the lifecycle to the pooled WebView. onPause does the same so the page's timers and
     * media pause with the screen.
     */
    override fun onResume() {
        super.onResume()
        webView.onResume()
    }

    fun test(){
        lifecycleScope.launch{
            delay(10000)
            val bitmap = ScreenshotUtil.createBitmap3(
                binding.frameView,ScreenUtil.getScreenWidth(this@ArticleDetailActivity),ScreenUtil.getScreenHeight(this@ArticleDetailActivity)
            )
            ScreenshotUtil.saveImage(bitmap,this@ArticleDetailActivity)
        }
    }
    override fun onPause() {
        super.onPause()
        webView.onPause()
    }

    /**
     * Dials when CALL_PHONE is already granted. When the system suggests a rationale, it only
     * shows a toast. Otherwise it requests the permission and, unless it was denied before, shows
     * a top note explaining why.
     */
    private fun dealPermission(){
        val isGranted = PermissionUtil.hasPermission(this, Manifest.permission.CALL_PHONE)
        if (isGranted){//有权限
            AndroidUtil.dial(this, phoneNumber);
        }else{
            if(shouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE)){
                showToast("请打开权限，否则无法使用此功能")
            }else{//第一次申请则申请权限
                callPermissions.launch(arrayOf(Manifest.permission.CALL_PHONE))
                if(!SharePreUtils.getCallPermissionsDenied()){//未拒绝则显示通知
                    permissionDialog = (DialogUtils.showTopNote(this, "在绿巢点击文章内部有电话链接的部分将会访问拨打电话权限，不授权上述权限，不影响APP其他功能使用"))
                }
            }
        }
    }

    /**
     * Uses the layout's WebView for the share page of this article. It relies on id being read
     * before initView, which initData does.
     */
    private fun createImageWebView() {
        createImageView = binding.layout
        initWebSetting(createImageView)
        LogUtils.e("截图地址 = "+RetrofitConfig.ARICLE_SHARE_DETAIL+id)
        createImageView.loadUrl(RetrofitConfig.ARICLE_SHARE_DETAIL +id)
    }
}
