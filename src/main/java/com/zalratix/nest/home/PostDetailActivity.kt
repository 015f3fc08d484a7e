/*
 * Shows one moment (post) in detail and lets the user like it, follow the author, collect, share,
 * report, delete and comment on it. PostDetailPresenter loads the post, which is rendered by
 * dealMomentView and its deal* helpers, and the paginated comments, which go through rendAllView
 * and addList. Presenter callbacks such as commentSuccess, voteSuccess and deleteCommentSuccess
 * update local counters (commentNum, voteNum, isVote, isCollect, isFollow) and then post EventBus
 * events so list screens and web pages can mirror the change. onCreate only inflates the layout;
 * initData, overridden from the base class, assigns id and the lateinit presenters and adapter, so
 * no handler may run before it. An offscreen WebView loads the post page and returns share posters
 * through a JavaScript bridge, and onDestroy compares time on screen with a reading-time estimate
 * before posting a feedback event.
 */
package com.zalratix.nest.home

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import cc.shinichi.library.bean.ImageInfo

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.donkingliang.imageselector.entry.Image
import com.zalratix.nest.R
import com.zalratix.nest.aliyunpalyer.AliyunPlayerSkinActivity
import com.zalratix.nest.base.BaseShareActivity
import com.zalratix.nest.base.BaseWebActivity
import com.zalratix.nest.base.BaseWebCenterActivity
import com.zalratix.nest.base.Const
import com.zalratix.nest.base.WebViewTimeoutHandle
import com.zalratix.nest.bean.CollectedBean
import com.zalratix.nest.bean.CreateImageParams
import com.zalratix.nest.databinding.ActivityPostDetailBinding
import com.zalratix.nest.databinding.DialogBottomCopyBinding
import com.zalratix.nest.event.AddFeedbackEvent
import com.zalratix.nest.event.AddFeedbackPlaerEvent
import com.zalratix.nest.event.CommentNewEvent
import com.zalratix.nest.event.CommentVoteEvent
import com.zalratix.nest.event.DeleteHomeEvent
import com.zalratix.nest.event.HomeRefreshEvent
import com.zalratix.nest.event.UpdateWebListEvent
import com.zalratix.nest.event.UpdateWebParams
import com.zalratix.nest.home.adapter.DetailGridViewAdapter
import com.zalratix.nest.home.adapter.PostCommentAdapter
import com.zalratix.nest.home.bean.CommentBean
import com.zalratix.nest.home.bean.CommentParam
import com.zalratix.nest.home.bean.CommentResult
import com.zalratix.nest.home.bean.IdentityResult
import com.zalratix.nest.home.bean.LingoDetailResult
import com.zalratix.nest.home.bean.RecommendBean
import com.zalratix.nest.home.bean.ShareResult
import com.zalratix.nest.home.bean.VideoAuthBean
import com.zalratix.nest.home.bean.VideoBean
import com.zalratix.nest.home.bean.VoteBean
import com.zalratix.nest.home.presenter.AddFeedbackPresenter
import com.zalratix.nest.home.presenter.PlayVideoPresenter
import com.zalratix.nest.home.presenter.PostDetailPresenter
import com.zalratix.nest.home.presenter.SharePresenter
import com.zalratix.nest.home.view.IAddFeedbackView
import com.zalratix.nest.home.view.IForwardView
import com.zalratix.nest.home.view.IMomentDetailView
import com.zalratix.nest.home.view.IPlayVideoView
import com.zalratix.nest.mentions.edit.TagSpan
import com.zalratix.nest.net.RetrofitConfig
import com.zalratix.nest.net.WebConfig
import com.zalratix.nest.talkdata.comment
import com.zalratix.nest.talkdata.favourite
import com.zalratix.nest.talkdata.pictureCheck
import com.zalratix.nest.talkdata.thumbsUp
import com.zalratix.nest.utils.AppUiUtils
import com.zalratix.nest.utils.GlideTool
import com.zalratix.nest.utils.ImagePreviewUtils
import com.zalratix.nest.utils.dealForwardImage
import com.zalratix.nest.utils.dealForwardOnClick
import com.zalratix.nest.utils.getPreImageInfo
import com.zalratix.nest.utils.getValueByName
import com.zalratix.nest.utils.resetImageSize
import com.zalratix.nest.utils.showBottomShareImage
import com.zalratix.nest.utils.showBottomShareItem1
import com.zalratix.nest.webView.BaseWebViewClient
import com.zalratix.nest.widget.MyGridView
import com.zalratix.nest.widget.ObservableScrollView
import com.zalratix.nest.widget.PublishView
import com.google.gson.Gson
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.FileUtil
import com.sylabex.base.utils.GlideUtils
import com.sylabex.base.utils.KeyboardUtil
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.NumberUtils
import com.sylabex.base.utils.ScreenUtil
import com.sylabex.base.utils.SharePreUtils
import com.sylabex.base.utils.ToastUtils
import com.sylabex.base.widget.MyDialog
import com.tendcloud.tenddata.TalkingDataSDK

import java.io.File
import java.util.ArrayList
import java.util.HashMap

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PostDetailActivity : BaseShareActivity(), View.OnClickListener, IMomentDetailView, IPlayVideoView,
    IAddFeedbackView, IForwardView, ObservableScrollView.ScrollViewListener,
    BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * View binding created in onCreate; every view lookup in this class goes through it, so
     * nothing may touch it before onCreate runs.
     */
    private lateinit var binding: ActivityPostDetailBinding
    /**
     * Created in initData; being lateinit, any click or callback that reaches it before initData
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var presenter: PostDetailPresenter
    private lateinit var playPresenter: PlayVideoPresenter
    private lateinit var addFeedbackPresenter: AddFeedbackPresenter
    /**
     * Id of the comment just posted, set in commentSuccess and consumed by dealMomentView, which
     * reports it to web lists and resets it; 0 means nothing is pending.
     */
    private var commentId: Long = 0
    /**
     * Character count used for the reading-time estimate in onDestroy: set to the post text length
     * in dealMomentView, then increased by each comment's length in rendAllView.
     */
    private var contentCount: Int = 0
    /**
     * Becomes true in setFeedbackSuccess; after that addFeedback and onDestroy no longer send
     * feedback for this post.
     */
    private var uploadFeedBack: Boolean = false
    /**
     * Input box of the reply dialog, replaced every time showReplyDialog builds a new dialog; it
     * is not the post text view held by binding.contentView.
     */
    var contentView: EditText? = null
    private var replyImageView: MyGridView? = null
    /**
     * Comment id remembered when a delete is requested, so that dealMomentView can post a
     * delete-status update for it and then reset it to 0.
     */
    private var deleteCommentId: Long = 0
    /**
     * Last loaded post detail; null until dealMomentView runs. Most handlers check it for null,
     * while follow() dereferences it with !!.
     */
    private var mResult: LingoDetailResult? = null
    /**
     * Current comment order, holding either sortNew (1) or sortHot (2); every comment request
     * passes it to the presenter.
     */
    private var sortType = 1L
    /**
     * Taken from the intent; when non-empty, rendAllView scrolls once to the comment section and
     * then sets it to null so the scroll happens only once.
     */
    private var tag: String? = null
    private var sortNew: Long = 1L
    private var sortHot: Long = 2L
    /**
     * Time the screen was created, in milliseconds; onDestroy subtracts it from the current time
     * to get the seconds spent reading.
     */
    private var entryTime: Long = 0L
    private var commentDialog: MyDialog? = null
    /**
     * Caller's list type from the intent extra "type", or "nothing" when absent; it is echoed in
     * HomeRefreshEvent and DeleteHomeEvent so the receiver can tell which list the post came from.
     */
    private lateinit var refreshType: String
    /**
     * Loading dialog, created on the first showLoading and reused afterwards.
     */
    private var dialog: Dialog? = null
    /**
     * Local copies of the server's collect, vote and follow state; the success callbacks compare
     * them with the response and return early when nothing changed.
     */
    private var isCollect: Boolean = false
    private var voteNum: Int = 0
    /**
     * Set by commentSuccess and deleteCommentSuccess; dealMomentView posts the web-list update
     * events only while it is true and clears it afterwards.
     */
    private var isSendCommentEvent: Boolean = false
    private var isVote: Boolean = false
    private var isFollow: Boolean = false
    /**
     * Collect icon inside the currently open more sheet; it stays null until showBottomMore first
     * runs, and collectSuccess changes the icon and shows a toast only when it is set.
     */
    private var collectionImage: ImageView? = null
    /**
     * Comment total shown on this page, kept equal to mResult.comment_num after comment add and
     * delete.
     */
    private var commentNum = 0
    /**
     * A long press on the post text also delivers a tag click afterwards, because the long-click
     * listener returns false; this flag swallows that one click.
     */
    private var isLongClick: Boolean = false
    /**
     * Paths shown in the reply image grid, kept index-aligned with imageList so that one delete
     * removes the same entry from both.
     */
    private var mImages = ArrayList<String>()
    var idenView: TextView? = null
    private lateinit var replyImageAdapter: MyGridViewAdapter
    /**
     * Offscreen WebView that loads the post page; the share-as-image action uses it, and the
     * poster comes back through SettingInterface.
     */
    private lateinit var createImageView: WebView
    /**
     * Images attached to a reply; onClickPublish uploads each one before the comment is sent.
     */
    private var imageList = ArrayList<Image>()

    //动态
    private var id: Long? = 0
    /**
     * Set by dealVideo from the cover's width and height and passed to the player as the
     * "orientation" extra.
     */
    private var mIsHorizontalScreen: Boolean = false
    /**
     * Result of the first comment page; commentSuccess searches its list for the parent of a new
     * reply.
     */
    var mCommentResult: CommentResult? = null
    /**
     * Index of this post in the calling list, sent back in HomeRefreshEvent so that list can
     * update the matching row.
     */
    private var position: Int = 0
    private var title = "动态详情"
    private lateinit var allAdapter: PostCommentAdapter

    /**
     * Sizes converted from dp to pixels once, when the activity is created; maxHeight is the
     * fallback height for a single image that has no usable dimensions.
     */
    var maxHeight = ScreenUtil.dip2px(188f)
    var maxWidth = ScreenUtil.dip2px(232f)
    var minHeight = ScreenUtil.dip2px(65f)
    var minWidth = ScreenUtil.dip2px(60f)

    /**
     * Only inflates the layout and records entryTime; view setup and loading happen in initData.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPostDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        entryTime = System.currentTimeMillis()
    }

    /**
     * Registers all listeners on the page. initData calls it after reading the intent and before
     * creating the presenters.
     */
    private fun initView() {
        binding.headImage.setOnClickListener(this)
        // Pull-to-refresh is off and only load-more stays active: it records feedback, then asks
        // for the next comment page in "load_more" mode, and the result arrives in addList.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setOnLoadMoreListener {
            addFeedback()
            refreshComment("load_more")
        }
        binding.refreshLayout.setEnableFooterTranslationContent(true)
        binding.scorllView.setScrollViewListener(this)
        binding.followView.setOnClickListener(this)
        binding.moreView.setOnClickListener(this)
        binding.btnBack.setOnClickListener(this)
        binding.share.setOnClickListener(this)
        binding.comment.setOnClickListener(this)
        binding.like.setOnClickListener(this)
        binding.emptyView.refreshView.setOnClickListener(this)
        // The bottom input bar opens the reply dialog with a null item, so the comment goes to the
        // post itself.
        binding.bottom.bottomLayout.setOnClickListener {
            showReplyDialog(null)
        }
        binding.bottom.faceView.setOnClickListener(this)
        //只有文字才有
        binding.contentView.setOnLongClickListener {
            LogUtils.e("TagSpan","长按执行了")
            isLongClick = true
            showCopyDialog(binding.contentView.text.toString())
            false
        }

        // Both lists turn off nested scrolling so that the surrounding scroll view moves the whole
        // page as one.
        binding.recyclerviewHot.layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        binding.recyclerviewHot.isNestedScrollingEnabled = false
        binding.recycleview.layoutManager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        binding.recycleview.isNestedScrollingEnabled = false
        // Comments adapter starts empty; rendAllView fills it and addList appends later pages.
        allAdapter = PostCommentAdapter(this, mutableListOf<CommentBean>(), 0)
        binding.recycleview.adapter = allAdapter
        // Only items whose type equals Const.NOMARL open the reply dialog; other rows ignore taps.
        allAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position] as CommentBean
            if (item.type == Const.NOMARL){
                showReplyDialog(item)
            }
        }
        // Long press opens the operations sheet and passes the row position, which
        // deleteCommentSuccess later uses to remove the row.
        allAdapter.setOnItemLongClickListener { adapter, view, position ->
            val item = adapter.data[position] as CommentBean
            showBottomCommentOp(item, position)
            false
        }

        // There are two sort headers: itemTop, the sticky copy shown by onScrollChanged, and
        // itemAll, the inline one. Each listener restyles only its own pair of buttons and reloads
        // the first page in "load" mode, and tapping the order already selected does nothing.
        binding.itemTop.newView.setOnClickListener {
            if (sortType != sortNew){
                sortType = sortNew
                binding.itemTop.newView.setBackgroundResource(R.drawable.white_radius_rect8)
                binding.itemTop.hotView.setBackgroundResource(R.drawable.f4f5fa_radius_rect9)
                refreshComment("load")
            }
        }
        binding.itemTop.hotView.setOnClickListener {
            if (sortType != sortHot){
                sortType = sortHot
                binding.itemTop.hotView.setBackgroundResource(R.drawable.white_radius_rect8)
                binding.itemTop.newView.setBackgroundResource(R.drawable.f4f5fa_radius_rect9)
                refreshComment("load")
            }
        }
        binding.itemAll.newView.setOnClickListener {
            if (sortType != sortNew){
                sortType = sortNew
                binding.itemAll.newView.setBackgroundResource(R.drawable.white_radius_rect8)
                binding.itemAll.hotView.setBackgroundResource(R.drawable.f4f5fa_radius_rect9)
                refreshComment("load")
            }
        }
        binding.itemAll.hotView.setOnClickListener {
            if (sortType != sortHot){
                sortType = sortHot
                binding.itemAll.hotView.setBackgroundResource(R.drawable.white_radius_rect8)
                binding.itemAll.newView.setBackgroundResource(R.drawable.f4f5fa_radius_rect9)
                refreshComment("load")
            }
        }
    }

    /**
     * Order matters here: id has to be read first because createImageWebView appends it to the
     * page URL, and initView runs before the presenters are built. Loading starts only when the id
     * extra was present.
     */
    override fun initData() {
        id = intent.getLongExtra("id", -1)
        createImageWebView()
        // A missing or empty "type" extra becomes "nothing", so refreshType always holds a value
        // for the events that carry it.
        refreshType = if (TextUtils.isEmpty(intent.getStringExtra("type"))) {
            "nothing"
        } else intent.getStringExtra("type").toString()
        LogUtils.e("eventType = $refreshType")
        position = intent.getIntExtra(Const.POSITION, 0)
        tag = intent.getStringExtra("tag")

        initView()

        presenter = PostDetailPresenter(this)
        playPresenter = PlayVideoPresenter(this)
        addFeedbackPresenter = AddFeedbackPresenter(this)
        binding.titleView.setText(title)

        if (id == null || id != -1L) {
            refreshAllData(true)
        }
    }

    /**
     * Reloads comments with the current sortType; the last argument is false, so this is never
     * treated as the first load.
     */
    private fun refreshComment( mode: String){
        presenter.getMomentAllComment(mode, id!!, sortType, false)
    }

    /**
     * Hides the hot-comment section and requests the detail and the first comment page together;
     * on a first load it also resets the presenter's loadingFinish counter, which the presenter
     * uses to track both replies.
     */
    private fun refreshAllData(first: Boolean) {
        binding.itemHot.hotView.visibility = View.GONE
        binding.recyclerviewHot.visibility = View.GONE
        if (first) {
            presenter.loadingFinish = 0
        }
        presenter.getMomentDetail(id!!, first)
        presenter.getMomentAllComment("load", id!!, sortType, first)
    }

    /**
     * Bottom sheet that copies the post text to the clipboard and shows a toast saying the copy
     * succeeded.
     */
    private fun showCopyDialog(content: String?) {
        val view: View =
            View.inflate(this@PostDetailActivity, R.layout.dialog_bottom_copy, null)
        val bottomDialog: Dialog = DialogUtils.showBottomDialog(this, view, true)
        val bindind = DialogBottomCopyBinding.bind(view)
        bindind.copyView.setOnClickListener {
            AppUiUtils.copy(this@PostDetailActivity, content, "复制成功")
            bottomDialog.dismiss()
        }
        bindind.cancelView.setOnClickListener { bottomDialog.dismiss() }
        bottomDialog.show()
    }

    /**
     * Operations sheet for one comment: owners get delete, everyone else gets report; the header
     * shows "name:  content", with nickname used when user_name is empty.
     */
    private fun showBottomCommentOp(item: CommentBean?, position: Int) {
        val view: View =
            View.inflate(this@PostDetailActivity, R.layout.dialog_bottom_comment_op, null)
        val bottomDialog: Dialog = DialogUtils.showBottomDialog(this, view, true)
        val deleteView = view.findViewById<View>(R.id.deleteView)
        val replyView = view.findViewById<View>(R.id.replyView)
        val shareView = view.findViewById<View>(R.id.shareView)
        val copyView = view.findViewById<View>(R.id.copyView)
        val reportView = view.findViewById<View>(R.id.reportView)
        val controlView = view.findViewById<TextView>(R.id.childView)
        if (item != null) {
            var name = item.user_name
            name = if (TextUtils.isEmpty(name)) item.nickname else name
            controlView.visibility = View.VISIBLE
            controlView.text = name + ":  " + item.content
        } else {
            controlView.visibility = View.GONE
        }
        val reportView2 = view.findViewById<View>(R.id.reportLine)
        val deleteView2 = view.findViewById<View>(R.id.deleteLine)
        if (item!!.is_owner) {
            deleteView.visibility = View.VISIBLE
            deleteView2.visibility = View.VISIBLE
            reportView.visibility = View.GONE
            reportView2.visibility = View.GONE
        } else {
            deleteView.visibility = View.GONE
            deleteView2.visibility = View.GONE
            reportView.visibility = View.VISIBLE
            reportView2.visibility = View.VISIBLE
        }
        // Number removed from the total counts the comment plus its loaded children; for example a
        // comment with 3 child replies gives 4, which deleteCommentSuccess subtracts from
        // comment_num.
        var deleteNum = 1
        if (item.child != null) {
            deleteNum += item.child!!.size
        }
        deleteView.setOnClickListener {
            // Remembered so dealMomentView can tell web lists which comment was deleted.
            deleteCommentId = item.id
            presenter.deleteMomentComment(item.id, position, deleteNum)
            bottomDialog.dismiss()
        }
        replyView.setOnClickListener(View.OnClickListener {
            bottomDialog.dismiss()
            showReplyDialog(item)
        })
        shareView.setOnClickListener { bottomDialog.dismiss() }
        copyView.setOnClickListener {
            AppUiUtils.copy(this@PostDetailActivity, item.content, "复制成功")
            bottomDialog.dismiss()
        }
        // Opens the report page with type 9 for a comment; the post-level report in showBottomMore
        // uses type 2.
        reportView.setOnClickListener { gotoWebView(item.id,9) ;bottomDialog.dismiss() }
        view.findViewById<View>(R.id.cancelView).setOnClickListener { bottomDialog.dismiss() }
        bottomDialog.show()
    }

    /**
     * Formats the count with AppUiUtils.getNumByW and writes the same text to the bottom bar and
     * to both sort headers.
     */
    private fun setCommentNum(num: Int) {
        LogUtils.e("评论个数 $num")
        val commentNum = AppUiUtils.getNumByW(num)
        binding.commentView.text = (commentNum)
        binding.itemAll.commentNumView.text = "全部评论($commentNum)"
        binding.itemTop.commentNumView.text = "全部评论($commentNum)"
    }

    /**
     * Restyles the follow button and sends a TalkingData "follow" event labelled follow or
     * unfollow; dealMomentView also calls this, so the event is sent on every detail load as well
     * as on each toggle.
     */
    private fun changeMomentFollow(isFollow: Boolean) {
        if (!isFollow) {
            binding.followmomentView.text = "+关注"
            binding.followmomentView.setTextColor(resources.getColor(R.color.white))
            binding.followmomentView.background =
                resources.getDrawable(R.drawable.green_radius_rect10)
            val map = HashMap<String, Any>()
            map["follow_entranceroute"] = "动态详情页"
            map["follow_cancelornot"] = "取消关注"
            map["follow_type"] = "员工"
            TalkingDataSDK.onEvent(this, "follow", 0.0, map)
        } else {
            val map = java.util.HashMap<String, Any>()
            map["follow_entranceroute"] = "动态详情页"
            map["follow_cancelornot"] = "关注"
            map["follow_type"] = "员工"
            TalkingDataSDK.onEvent(this, "follow", 0.0, map)
            binding.followmomentView.setText("已关注")
            binding.followmomentView.background =
                resources.getDrawable(R.drawable.grey_radius_rect10)
            binding.followmomentView.setTextColor(resources.getColor(R.color.color_333333))
        }
    }

    /**
     * Builds the more/share sheet for the post. The share bean carries REAL_NAME_NEWS and the post
     * id, the collect icon reflects isCollect, delete replaces report when the user released or
     * owns the post, and every action closes the sheet.
     */
    private fun showBottomMore() {
        var bean: RecommendBean = RecommendBean(RecommendBean.REAL_NAME_NEWS)
        bean.id = id!!
        val view: View = View.inflate(this@PostDetailActivity, R.layout.dialog_bottom_share, null)
        val bottomDialog: Dialog = DialogUtils.showBottomDialog(this@PostDetailActivity, view, true)
        bottomDialog.show()
        val shareWechatF = view.findViewById<View>(R.id.shareWechatF)
        val shareWechatC = view.findViewById<View>(R.id.shareWechatC)
        val shareGreen = view.findViewById<View>(R.id.shareGreen)
        val shareImage = view.findViewById<View>(R.id.shareImage)
        val copyLink = view.findViewById<View>(R.id.copyLink)
        val collection = view.findViewById<View>(R.id.collection)
        // Stored in a field so that collectSuccess can flip the icon while the sheet is open.
        collectionImage = view.findViewById<ImageView>(R.id.collecImage)
        if (isCollect) {
            collectionImage?.setImageDrawable(resources.getDrawable(R.mipmap.ic_collectioned))
        } else {
            collectionImage?.setImageDrawable(resources.getDrawable(R.mipmap.ic_collection))
        }
        val report = view.findViewById<View>(R.id.report)
        val delete = view.findViewById<View>(R.id.delete)

        if (mResult != null && mResult!!.is_self_release) {
            delete.visibility = View.VISIBLE
            report.visibility = View.GONE
        } else if (mResult != null && mResult!!.is_owner) {
            delete.visibility = View.VISIBLE
            report.visibility = View.GONE
        } else {
            delete.visibility = View.GONE
            report.visibility = View.VISIBLE
        }
        delete.setOnClickListener {
            presenter.deleteMoment(id!!)
            bottomDialog?.dismiss()
        }
        report.setOnClickListener {
            gotoWebView(id!!,2)
            bottomDialog.dismiss()
        }

        copyLink.setOnClickListener {
            shareWithType(bean, SharePresenter.LINK)
            bottomDialog.dismiss()
        }
        collection.setOnClickListener {
            // Toggles collection with entity type 2; the new state returns in collectSuccess.
            presenter.collect(id!!, 2L)
            bottomDialog.dismiss()
        }
        shareGreen.setOnClickListener {
            forward(id!!,RecommendBean.REAL_NAME_NEWS)
            bottomDialog.dismiss()
        }
        shareImage.setOnClickListener {
            // Asks the offscreen page to render a share poster; the image arrives later in
            // SettingInterface.onReceiveEventFromHtml5.
            createImage(createImageView, id!!, RecommendBean.REAL_NAME_NEWS)
            bottomDialog.dismiss()
        }
        shareWechatF.setOnClickListener {
            shareWithType(bean, SharePresenter.WECHATFRIENDS)
            bottomDialog.dismiss()
        }
        shareWechatC.setOnClickListener {
            shareWithType(bean, SharePresenter.WECHATCRICLE)
            bottomDialog.dismiss()
        }
        view.findViewById<View>(R.id.cancelView).setOnClickListener { bottomDialog.dismiss() }
    }


    /**
     * Routes clicks by view id. All three follow buttons share one double-click guard and
     * follow(), and like has its own guard before vote().
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_back -> finish()
            R.id.followmomentView -> {
                if (AppUiUtils.isFastDoubleClick()) {
                    return
                }
                follow()
            }
            R.id.moreView -> {
                val map = HashMap<String, Any>()
                map.put("morebuttomclick_type", "动态")
                TalkingDataSDK.onEvent(this, "morebuttomclick", 0.0, map)
                showBottomMore()
            }
            R.id.followArticleView -> {
                if (AppUiUtils.isFastDoubleClick()) {
                    return
                }
                follow()
            }
            R.id.followView -> {
                if (AppUiUtils.isFastDoubleClick()) {
                    return
                }
                follow()
            }
            // Records feedback, then opens the personal center: without an id for the user's own
            // post, with the author id otherwise; nothing opens before the detail has loaded.
            R.id.headImage -> {
                addFeedback()
                if (mResult != null) {
                    if (mResult!!.is_owner) {
                        gotoWebViewCenter("")
                    } else {
                        gotoWebViewCenter(mResult!!.user_id.toString())
                    }
                }
            }
            // Retry from the error view reloads everything as a first load and hides the error
            // layout.
            R.id.refreshView -> {
                refreshAllData(true)
                binding.emptyView.errorNetView.visibility = View.GONE
            }
            // share and forward are passed straight through to showBottomShareItem1 for the post
            // id with a 0L second id.
            R.id.share -> showBottomShareItem1(
                this, null, share, id!!, 0L,
                RecommendBean.REAL_NAME_NEWS, forward
            )
            R.id.comment -> showReplyDialog(null)
            R.id.faceView -> showReplyDialog(null)
            R.id.like -> {
                if (AppUiUtils.isFastDoubleClick()) {
                    return
                }
                vote()
            }
        }
    }

    //关注
    private fun follow() {
        // Needs a loaded mResult for the author id; followSuccess flips isFollow once the request
        // succeeds.
        presenter.followUser(mResult!!.user_id)
    }

    //点赞
    private fun vote() {
        // Sends the toggle request; the new state returns in voteSuccess.
        presenter.voteMoment(id!!)
    }

    /**
     * Shared request body: showReplyDialog replaces it for each dialog, onClickPublish fills it,
     * and aliSuccess adds img_url after an upload and sends it.
     */
    private var params: CommentParam = CommentParam()
    /**
     * Builds a new reply dialog on each call. A null item comments on the post; a non-null item
     * sets the hint to "reply" plus the nickname (or user_name when the nickname is empty) and
     * makes the comment a reply via p_id.
     */
    private fun showReplyDialog(item: CommentBean?) {
        params = CommentParam()
        LogUtils.e(TAG, "点击了")
        val view: View = LayoutInflater.from(this).inflate(R.layout.dialog_bottom_reply, null)
        val imageView: ImageView = view.findViewById(R.id.headImage)
        LogUtils.e("头像地址 = " + SharePreUtils.getAvatar())
        GlideTool.loadBitmap(
            this,
            imageView,
            SharePreUtils.getAvatar(),
            32f,
            32f,
            R.mipmap.ic_small_head
        )
        replyImageView = view.findViewById(R.id.replyGridView)
        // A new, empty image adapter for each dialog; its delete buttons edit mImages and
        // imageList.
        replyImageAdapter  = MyGridViewAdapter(ArrayList())
        replyImageView?.setAdapter(replyImageAdapter)
        idenView = view.findViewById(R.id.commpanyView)
        contentView = view.findViewById(R.id.contentView)
        var publishView: PublishView = view.findViewById(R.id.publishLayout)
        publishView.setPicvisibility(View.GONE)
        publishView.setVideovisibility(View.GONE)
        val iden = SharePreUtils.getUserName()
        idenView?.text = iden
        if (item != null) {
            if (TextUtils.isEmpty(item.nickname)) {
                contentView?.hint = "回复" + item.user_name
            } else {
                contentView?.hint = "回复" + item.nickname
            }
        }
        // Text is limited to 400 characters; the publish button stays hidden until the text
        // watcher sees non-empty input.
        publishView.setMaxLength(400)
        publishView.setPushView(false)
        //添加文本监听
        contentView?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                publishView.setPushView(!TextUtils.isEmpty(s))
            }
        })
        publishView.setActivity(this)
        publishView.setLinkViewVisibility(View.GONE)
        publishView.setTopicViewVisibility(View.GONE)
        publishView.setPublishOnClickListener(object : PublishView.PublishOnClickListener {
            override fun onClickTopic() {
            }

            override fun onClickPic() {
            }

            override fun onClickVideo() {
            }

            override fun onClickLink() {
            }

            override fun onClickFace() {
            }

            // With attached images, each one is uploaded and each upload success (aliSuccess)
            // sends the comment with that image URL; with no images the comment is sent at once.
            // The keyboard is hidden first and the dialog closed last.
            override fun onClickPublish() {
                KeyboardUtil.hideInput(contentView, this@PostDetailActivity)
                //发送网络请求
                params.content = contentView?.text.toString()
                // Null when the detail has not loaded yet.
                params.moment_id = mResult?.id
                if (item != null) {
                    params.p_id = item.id
                }
                if (imageList.size > 0) {
                    for (i in 0 until imageList.size) {
                        val path = imageList.get(i).path
                        var file: File = File(imageList.get(i).path)
                        var type = FileUtil.getFileType(path)
                        LogUtils.e("图片类型= $type")
                        presenter.uploadPic(type, file, item)
                    }
                } else {
                    presenter.commentMoment(params, item)
                }
                commentDialog?.dismiss()
            }
        })
        contentView?.setFocusableInTouchMode(true)
        contentView?.setFocusable(true)
        contentView?.requestFocus()
        //获取屏幕高度
        val screenHeight = ScreenUtil.getScreenHeight(this)
        // Dialog height is half the screen height in pixels.
        commentDialog = DialogUtils.showBottomMyDialog(this, view, screenHeight / 2, true)
        // The keyboard is requested from the show listener, on the lifecycle scope, so the input's
        // window exists when showSoftInput runs.
        commentDialog?.setOnShowListener {
            LogUtils.e("弹窗展示了")
            lifecycleScope.launch {
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(contentView, InputMethodManager.SHOW_IMPLICIT)
            }
        }
        commentDialog?.show()
    }

    /**
     * Creates the loading dialog once and only shows it again on later calls.
     */
    override fun showLoading() {
        if (dialog == null) {
            dialog = DialogUtils.showLoading(this)
        } else {
            dialog!!.show()
        }
    }

    /**
     * Dismisses only a dialog that exists and is showing, so calling this twice does nothing
     * harmful.
     */
    override fun dismissLoading() {
        if (dialog != null) {
            if (dialog!!.isShowing) {
                dialog!!.dismiss()
            }
        }
    }

    /**
     * A null auth result is ignored. Otherwise the player gets the video id, play auth, type 2,
     * the orientation chosen in dealVideo, the title and this page as route.
     */
    override fun videoAuthSuccess(result: VideoAuthBean?, videoId: String?, title: String) {
        if (result == null) {
            return
        }
        val intent = Intent(this, AliyunPlayerSkinActivity::class.java)
        intent.putExtra(Const.VIDEO_ID, videoId)
        intent.putExtra(Const.VIDEO_AUTH, result.play_auth)
        intent.putExtra("type", 2)
        intent.putExtra("orientation", mIsHorizontalScreen)
        intent.putExtra("title", title)
        intent.putExtra(Const.ROUTE, "动态详情页")
        startActivity(intent)
    }

    /**
     * Swaps the content for the network error layout, whose refresh view reloads through onClick.
     */
    override fun showEmptyView() {
        binding.frameView.visibility = View.GONE
        binding.emptyView.errorNetView.visibility = View.VISIBLE
    }

    override fun showToast(message: String) {
        ToastUtils.show_middle(this, message, 0)
    }


    /**
     * Loads the avatar at 32x32 with R.mipmap.ic_small_head as default.
     */
    private fun setHeaderView(picUrl: String?, imageView: ImageView) {
        GlideTool.loadBitmap(this, imageView, picUrl, 32f, 32f, R.mipmap.ic_small_head)
    }

    /**
     * Sends the TalkingData "momentcheck" event only when the intent carries a route. Later
     * assignments override earlier ones, so video beats image, image beats link and link beats
     * text; a post with both images and a video is reported as video.
     */
    private fun talkdata(result: LingoDetailResult) {
        val map = HashMap<String, Any?>()
        val stringExtra = intent.getStringExtra(Const.ROUTE)
        if (!TextUtils.isEmpty(stringExtra)) {
            map["momentcheck_entranceroute"] = stringExtra.toString()

            var type: String = "文字"
            type = if (!TextUtils.isEmpty(result.link_url)) "链接" else type
            type = if (!TextUtils.isEmpty(result.img_url)) "图片" else type
            type = if (result.video != null) "视频" else type
            map["momentcheck_moment_id"] = result.id
            map["momentcheck_moment_type"] = type
            map["momentcheck_momentauthor_id"] = result.user_id
            map["momentcheck_momentauthor_name"] = result.user_name
            TalkingDataSDK.onEvent(this, "momentcheck", 0.0, map)
        }
    }

    /**
     * Main render for a loaded post: copies the server counters into fields, renders header, text,
     * images, link, video and forward, and then sends any web-list updates still pending from a
     * comment add or delete.
     */
    override fun dealMomentView(result: LingoDetailResult) {
        talkdata(result)
        binding.emptyView.errorNetView.visibility = View.GONE
        binding.frameView.visibility = View.VISIBLE
        mResult = result
        commentNum = result.comment_num
        isCollect = result.is_collect
        isFollow = result.is_follow
        isVote = result.is_vote
        voteNum = result.vote_num
        binding.followView.visibility = View.GONE
        if (TextUtils.isEmpty(result.content)) {
            binding.contentView.visibility = View.GONE
        } else {
            // Text between '#' marks becomes a green tag. A tap is matched against result.topics
            // by title, and the first match opens TopicDetailActivity, unless the tap came right
            // after a long press.
            binding.contentView.tagColor(R.color.green)
                .tag("#", "#")
            binding.contentView.setCallback(object : TagSpan.Callback<String>{
                override fun onClick(data: String?) {
                    if (!isLongClick){
                        if (!TextUtils.isEmpty(data) && result.topics != null){
                            for (topic in result.topics!!){
                                if (data == topic.title){
                                    val intent = Intent(this@PostDetailActivity,TopicDetailActivity::class.java)
                                    intent.putExtra("id",topic.id)
                                    startActivity(intent)
                                    break
                                }
                            }
                        }
                    }else{
                        isLongClick = false
                    }
                }
            })
            binding.contentView.setTagtext(result.content)
            binding.contentView.visibility = View.VISIBLE
            // This is an assignment, not an addition, so if the detail arrives after the comments,
            // the comment characters that rendAllView added are replaced by the post length alone.
            contentCount = result.content.length
        }
        binding.followmomentView.setOnClickListener(this)
        binding.nameView.text = result.user_name
        var iden = result.created_at
        var company: String? = result.company
        var title: String? = result.title
        // With no company and no title the auth badge goes on the name and the subtitle is just
        // created_at; otherwise the subtitle becomes created_at + "·" + company + title (company X
        // and title Y give "<created_at>·XY") and the badge goes on the subtitle.
        if (company.isNullOrEmpty() && title.isNullOrEmpty()) {
            AppUiUtils.dealAuth(result.verify_type, binding.nameView)
        } else {
            iden = result.created_at + "·" + result.company + result.title
            AppUiUtils.dealAuth(result.verify_type, binding.commpanyView)
        }
        binding.commpanyView.text = iden
        val headImageStr = result.user_avatar
        if (!TextUtils.isEmpty(headImageStr)) {
            setHeaderView(headImageStr, binding.headImage)
        }
        // The follow button is hidden for the user's own post.
        if (result.is_self_release || result.is_owner) {
            binding.followmomentView.visibility = View.GONE
        } else {
            binding.followmomentView.visibility = View.VISIBLE
        }
        changeMomentFollow(result.is_follow)
        dealCommon(result)
        dealImageView(result)
        dealLinkView(result)
        dealVideo(result)
        dealForward(result)

        if (result.is_verify) {
            binding.commpanyView.setCompoundDrawablesWithIntrinsicBounds(
                0, 0,
                R.mipmap.ic_commpany_verify, 0)
        }

        // Runs only after a comment add or delete set the flag. It posts the new comment total, a
        // delete status for deleteCommentId under type 100, and an add for commentId under type
        // 100, resetting each id once it has been sent.
        if (isSendCommentEvent) {
            isSendCommentEvent = false
            //修改返回页面评论数
            EventBus.getDefault().post(
                UpdateWebListEvent(
                    RecommendBean.REAL_NAME_NEWS,
                    WebConfig.updateComment,
                    UpdateWebParams(id!!, false, result.comment_num, 0, true)
                )
            )
            //删除评论
            if (deleteCommentId > 0L) {
                EventBus.getDefault().post(
                    UpdateWebListEvent(
                        100,
                        WebConfig.updateDeleteStatus,
                        UpdateWebParams(deleteCommentId, isVote, 0, 0, true)
                    )
                )
                deleteCommentId = 0L
            }
            //发送的新评论
            if (commentId > 0L) {
                EventBus.getDefault().post(
                    UpdateWebListEvent(
                        100,
                        WebConfig.add,
                        UpdateWebParams(commentId, false, 1, 0, false)
                    )
                )
                commentId = 0L
            }
        }
    }

    /**
     * Shows the video block only when the post has a video. Width and height are read from the
     * cover URL's parameters; a parse failure leaves both at 0. Wider covers use 285x165 dp, all
     * others 232x269 dp, so a 1280x720 cover counts as horizontal and a cover without dimensions
     * (0 vs 0) counts as vertical.
     */
    private fun dealVideo(item: LingoDetailResult) {
        val videoBean = item.video
        if (videoBean != null) {
            binding.videoLayout.detailVideoLayout.setOnClickListener { playVideo(videoBean) }
            binding.videoLayout.detailVideoLayout.visibility = View.VISIBLE
            binding.videoLayout.videoTimeView.text = NumberUtils.totalMoney(videoBean.duration)
            if (videoBean.cover_img != null) {
                LogUtils.e("视频地址= " + videoBean.cover_img)
                val imgWidth = getValueByName(videoBean.cover_img!!, "width")
                val imgHeight = getValueByName(videoBean.cover_img!!, "height")
                var width = 0
                var height = 0
                try {
                    width = Integer.parseInt(imgWidth)
                    height = Integer.parseInt(imgHeight)
                } catch (e: Exception) {
                    LogUtils.e(e.message.toString())
                }
                LogUtils.e("视频的宽高= $width -- $height")
                if (width > height) {
                    mIsHorizontalScreen = true
                    //横屏
                    val relativeLayoutParams = RelativeLayout.LayoutParams(
                        ScreenUtil.dip2px(285f),
                        ScreenUtil.dip2px(165f))
                    binding.videoLayout.videoView.layoutParams = (relativeLayoutParams)

                    val videoParams = LinearLayout.LayoutParams(
                        ScreenUtil.dip2px(285f),
                        ScreenUtil.dip2px(165f)
                    )
                    videoParams.topMargin = ScreenUtil.dip2px(12f)
                    videoParams.bottomMargin = ScreenUtil.dip2px(10f)
                    binding.videoLayout.detailVideoLayout.layoutParams = (videoParams)
                } else {
                    mIsHorizontalScreen = false
                    //竖屏
                    val relativeLayoutParams = RelativeLayout.LayoutParams(
                        ScreenUtil.dip2px(232f), ScreenUtil.dip2px(269f)
                    )
                    binding.videoLayout.videoView.layoutParams = (relativeLayoutParams)

                    val videoParams = LinearLayout.LayoutParams(
                        ScreenUtil.dip2px(232f), ScreenUtil.dip2px(269f)
                    )
                    videoParams.topMargin = ScreenUtil.dip2px(12f)
                    videoParams.bottomMargin = ScreenUtil.dip2px(10f)
                    binding.videoLayout.detailVideoLayout.layoutParams = (videoParams)
                }
                val defaultImageId =
                    if (mIsHorizontalScreen) R.mipmap.ic_video_horizontal else R.mipmap.ic_video_vertical
                // Cover is center-cropped with 4 dp corners; the placeholder and error image
                // follow the chosen orientation.
                Glide.with(this).asBitmap()
                    .transform(CenterCrop(), RoundedCorners(ScreenUtil.dip2px(4f)))
                    .load(videoBean.cover_img)
                    .transition(BitmapTransitionOptions.withCrossFade())
                    .placeholder(defaultImageId)
                    .error(defaultImageId)
                    .dontAnimate()
                    .into(binding.videoLayout.videoView)
            }
        } else {
            binding.videoLayout.detailVideoLayout.visibility = View.GONE
        }
    }

    /**
     * Only fetches play auth; playback starts in videoAuthSuccess.
     */
    private fun playVideo(videoBean: VideoBean) {
        playPresenter.getVideoAuth(videoBean.video_id, "行言详情")
    }

    /**
     * Increments the local and server-mirrored comment count, then notifies the home list,
     * analytics and web lists. A top-level comment is inserted at row 0; a reply is pushed to the
     * front of its parent's child list in mCommentResult.list, and the parent's comment_num is
     * incremented.
     */
    override fun commentSuccess(item: CommentBean?, parent: CommentBean?) {
        isSendCommentEvent = true
        commentId = item!!.id
        if (mResult != null) {

            mResult!!.comment_num = mResult!!.comment_num + 1
            val num: Int = mResult!!.comment_num
            commentNum = num
            LogUtils.e("num = $num")
            setCommentNum(num)
            EventBus.getDefault().post(
                HomeRefreshEvent.CREATOR.run {
                    HomeRefreshEvent(
                        num,
                        mResult!!.vote_num,
                        position,
                        refreshType,
                        isVote)
                })
            // A comment with a parent is reported as a reply to a comment, otherwise as a comment
            // on the post.
            var type = if (item.p_id > 0L) "评论" else "动态"
            comment(this,type,commentNum,mResult!!.vote_num)

            //修改返回页面评论数
            if (isSendCommentEvent) {
                isSendCommentEvent = false
                EventBus.getDefault().post(
                    UpdateWebListEvent(RecommendBean.REAL_NAME_NEWS, WebConfig.updateComment,UpdateWebParams(id!!, false, num, 0, true)))
            }
        }

        // Marks the new comment as the user's own so its long-press sheet offers delete.
        item.is_owner = true
        commentDialog?.dismissHandle()
        if (item.p_id == 0L) {
            if (mResult != null) {
                // The displayed time is set to "just now" without waiting for a reload.
                item.create_at = "刚刚"
                allAdapter.addData(0, item)
            }
        } else {
            if (mCommentResult != null) {
                var list = mCommentResult!!.list
                if (list != null && list.size > 0) {
                    for (i in list.indices) {
                        if (list[i].id == item.p_id) {
                            LogUtils.e("LingoDetail index = $i")
                            var childList = list[i].child
                            if (childList != null && childList.size > 0) {
                                list[i].comment_num = list[i].comment_num + 1
                                childList.add(0, item)
                                list[i].child = childList
                            } else {
                                var newChildList = ArrayList<CommentBean>()
                                list[i].comment_num = list[i].comment_num + 1
                                newChildList.add(0, item)
                                list[i].child = newChildList
                            }
                            // The index found in mCommentResult.list is the one passed to
                            // notifyItemChanged, and the method returns so the footer refresh
                            // below is skipped.
                            allAdapter.notifyItemChanged(i)
                            return
                        }
                    }
                }
            }
        }
        // After a top-level insert, the last row (the end marker when present) is redrawn as well.
        if (allAdapter.data.size > 1){
            allAdapter.notifyItemChanged(allAdapter.data.size - 1)
        }
    }

    /**
     * Replaces the adapter data with the first page and adds each comment's length to
     * contentCount. An empty or short page appends a type-1 end marker and turns load-more off:
     * with page_size 20, a page of 7 adds the marker, while a page of 20 keeps load-more on.
     */
    override fun rendAllView(result: CommentResult?) {
        mCommentResult = result
        if (result != null) {
            binding.itemAll.itemAllView.visibility = View.VISIBLE
            binding.recycleview.visibility = View.VISIBLE
            allAdapter.setNewData(result.list)
            if (result.list != null && result.list.size > 0) {
                for (bean in result.list) {
                    val content = bean.content
                    if (content != null) {
                        contentCount += content.length
                    }
                }
            }
            //根据这个数据取判断是否关闭下拉刷新加载更多功能
            if (result.list.size == 0) {
                var bean = CommentBean()
                bean.type = 1
                allAdapter.addData(bean)
                binding.refreshLayout.setEnableLoadMore(false)
                binding.refreshLayout.finishLoadMore()
            } else if (result.list.size < result.page_size) {
                var bean = CommentBean()
                bean.type = 1
                allAdapter.addData(bean)
                binding.refreshLayout.setEnableLoadMore(false)
                binding.refreshLayout.finishLoadMore()
            } else {
                binding.refreshLayout.setEnableLoadMore(true)
            }
        }
        // A global layout listener can fire many times; tag is cleared on the first pass, so the
        // scroll to the comments (the height of the top detail block) happens once and later
        // passes do nothing.
        if (!TextUtils.isEmpty(tag)) {
            binding.frameView.viewTreeObserver.addOnGlobalLayoutListener {
                val height = binding.topDetailView.measuredHeight
                if (!TextUtils.isEmpty(tag)) {
                    tag = null
                    LogUtils.e("上部内容高度 = $height")
                    binding.scorllView.scrollTo(0, height)
                }
            }
        }
    }

    /**
     * Hides the comment header and list when the comment request fails.
     */
    override fun allCommentFail() {
        binding.itemAll.itemAllView.visibility = View.GONE
        binding.recycleview.visibility = View.GONE
    }

    /**
     * Ignores replies that match the current state. The toast and the TalkingData "favourite"
     * event are sent only while the more sheet's icon exists.
     */
    override fun collectSuccess(bean: CollectedBean) {
        if (isCollect == bean.is_collect) {
            return
        }
        isCollect = bean.is_collect
        val isCollect = isCollect
        if (collectionImage != null) {
            if (isCollect) {
                collectionImage?.setImageDrawable(resources.getDrawable(R.mipmap.ic_collectioned))
                showToast("收藏成功")
                mResult?.let { favourite(this,"收藏", "动态", it.comment_num,it.vote_num) }
            } else {
                collectionImage?.setImageDrawable(resources.getDrawable(R.mipmap.ic_collection))
                showToast("已移除收藏")
                mResult?.let { favourite(this,"取消收藏", "动态", it.comment_num,it.vote_num) }
            }
        }
    }

    /**
     * Subtracts num from the total, clamped at zero: 5 comments minus a comment with 3 children
     * (num 4) leaves 1, while 2 minus 4 leaves 0. It then removes the row, redraws the rows after
     * it, and scrolls to the row above. commentNum is displayed from the field, which changes only
     * when mResult exists.
     */
    override fun deleteCommentSuccess(deletePosition: Int, num: Int) {
        isSendCommentEvent = true
        if (mResult != null) {
            var commentNum = mResult!!.comment_num
            commentNum -= num
            if (commentNum < 0) {
                commentNum = 0
            }
            mResult!!.comment_num = commentNum
            this.commentNum = commentNum
            EventBus.getDefault().post(
                HomeRefreshEvent.CREATOR.run {
                    HomeRefreshEvent(
                        commentNum,
                        mResult!!.vote_num,
                        position,
                        refreshType,
                        isVote
                    )
                })
        }
        setCommentNum(commentNum)
        if (deletePosition != -1) {
            if (allAdapter.data.size > deletePosition) {
                allAdapter.data.removeAt(deletePosition)
                allAdapter.notifyItemRemoved(deletePosition)
                allAdapter.notifyItemRangeChanged(
                    deletePosition,
                    allAdapter.data.size - deletePosition
                )
            }
        }
        var position = deletePosition - 1
        LogUtils.e("位置 = " + position)
        if (allAdapter.data != null && allAdapter.data.size > position){
            binding.recycleview.scrollToPosition(position)
        }
    }

    /**
     * Once the identity check returns, the reply dialog opens for the same item.
     */
    override fun rendIdentityView(result: IdentityResult?, item: CommentBean?) {
        showReplyDialog(item)
    }

    /**
     * Tells web lists the post is deleted, tells the home list to drop it by refreshType and id,
     * then closes the screen.
     */
    override fun deleteSuccess() {
        EventBus.getDefault().post(
            UpdateWebListEvent(
                RecommendBean.REAL_NAME_NEWS,
                WebConfig.updateDeleteStatus,
                UpdateWebParams(id!!, false, 0, 0, true)
            )
        )
        LogUtils.e("类型 = $refreshType")
        EventBus.getDefault().post(DeleteHomeEvent(refreshType, 0, id!!, 0, 0, 0))

        finish()
    }

    /**
     * Toggles on the local isVote, not the response: 9 likes unliked becomes 10 and green, 10
     * liked becomes 9 and grey. The home event is created with vote count 0 and filled in before
     * posting, and a web-list vote update is posted alongside it.
     */
    override fun voteSuccess(bean: VoteBean) {
        if (isVote == bean.is_vote) {
            return
        }
        val homeRefreshEvent: HomeRefreshEvent = HomeRefreshEvent.CREATOR.run {
            HomeRefreshEvent(commentNum, 0, position, refreshType)
        }
        if (isVote) {
            LogUtils.e("取消点赞")
            voteNum--
            homeRefreshEvent.voteNum = voteNum
            binding.likeImage.setImageDrawable(resources.getDrawable(R.mipmap.ic_like))
            binding.likeView.setTextColor(getColor(R.color.grey))
            thumbsUp(
                this,
                "取消点赞",
                "动态",
                commentNum,
                voteNum)
        } else {
            LogUtils.e("点赞+一")
            voteNum++
            homeRefreshEvent.voteNum = voteNum
            binding.likeImage.setImageDrawable(resources.getDrawable(R.mipmap.ic_co_vote))
            binding.likeView.setTextColor(getColor(R.color.green))
            thumbsUp(
                this,
                "点赞",
                "动态",
                commentNum,
                voteNum)
        }
        if (mResult != null) {
            mResult!!.vote_num = voteNum
        }
        // The raw number is shown here, while dealCommon formats it with getNumByW.
        binding.likeView.setText(voteNum.toString())
        isVote = !isVote
        //修改返回页面点亮，点赞数
        val params = UpdateWebParams(id!!, isVote, 0, voteNum, false)
        LogUtils.e("发送数据 ${homeRefreshEvent.voteNum}  === ${homeRefreshEvent.commentNum} == ${homeRefreshEvent.positon} == $refreshType" )
        EventBus.getDefault().post(UpdateWebListEvent(RecommendBean.REAL_NAME_NEWS,WebConfig.updateVote,params))
        homeRefreshEvent.isVote = isVote
        //刷新本页面点亮,点赞数
        EventBus.getDefault().post(homeRefreshEvent)
    }

    /**
     * Posts Const.FOLLOW_REFRESH to other screens and flips the local follow state and button.
     */
    override fun followSuccess() {
        EventBus.getDefault().post(Const.FOLLOW_REFRESH)
        isFollow = !isFollow
        changeMomentFollow(isFollow)
    }

    /**
     * Skips replies that match the current state; otherwise flips the comment's like flag, moves
     * its count by one, posts a web update under type 100 and redraws the row.
     */
    override fun voteCommentSuccess(
        bean: VoteBean,
        item: CommentBean,
        position: Int,
        commentType: Int
    ) {
        if (item.is_vote == bean.is_vote) {
            return
        }
        item.is_vote = !item.is_vote
        if (item.is_vote) {
            item.vote_num += 1
            thumbsUp(this, "点赞", "评论", commentNum, item.vote_num)
        } else {
            item.vote_num -= 1
            thumbsUp(this, "取消点赞", "评论", commentNum, item.vote_num)
        }
        //修改返回页面点亮，点赞数
        val params = UpdateWebParams(item.id, item.is_vote, 0, item.vote_num, false)
        EventBus.getDefault().post(UpdateWebListEvent(100, WebConfig.updateVote, params))
        allAdapter.notifyItemChanged(position)
    }

    /**
     * Called after an upload finishes; the returned URL is attached to the shared params and the
     * comment is sent for the same parent.
     */
    override fun aliSuccess(s: String, parent: CommentBean?) {
        params.img_url = s
        presenter.commentMoment(params, parent)
    }

    /**
     * Server reports the post is gone: a toast says it was deleted and the page will return, the
     * home list is told to remove it, and the screen closes.
     */
    override fun nothing() {
        showToast("帖子已删除，即将返回上一页")
        EventBus.getDefault().post(DeleteHomeEvent(refreshType, 0, id!!, 0, 0, 0))
        finish()
    }

    /**
     * Appends a load-more page. A null result only stops the footer animation; a page shorter than
     * page_size appends the end marker and turns load-more off.
     */
    override fun addList(result: CommentResult?) {
        if (result == null) {
            binding.refreshLayout.finishLoadMore()
            return
        }
        allAdapter.addData(result.list)
        binding.refreshLayout.finishLoadMore()

        if (result.list.size < result.page_size) {
            var bean = CommentBean()
            bean.type = 1
            allAdapter.addData(bean)
            binding.refreshLayout.setEnableLoadMore(false)
        }
    }

    /**
     * 对：点赞数、评论数的头部处理
     */
    private fun dealCommon(item: LingoDetailResult) {
        setCommentNum(item.comment_num)
        val isVote = mResult != null && mResult!!.is_vote
        if (isVote) {
            binding.likeImage.setImageDrawable(resources.getDrawable(R.mipmap.ic_co_vote))
            binding.likeView.setTextColor(getColor(R.color.green))
        } else {
            binding.likeImage.setImageDrawable(resources.getDrawable(R.mipmap.ic_like))
            binding.likeView.setTextColor(getColor(R.color.grey))
        }
        binding.likeView.text = AppUiUtils.getNumByW(item.vote_num)
        binding.share.setOnClickListener(this)
    }

    /**
     * The link card is visible only when link_url is set, and a tap opens it only if
     * AppUiUtils.isAvailabLink accepts it. If the thumbnail load throws, the default icon is used,
     * and the close button is always hidden on this page.
     */
    private fun dealLinkView(item: LingoDetailResult) {
        val isEmpty = TextUtils.isEmpty(item.link_url)
        if (!isEmpty) {
            binding.artic.linkView.visibility = View.VISIBLE
            binding.artic.linkView.setOnClickListener {
                if (AppUiUtils.isAvailabLink(item.link_url)) {
                    gotoWebView(item.link_title, item.link_url)
                } else {
                    showToast("链接不正确")
                }
            }
        } else {
            binding.artic.linkView.visibility = View.GONE
        }
        binding.artic.linkClose.visibility = View.GONE
        if (!TextUtils.isEmpty(item.link_img_url)) {
            try {
                val linkUrl = item.link_img_url
                GlideUtils.loadWith(this, linkUrl, binding.artic.smallLink,
                    R.drawable.ic_small_link)
            } catch (e: Exception) {
                binding.artic.smallLink.setImageResource(R.drawable.ic_small_link)
            }
        }
        binding.artic.titleView.setText(item.link_title)
    }

    /**
     * Three cases: no images hides both views; one image sizes a single view from the URL's width
     * and height, falling back to 130 dp by maxHeight; several images use a grid 108 dp tall for
     * up to 3 and 226 dp for more. A tap opens the preview at that index and logs a pictureCheck
     * event.
     */
    private fun dealImageView(item: LingoDetailResult) {
        val isEmpty = TextUtils.isEmpty(item.img_url)
        if (isEmpty) {
            binding.gridView.visibility = View.GONE
            binding.singleImageView.visibility = View.GONE
        } else if (item.getHomeList().size == 1) {
            val imgWidth = getValueByName(item.img_url, "width")
            val imgHeight = getValueByName(item.img_url, "height")
            var width = 0
            var height = 0
            try {
                width = Integer.parseInt(imgWidth)
                height = Integer.parseInt(imgHeight)
            } catch (e: Exception) {
                LogUtils.e("e = " + e.message)
            }
            if (width == 0 || height == 0) {
                width = ScreenUtil.dip2px(130f)
                height = maxHeight
            }
            binding.gridView.visibility = View.GONE
            binding.singleImageView.visibility = View.VISIBLE
            resetImageSize(
                binding.singleImageView.context,
                width,
                height,
                binding.singleImageView,
                item.img_url
            )
            binding.singleImageView.setOnClickListener {
                val currentPhotos: ArrayList<ImageInfo> = getPreImageInfo(item.getHomeList())
                pictureCheck(this,"动态详情页")
                ImagePreviewUtils.showImageInfo(this, currentPhotos, 0)
            }
        } else {
            binding.gridView.visibility = View.VISIBLE
            binding.singleImageView.visibility = View.GONE
            binding.gridView.visibility = View.VISIBLE

            val list: List<String?> = item.getHomeList()
            if (list.size <= 3) {
                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    ScreenUtil.dip2px(108f)
                )
                params.topMargin = ScreenUtil.dip2px(12f)
                binding.gridView.layoutParams = params
            } else {
                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    ScreenUtil.dip2px(226f)
                )
                params.topMargin = ScreenUtil.dip2px(12f)
                binding.gridView.layoutParams = params
            }
            val adapter = DetailGridViewAdapter(this, item.getHomeList())
            adapter.totalCount = item.getHomeList().size
            binding.gridView.adapter = adapter
            binding.gridView.onItemClickListener =
                AdapterView.OnItemClickListener { parent, view, position, id ->
                    val currentPhotos: ArrayList<ImageInfo> = getPreImageInfo(item.getHomeList())
                    pictureCheck(this,"动态详情页")
                    ImagePreviewUtils.showImageInfo(this@PostDetailActivity, currentPhotos, position)
                }
        }
    }

    /**
     * 点击回复按钮
     * 展示全部回复
     *
     * @param item
     */
    fun getChildReply(item: CommentBean) {
        addFeedback()
        val id: Long? = if (mResult != null) mResult!!.id else null
        AllReplyFragment.newInstance(item, id,refreshType, RecommendBean.REAL_NAME_NEWS, position)
            .show(supportFragmentManager, "allrepley")
    }

    /**
     * Public entry for liking a comment; the result returns in voteCommentSuccess with the same
     * item and position.
     */
    fun voteComment(item: CommentBean, position: Int, commentType: Int) {
        presenter.voteMomentComment(item, position, commentType)
    }

    /**
     * Shows the sticky sort header once the inline header's top on screen reaches the bottom of
     * status bar plus title bar: with a 72 px status bar and a 132 px title bar it appears when y1
     * is at most 204.
     */
    override fun onScrollChanged(scrollView: NestedScrollView?, x: Int, y: Int, oldx: Int, oldy: Int) {
        val location = IntArray(2)
        binding.itemAll.itemAllView.getLocationOnScreen(location)
        val y1 = location[1]
        val statusHeight = getStatusBarHeight()
        val barHeight = binding.titleLayout.measuredHeight
        if (y1 <= statusHeight + barHeight) {
            binding.itemTop.itemTopView.visibility = View.VISIBLE
        } else {
            binding.itemTop.itemTopView.visibility = View.GONE
        }
    }

    /**
     * 获取系统状态栏高度
     *
     * @return 系统状态栏高度
     */
    private fun getStatusBarHeight(): Int {
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            resources.getDimensionPixelSize(resourceId)
        } else 0
    }


    /**
     * 分享
     */
    private fun shareWithType(item: RecommendBean?, type: String?) {
        sharePresenter.momentShareWithType(item, type)
    }

    override fun shareSuccess(result: ShareResult) {

    }

    /*举报*/
    fun gotoWebView(
        id: Long,
        type: Int
    ) {
        BaseWebActivity.lauch(this, "举报", RetrofitConfig.REPORT_URL + "?id="+id+"&type="+type, "举报")
    }

    /**
     * An empty URL shows an invalid-link toast instead of opening a page.
     */
    fun gotoWebView(title: String, url: String) {
        if (url.isEmpty()) {
            showToast("无效链接")
            return
        }
        BaseWebActivity.lauch(this, title, url, "link")
    }

    /**
     * An empty id opens the user's own center; otherwise the id is appended as a query parameter.
     */
    fun gotoWebViewCenter(id: String?) {
        if (TextUtils.isEmpty(id)) {
            BaseWebCenterActivity.lauch(this, "", RetrofitConfig.PERSON_CENTER, "center")
        } else {
            BaseWebCenterActivity.lauch(this, "", RetrofitConfig.PERSON_CENTER + "?id=" + id, "center")
        }
    }

    /**
     * Stops further feedback sends for this screen.
     */
    override fun setFeedbackSuccess() {
        uploadFeedBack = true
    }

    /**
     * Same request as the refresh layout's load-more, without the feedback call.
     */
    override fun onLoadMoreRequested() {
        refreshComment("load_more")
    }

    /**
     * Parses the JSON that the page sends through SettingInterface.
     */
    var gson: Gson = Gson()

    /**
     * Lays out the forwarded-entity card by entity_type: news, article, patent and trade show a
     * one-line title and an optional two-line description; WIN_BID shows city and price; PROJECT
     * shows only the title; COMAPNY shows city and corporation. Any other type changes only the
     * image and click handler.
     */
    private fun dealForward(item: LingoDetailResult) {
        var forward = item.forward
        if (forward == null) {
            binding.forward.linkView.visibility = View.GONE
        } else {
            binding.forward.linkView.visibility = View.VISIBLE
            var imageView = binding.forward.imageView
            var forwardTitleView = binding.forward.forwardTitleView
            var descView = binding.forward.descView
            var cityView = binding.forward.cityView
            var moneyView = binding.forward.moneyView
            var legalView = binding.forward.legalView
            var bottomLayout = binding.forward.bottomLayout
            var legalViewNote = binding.forward.legalViewNote
            dealForwardImage(this, forward.entity_type, imageView, forward.image)
            dealForwardOnClick(this, binding.forward.linkView, forward.entity_type, 0,
                forward.entity_id,"动态详情页")
            var entity_type = forward.entity_type
            if (entity_type == RecommendBean.REAL_NAME_NEWS || entity_type == RecommendBean.ARTICLE
                || entity_type == RecommendBean.PATENT || entity_type == RecommendBean.TRADE
            ) {
                forwardTitleView.maxLines = 1
                descView.maxLines = 2
                bottomLayout.visibility = View.GONE
                descView.visibility = View.VISIBLE
                forwardTitleView.text = forward.title
                if (TextUtils.isEmpty(forward.content)) {
                    descView.visibility = View.GONE
                } else {
                    descView.visibility = View.VISIBLE
                    descView.text = forward.content
                }
            } else if (entity_type == RecommendBean.WIN_BID) {
                //招投标
                forwardTitleView.maxLines = 2
                descView.visibility = View.GONE
                bottomLayout.visibility = View.VISIBLE
                legalView.visibility = View.GONE
                legalViewNote.visibility = View.GONE
                moneyView.visibility = View.VISIBLE
                forwardTitleView.text = forward.title
                // City and price are assigned here and again in the checks below, which also hide
                // each field when it is empty.
                cityView.text = forward.safeCity
                moneyView.text = forward.price
                if (TextUtils.isEmpty(forward.safeCity)) {
                    cityView.visibility = View.GONE
                } else {
                    cityView.visibility = View.VISIBLE
                    cityView.text = forward.safeCity
                }
                if (TextUtils.isEmpty(forward.price)) {
                    moneyView.visibility = View.GONE
                } else {
                    moneyView.visibility = View.VISIBLE
                    moneyView.text = forward.price
                }
            } else if (entity_type == RecommendBean.PROJECT) {
                //项目
                forwardTitleView.maxLines = 2
                descView.visibility = View.GONE
                bottomLayout.visibility = View.GONE
                legalView.visibility = View.GONE
                legalViewNote.visibility = View.GONE
                forwardTitleView.text = forward.title
            } else if (entity_type == RecommendBean.COMAPNY) {
                //品牌
                forwardTitleView.maxLines = 2
                descView.visibility = View.GONE
                bottomLayout.visibility = View.VISIBLE
                moneyView.visibility = View.GONE
                forwardTitleView.text = forward.title
                if (TextUtils.isEmpty(forward.safeCity)) {
                    cityView.visibility = View.GONE
                } else {
                    cityView.visibility = View.VISIBLE
                    cityView.text = forward.safeCity
                }
                if (TextUtils.isEmpty(forward.corporation)) {
                    legalViewNote.visibility = View.GONE
                    legalView.visibility = View.GONE
                } else {
                    legalViewNote.visibility = View.VISIBLE
                    legalView.visibility = View.VISIBLE
                    legalView.text = forward.corporation
                }
            }
        }
    }

    /**
     * Loads MOMENT_DETAIL with the post id appended, so initData must assign id before calling
     * this.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun createImageWebView() {
        createImageView = WebView(this)
        initWebSetting(createImageView)
        createImageView.loadUrl(RetrofitConfig.MOMENT_DETAIL + id)
    }

    @SuppressLint("AddJavascriptInterface", "SetJavaScriptEnabled", "JavascriptInterface")
    private fun initWebSetting(wv: WebView) {
        wv.isHorizontalScrollBarEnabled = false
        wv.isVerticalScrollBarEnabled = false
        wv.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        wv.settings.javaScriptEnabled = true//开启前端js
        wv.addJavascriptInterface(SettingInterface(), "greenNestApp") //提供给前端调用的接口
        //初始化webview部分配置
        wv.settings.cacheMode = WebSettings.LOAD_DEFAULT
        wv.settings.blockNetworkImage = false
        wv.settings.domStorageEnabled = true
        wv.settings.setGeolocationEnabled(true)
        wv.settings.databaseEnabled = true
        wv.settings.allowFileAccess = true
        wv.settings.displayZoomControls = false
        wv.settings.builtInZoomControls = true
        wv.settings.setSupportMultipleWindows(false)
        wv.settings.setUserAgentString("HybridAPP Android GreenNest AppAndroidVersion/3.9.0") // ua设置
        wv.settings
            .javaScriptCanOpenWindowsAutomatically = true //设置js可以直接打开窗口，如window.open()，默认为false
        wv.settings.mixedContentMode = 0
        wv.setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
            val intent1 = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(url)
            )
            startActivity(intent1) //启动浏览器下载
        }
        wv.setWebChromeClient(object : WebChromeClient() {})
        val webViewTimeoutHandle = WebViewTimeoutHandle(wv, null)
        wv.setWebViewClient(object : BaseWebViewClient(webViewTimeoutHandle) {
            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?
            ) {
                super.onReceivedHttpError(view, request, errorResponse)
                LogUtils.e("onReceivedHttpError" + errorResponse)
                dismissLoading()
            }
        })
    }

    /*js交互*/
    inner class SettingInterface {
        @JavascriptInterface
        fun onReceiveEventFromHtml5(
            action: String,
            params: String
        ): String? {
            LogUtils.e("onReceiveEventFromHtml5----action = $action-- params= $params")
            // The dismissLoad action returns immediately with null.
            if (action == WebConfig.dismissLoad) {
                return null
            }
            if (action == WebConfig.updateSharePoster) {
                // For a poster, the params JSON maps to CreateImageParams; p.image is a data URL
                // whose part after the first comma is Base64. It is decoded into the base-class
                // bitmap and shown with the share id and type, then the loading dialog closes.
                var p = gson.fromJson(params, CreateImageParams::class.java)
                runOnUiThread {
                    if (!TextUtils.isEmpty(p.image) && p.params!= null){
                        val decode = Base64.decode(p.image.split(",").get(1), Base64.DEFAULT)
                        bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.size)
                        showBottomShareImage(this@PostDetailActivity, bitmap,
                                p.params!!.id, p.params!!.shareType, forwardImage,save)
                    }
                    dismissLoading()
                }
            }
            return null
        }
    }

    /**
     * Hides the full-page loader and stops its animation.
     */
    override fun dismissGlobalLoading() {
        binding.loadingView.loadLayout.visibility = View.GONE
        DialogUtils.stopPropertyAnim()
    }

    /**
     * Shows the full-page loader, hiding the content and the error view while it runs.
     */
    override fun showGlobalLoading() {
        binding.frameView.visibility = View.GONE
        binding.loadingView.loadLayout.visibility = View.VISIBLE
        binding.emptyView.errorNetView.visibility = View.GONE
        DialogUtils.startPropertyAnim(binding.loadingView.loadView)
    }

    /**
     * Handles three events on the main thread. CommentNewEvent adjusts the post total by event.num
     * and the parent comment's count, and a negative num also removes the child whose id matches.
     * AddFeedbackPlaerEvent with entityType 2 records feedback. CommentVoteEvent sets a comment's
     * like flag and moves its count by one, clamped at zero.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEvent(event: Any?) {
        super.onEvent(event)
        if (event is CommentNewEvent) {
            if (mResult != null) {
                mResult!!.comment_num = mResult!!.comment_num + event.num
                LogUtils.e("----数量 = " + mResult!!.comment_num)
                setCommentNum(mResult!!.comment_num)
                //刷新自己评论数，页面更新
                EventBus.getDefault().post(
                    HomeRefreshEvent.CREATOR.run {
                        HomeRefreshEvent(
                            mResult!!.comment_num,
                            mResult!!.vote_num,
                            position,
                            refreshType,
                            isVote)
                    })
            }
            val data = allAdapter.data
            var size = data.size
            for (i in 0 until size) {
                if (data[i].id == event.parentId) {
                    data[i].comment_num += event.num
                    // For example num -1 with a matching childId lowers the parent's count by one
                    // and removes that child from its list.
                    if (event.num < 0) {
                        val list = data[i].child
                        if (list != null) {
                            for (j in list.indices) {
                                if (list[j].id == event.childId) {
                                    data[i].child!!.removeAt(j)
                                    break
                                }
                            }
                        }
                    }
                    allAdapter.notifyItemChanged(i)
                    break
                }
            }
        }else if (event is AddFeedbackPlaerEvent){
            if (event.entityType == 2){
                addFeedback()
            }
        }else if (event is CommentVoteEvent){
            val data = allAdapter.data
            for (i in data.indices) {
                if (data[i].id == event.id) {
                    data[i].is_vote = event.isVote
                    if (event.isVote){
                        data[i].vote_num += 1
                    }else{
                        data[i].vote_num -= 1
                    }
                    if (data[i].vote_num < 0){
                        data[i].vote_num = 0
                    }
                    allAdapter.notifyItemChanged(i)
                    break
                }
            }
        }
    }

    /**
     * A visit counts as read when seconds on screen reach contentCount / 18, using integer
     * division: 360 characters needs 20 s, while 17 or fewer gives 0 and always qualifies. With no
     * text the bar is 10 s, and nothing is sent when feedback already succeeded.
     */
    override fun onDestroy() {
        var diff: Double = (System.currentTimeMillis() - entryTime) / 1000.0
        if (contentCount > 0){
            val v = contentCount / 18
            if (diff >= v && !uploadFeedBack){
                id?.let {
                    EventBus.getDefault().post(AddFeedbackEvent(it,2))
                }
            }
        }else{
            if (diff >= 10.0 && !uploadFeedBack){
                id?.let {
                    EventBus.getDefault().post(AddFeedbackEvent(it,2))
                }
            }
        }
        super.onDestroy()
    }
    /**
     * Sends feedback with entity type 2 only while no earlier send has succeeded; load-more,
     * header taps, child replies and AddFeedbackPlaerEvent all lead here.
     */
    private fun addFeedback() {
        if (!uploadFeedBack) {
            id?.let {
                addFeedbackPresenter.addFeedBack(it, 2)
            }
        }
    }

    override fun addChildList(result: CommentResult?) {
    }

    /**
     * Page name that this screen reports to the base class.
     */
    override fun analysisName(): String {
        return "动态详情页"
    }

    /**
     * Adapter for the reply dialog's attachment grid; getCount reports one cell when the list has
     * items and none when it is empty.
     */
    inner class MyGridViewAdapter(private var mList: ArrayList<String>) : BaseAdapter() {
        override fun getCount(): Int {
            return if (mList.size == 0) 0 else 1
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
                    LayoutInflater.from(this@PostDetailActivity).inflate(R.layout.grid_item_detail, null)
            }
            var image: ImageView? = null
            if (convertView != null) {
                image = convertView.findViewById(R.id.pic_iv)
            }
            val delete: ImageView = convertView.findViewById(R.id.delete)
            // Removes the same index from mImages and imageList so they stay aligned, then rebinds
            // the adapter to mImages.
            delete.setOnClickListener {
                if (position < mImages.size) {
                    mImages.removeAt(position)
                    imageList.removeAt(position)
                    replyImageAdapter.setList(mImages)
                    replyImageAdapter.notifyDataSetChanged()
                }
            }
            if (position < mList.size) {
                delete.visibility = View.VISIBLE
                var item = mList[position]
                LogUtils.e("图片路径" + item)
                if (image != null) {
                    Glide.with(image.context).load(item)
                        .transforms(CenterCrop(), RoundedCorners(ScreenUtil.dip2px(4f)))
                        .into(image)
                }
            }
            return convertView
        }

        /**
         * Replaces the list reference; callers follow it with notifyDataSetChanged.
         */
        fun setList(images: ArrayList<String>) {
            mList = images
        }
    }
}
