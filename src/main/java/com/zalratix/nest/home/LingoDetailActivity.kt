/*
 * Shows one post's detail screen, where the user can vote on, follow, collect, share, delete or
 * report the post, and can read, sort, page, reply to and delete its comments. Loading starts from
 * the intent's id: the presenter is asked for the post, the hot comments and a page of all
 * comments. The ILoginDetailView, IShareView and IPlayVideoView callbacks implemented here fill
 * the views from those results. Writing a comment first fetches the poster's identities, then
 * opens a reply dialog that can attach one picture from the album or camera, which is uploaded
 * before the comment is sent. Changes reach other screens as EventBus events, and shared state
 * such as mResult, mCommentResult and the pending comment ids ties the callbacks together.
 */
package com.zalratix.nest.home

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.donkingliang.imageselector.entry.Image
import com.donkingliang.imageselector.utils.ImageSelector
import com.zalratix.nest.GreenFileProvider
import com.zalratix.nest.R
import com.zalratix.nest.aliyunpalyer.AliyunPlayerSkinActivity
import com.zalratix.nest.aliyunpalyer.VideoAliyunPlayerActivity
import com.zalratix.nest.base.BaseActivity
import com.zalratix.nest.base.BaseWebActivity
import com.zalratix.nest.base.Const
import com.zalratix.nest.databinding.ActivityLingoDetailBinding
import com.zalratix.nest.event.CommentEvent
import com.zalratix.nest.event.DeleteHomeEvent
import com.zalratix.nest.event.HomeRefreshEvent
import com.zalratix.nest.event.UpdateWebListEvent
import com.zalratix.nest.event.UpdateWebParams
import com.zalratix.nest.home.adapter.DetailGridViewAdapter
import com.zalratix.nest.home.adapter.LingoCommentAdapter
import com.zalratix.nest.home.bean.CommentBean
import com.zalratix.nest.home.bean.CommentParam
import com.zalratix.nest.home.bean.CommentResult
import com.zalratix.nest.home.bean.IdentityBean
import com.zalratix.nest.home.bean.IdentityResult
import com.zalratix.nest.home.bean.LingoDetailResult
import com.zalratix.nest.home.bean.RecommendBean
import com.zalratix.nest.home.bean.ShareResult
import com.zalratix.nest.home.bean.VideoAuthBean
import com.zalratix.nest.home.bean.VideoBean
import com.zalratix.nest.home.presenter.LingoDetailPresenter
import com.zalratix.nest.home.presenter.PlayVideoPresenter
import com.zalratix.nest.home.presenter.SharePresenter
import com.zalratix.nest.home.view.ILoginDetailView
import com.zalratix.nest.home.view.IPlayVideoView
import com.zalratix.nest.home.view.IShareView
import com.zalratix.nest.jpush.ShareHelper
import com.zalratix.nest.net.RetrofitConfig
import com.zalratix.nest.net.WebConfig
import com.zalratix.nest.utils.AppUiUtils
import com.zalratix.nest.utils.GlideTool
import com.zalratix.nest.utils.WebRouteUtils
import com.zalratix.nest.utils.getImageWidthAndHeight
import com.zalratix.nest.widget.MyGridView
import com.zalratix.nest.widget.ObservableScrollView
import com.zalratix.nest.widget.PublishView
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.wanglu.photoviewerlibrary.PhotoViewer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File
import java.math.BigDecimal
import java.util.ArrayList
import java.util.HashMap
import kotlin.text.split

/**
 * Acts as the view for three presenters and as the scroll and load-more listener. Network results
 * land in the override callbacks below, which touch views and so have to run on the main thread.
 */
class LingoDetailActivity : BaseActivity(), View.OnClickListener, ILoginDetailView,IShareView, IPlayVideoView, ObservableScrollView.ScrollViewListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Post id from the intent. getLongExtra defaults to -1, so after initData this is never null,
     * and -1 means no id was passed, in which case nothing is loaded.
     */
    private var id: Long?=null
    private lateinit var allAdapter:LingoCommentAdapter
    private lateinit var binding: ActivityLingoDetailBinding
    /**
     * Intent "type" extra turned into a string, so a missing extra becomes the text "null". It is
     * only forwarded in HomeRefreshEvent, DeleteHomeEvent and to AllReplyFragment.
     */
    private lateinit var type: String
    private var isCollect: Boolean = false
    private var isFollow: Boolean = false
    /**
     * Set by commentSuccess and deleteCommentSuccess. The next dealLinkView run posts the
     * comment-count event and any pending comment add or delete event, then clears this flag.
     */
    private var isSendCommentEvent: Boolean = false
    private var contentView: EditText? = null
    private var replyImageView: MyGridView? = null

    private var smartRefreshLayout: SmartRefreshLayout? = null
    private var isVote: Boolean = false
    /**
     * Id of the comment whose deletion was requested from the long-press sheet. dealLinkView posts
     * a delete event for it once and then resets it to 0.
     */
    private var deleteCommentId: Long = 0;
    private var idenView: TextView? = null
    private var replyHeadView: ImageView? = null
    private var commentDialog: MyDialog? = null
    /**
     * Last detail applied by dealDetailView. follow() and the reply payload read its id, so they
     * need the detail to have loaded first.
     */
    private var mResult: LingoDetailResult? = null
    /**
     * Id of the last comment created. dealLinkView announces it once and then resets it to 0.
     */
    private var commentId: Long = 0;
    private var dialog: Dialog? = null
    private var publishUrl: String? = null
    private var identityName: String? = null
    /**
     * Identity type used when publishing. 3 is the value set when no publish identity is stored,
     * and rendIdentityView turns 0 into 3.
     */
    var identType = 3
    private val SHARE: String = "share"
    private val MORE: String = "more"
    /**
     * Sort codes passed to getLingoAllComment as sortType. The new and hot buttons in itemTop and
     * in itemAll switch between them.
     */
    private var SORT_NEW: Long = 1
    private var SORT_HOT: Long =2
    /**
     * Chooses the share sheet layout: SHARE hides its lower section, while MORE shows collect,
     * delete or report. onClick sets it before share(), because showBottomShare reads it only
     * later, when the share result arrives.
     */
    private var shareType: String = SHARE
    /**
     * Last first page of all comments given to rendAllView. commentSuccess searches its list for a
     * new reply's parent.
     */
    private var mCommentResult: CommentResult? = null
    private lateinit var presenter: LingoDetailPresenter
    private lateinit var sharePresenter: SharePresenter
    private var globalDialog: Dialog? = null
    private var sortType: Long = SORT_NEW
    private var bottomDialog: Dialog? = null
    /**
     * Collect icon of the most recently opened share sheet, kept so collectSuccess can flip it. It
     * is null until a sheet has been shown.
     */
    private var collectionImage: ImageView? = null
    /**
     * Intent "tag" extra. When it is present, the first rendAllView scrolls past the post body to
     * the comments and then clears it.
     */
    private var tag:String?=null
    /**
     * Set by dealVideo from the cover's width and height, and passed to the player as
     * "orientation".
     */
    private var mIsHorizontalScreen = false
    private var voteNum = 0
    /**
     * Intent position extra, echoed back in HomeRefreshEvent and passed to AllReplyFragment.
     */
    private var position:Int =0
    private lateinit var playPresenter:PlayVideoPresenter
    private lateinit var hotAdapter:LingoCommentAdapter
    private lateinit var childAdapter:LingoCommentAdapter
    lateinit var replyImageAdapter: MyGridViewAdapter
    /**
     * Paths of the pictures picked for the reply. imageList holds an Image for each path in the
     * same order. Each picker result rebuilds both lists, and the grid's delete button shrinks
     * both together.
     */
    var mImages: ArrayList<String> = ArrayList()
    /**
     * Payload of the reply being written. showReplyDialog starts a new one, onClickPublish fills
     * it, and aliSuccess adds the uploaded picture url before sending.
     */
    private var params: CommentParam =CommentParam()
    /**
     * File that openCamera asks the camera to write the photo to; uri holds the matching Uri. The
     * result callback reads both back to find the picture.
     */
    private var cameraSavePath: File? = null
    private var uri: Uri? = null
    var imageList: ArrayList<Image> = ArrayList();

    /**
     * Only inflates and sets the layout. Listeners, presenters and loading are set up in initData.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLingoDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * Restores the publish identity, then wires every click, long-click, scroll and load-more
     * listener and builds the hot and all-comment lists. It has to run before any presenter result
     * arrives, since those callbacks use hotAdapter and allAdapter.
     */
    private fun initView() {
        // With no stored publish identity, the name falls back to SharePreUtils.getTitle() and
        // type 3, and that type is stored. Otherwise the stored name and stored type are kept.
        identityName = SharePreUtils.getPublishIdentity()
        if (TextUtils.isEmpty(identityName)) {
            identityName = SharePreUtils.getTitle()
            identType = 3
            SharePreUtils.setIdentityType(identType)
        } else {
            identType = SharePreUtils.getIdentityType();

        }

        binding.headImage.setOnClickListener(this)
        // Pull-to-refresh is off; the layout is used only to page in more comments in the selected
        // order.
        binding.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                sortChange("load_more")
            }
        })
        binding.scorllView.scrollViewListener =this
        binding.followView.setOnClickListener(this)
        binding.moreView.setOnClickListener(this)
        binding.btnBack.setOnClickListener(this)
        binding.share.setOnClickListener(this)
        binding.comment.setOnClickListener(this)
        binding.like.setOnClickListener(this)
        binding.emptyView.refreshView.setOnClickListener(this)

        // The bottom bar, the comment button and the face button all start a top-level comment by
        // calling getIdentity with a null item. rendIdentityView, which receives an identity list
        // together with such an item, then opens the reply dialog.
        binding.bottom.bottomLayout.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                presenter?.getIdentity(null)
            }
        })

        binding.bottom.faceView.setOnClickListener(this)

        // Long-press offers to copy the post body. Returning false leaves the long-click
        // unconsumed.
        binding.contentView.setOnLongClickListener(object : View.OnLongClickListener{
            override fun onLongClick(view: View?): Boolean {
                showCopyDialog(binding.contentView.text.toString())
                return false
            }

        })

        // Initial target. dealVideo replaces this listener with one that requests play auth when
        // the post has a video.
        binding.videoLayout.detailVideoLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val intent:Intent = Intent(this@LingoDetailActivity, VideoAliyunPlayerActivity::class.java);
                startActivity(intent)
            }
        })


        var lm = LinearLayoutManager(this);

        lm.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerviewHot.layoutManager = lm

        // The last constructor argument marks which list an adapter serves: 1 for hot here and 0
        // for all below. These match the commentType values voteCommentSuccess uses to pick the
        // adapter to redraw.
        hotAdapter = LingoCommentAdapter(this, ArrayList(),1)
        binding.recyclerviewHot.adapter =hotAdapter
        binding.recyclerviewHot.setItemViewCacheSize(20)

        // Tapping a comment replies to it: the item goes to getIdentity, so the reply dialog can
        // set p_id from it. Long-press opens the delete or report sheet instead.
        hotAdapter.setOnItemClickListener(object :BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                var item: CommentBean =adapter.data[position] as CommentBean;
                presenter?.getIdentity(item)
            }

        })

        hotAdapter.setOnItemLongClickListener(object :BaseQuickAdapter.OnItemLongClickListener{
            override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
                var item: CommentBean =adapter.data[position] as CommentBean;
                showBottomCommentOp(item)
                return false

            }

        })

        lm = LinearLayoutManager(this);
        lm.orientation = LinearLayoutManager.VERTICAL
        binding.recycleview.layoutManager = lm;
        lm.isSmoothScrollbarEnabled = true
        lm.isAutoMeasureEnabled = true
        binding.recycleview.isNestedScrollingEnabled =false
        binding.recycleview.setItemViewCacheSize(20)
        allAdapter = LingoCommentAdapter(this, ArrayList(),0)
        binding.recycleview.adapter = allAdapter
        allAdapter?.setOnItemClickListener(object :  BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                var item: CommentBean =adapter.data[position] as CommentBean;
                presenter?.getIdentity(item)

            }
        })
        allAdapter?.setOnItemLongClickListener(object :BaseQuickAdapter.OnItemLongClickListener{
            override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
                var item: CommentBean =adapter.data[position] as CommentBean;
                showBottomCommentOp(item)
                return false
            }

        })

        // itemTop is the floating copy of the itemAll header that onScrollChanged shows. Each copy
        // has its own new and hot buttons, and a click restyles only its own pair. The list
        // reloads from page one only when the order actually changes.
        binding.itemTop.newView.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {

                if (sortType != SORT_NEW) {
                    sortType = SORT_NEW
                    binding.itemTop.newView.setBackgroundResource(R.drawable.white_radius_rect8)
                    binding.itemTop.hotView.setBackgroundResource(R.drawable.f4f5fa_radius_rect9)
                    sortChange("load")
                }

            }

        })

        binding.itemTop.hotView.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                if (sortType != SORT_HOT) {
                    sortType = SORT_HOT
                    binding.itemTop.hotView.setBackgroundResource(R.drawable.white_radius_rect8)
                    binding.itemTop.newView.setBackgroundResource(R.drawable.f4f5fa_radius_rect9)
                    sortChange("load")
                }
            }
        })

        binding.itemAll.newView.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {

                if (sortType != SORT_NEW) {
                    sortType = SORT_NEW
                    binding.itemAll.newView.setBackgroundResource(R.drawable.white_radius_rect8)
                    binding.itemAll.hotView.setBackgroundResource(R.drawable.f4f5fa_radius_rect9)
                    sortChange("load")
                }

            }

        })

        binding.itemAll.hotView.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                if (sortType != SORT_HOT) {
                    sortType = SORT_HOT
                    binding.itemAll.hotView.setBackgroundResource(R.drawable.white_radius_rect8)
                    binding.itemAll.newView.setBackgroundResource(R.drawable.f4f5fa_radius_rect9)
                    sortChange("load")
                }
            }
        })


    }

    /**
     * Reads the intent extras, sets up the views, then creates the presenters. Loading starts last
     * because refreshAllData needs the presenters, and it runs only for a real id.
     */
    override fun initData() {

        type = intent.getStringExtra("type").toString()
        position = intent.getIntExtra(Const.POSITION,0)
        tag = intent.getStringExtra("tag")
        id = intent.getLongExtra("id", -1)
        initView()
        sharePresenter = SharePresenter(this)
        presenter = LingoDetailPresenter(this)
        playPresenter = PlayVideoPresenter(this)
        if (id != null && id != -1L) {
            refreshAllData(true)
        }
    }

    /**
     * Requests all comments in the current sortType. mode is "load" after a sort switch and
     * "load_more" from the load-more listeners; rendAllView and addList are the callbacks that
     * replace and append pages.
     */
    private fun sortChange(mode:String){//评论排序
        presenter!!.getLingoAllComment(mode,id!!,sortType,false)
    }

    /**
     * Requests the detail, the hot comments and the first page of all comments, forwarding
     * isFirst. Only a first load resets presenter.loadingFinish to 0; the reloads after a vote, a
     * deletion or a CommentEvent pass false.
     */
    private fun refreshAllData(isFirst:Boolean) {
        if (isFirst) {
            presenter?.loadingFinish = 0
        }
        presenter?.getLingoDetail(id!!, isFirst)
        presenter?.getLingoHotComment(id!!, isFirst)
        presenter?.getLingoAllComment("load",id!!, sortType, isFirst)
    }


    /**
     * Bottom sheet with copy and cancel. Copy puts content on the clipboard through
     * AppUiUtils.copy with a toast text and closes the sheet.
     */
    fun showCopyDialog(content:String) {
        var sheet: Dialog? = null
        val parent = View.inflate(this, R.layout.dialog_bottom_copy, null)
        sheet = DialogUtils.showBottomDialog(this, parent, true)
        parent.findViewById<View>(R.id.copyView)
                .setOnClickListener {
                    AppUiUtils.copy(this, content, "复制成功")
                    sheet!!.dismiss()
                }
        parent.findViewById<View>(R.id.cancelView)
                .setOnClickListener {
                    sheet!!.dismiss()
                }
        sheet!!.show()

    }

    /**
     * Action sheet for one comment: its owner sees delete and anyone else sees report. Reply goes
     * through getIdentity just like a tap, and copy copies the text. item must be non-null,
     * because the is_owner check reads it with !!.
     */
    private fun showBottomCommentOp(item: CommentBean?) {
        var sheet: Dialog? = null
        val parent = View.inflate(this, R.layout.dialog_bottom_comment_op, null)
        sheet = DialogUtils.showBottomDialog(this, parent, true)
        val deleteView = parent.findViewById<View>(R.id.deleteView)
        val replyView = parent.findViewById<View>(R.id.replyView)
        val shareView = parent.findViewById<View>(R.id.shareView)
        val copyView = parent.findViewById<View>(R.id.copyView)
        val reportView = parent.findViewById<View>(R.id.reportView)
        val reportLine = parent.findViewById<View>(R.id.reportLine)
        val deleteLine = parent.findViewById<View>(R.id.deleteLine)
        val childView = parent.findViewById<TextView>(R.id.childView)

        if (item != null) {
            childView.visibility = View.VISIBLE
            childView.text = item.nickname + ": " + item.content
        }else {
            childView.visibility = View.GONE
        }

        if (item!!.is_owner) {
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
        deleteView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Remembers the id so that dealLinkView can announce the deletion once
                // deleteCommentSuccess has reloaded the detail.
                deleteCommentId = item.id
                presenter?.deleteLingoComment(item.id)
                sheet.dismiss()
            }


        })
        replyView.setOnClickListener{
                sheet.dismiss()
                presenter?.getIdentity(item)
            }
        shareView.setOnClickListener {
            sheet.dismiss()
        }
        copyView.setOnClickListener {
            AppUiUtils.copy(this, item?.content, "复制成功")
            sheet.dismiss()
        }
        reportView.setOnClickListener {
            WebRouteUtils.gotoReportWebView(this, item.id, 8)
            sheet.dismiss()
        }
        parent.findViewById<View>(R.id.cancelView)
                .setOnClickListener {
                    sheet.dismiss()
                }
        sheet.show()
    }

    /**
     * Draws the follow button for the given state only. It does not change isFollow; followSuccess
     * toggles that first.
     */
    private fun changeLingoFollow(isFollow: Boolean) {
        LogUtils.e("changeLingoFollow=$isFollow")
        if (!isFollow) {
            binding.followView.setTextColor(resources.getColor(R.color.green))
            binding.followView.text = "关注帖子"
            val drawableLeft = resources.getDrawable(R.mipmap.ic_followed)
            binding.followView.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null)
        } else {
            binding.followView.text = "已关注"
            binding.followView.setTextColor(resources.getColor(R.color.color_5B5B5B))
            val drawableLeft = resources.getDrawable(R.mipmap.ic_unfollow)
            binding.followView.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null)
        }
    }

    /**
     * Share sheet opened once the share data and an optional thumbnail have arrived. Delete
     * replaces report when the post is the user's own, judged by is_self_release or is_owner.
     * Collect, delete and report act on the post id, and the WeChat buttons pass bitmap as the
     * thumbnail, which may be null.
     */
    private fun showBottomShare(item: RecommendBean,shareItem:ShareResult,bitmap: Bitmap?) {
        val parent = View.inflate(this, R.layout.dialog_bottom_share, null)
        val view = parent.findViewById<View>(R.id.line)
        val bottomView = parent.findViewById<View>(R.id.bottomView)
        if (SHARE == shareType) {
            view.visibility = View.GONE
            bottomView.visibility = View.GONE
        }
        var sheet: Dialog? = null
        sheet = DialogUtils.showBottomDialog(this, parent, true)
        sheet.show()
        val shareView = parent.findViewById<View>(R.id.shareWechatF)
        val shareWechatC = parent.findViewById<View>(R.id.shareWechatC)
        val shareSinaView = parent.findViewById<View>(R.id.shareSina)
        val copyLink = parent.findViewById<View>(R.id.copyLink)
        val collecttionView = parent.findViewById<View>(R.id.collection)
        collectionImage = parent.findViewById<ImageView>(R.id.collecImage)
        if (isCollect) {
            collectionImage?.setImageDrawable(resources.getDrawable(R.mipmap.ic_collectioned));
        } else {
            collectionImage?.setImageDrawable(resources.getDrawable(R.mipmap.ic_collection));
        }
        val reportView = parent.findViewById<View>(R.id.report)
        val deleteView = parent.findViewById<View>(R.id.delete)
        // The null check before each side keeps the !! from throwing. With no detail loaded, both
        // sides are false and report is shown.
        val isSelfRelease = (mResult != null && mResult?.is_self_release!!)
                || (mResult != null && mResult!!.is_owner)
        if (isSelfRelease) {
            deleteView.visibility = View.VISIBLE
            reportView.visibility = View.GONE
        } else {
            deleteView.visibility = View.GONE
            reportView.visibility = View.VISIBLE
        }
        deleteView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(clickedView: View?) {
                LogUtils.e("---delete type " + item.type)
                presenter?.deleteLingo(id!!)
                sheet?.dismiss()
            }


        })
        reportView.setOnClickListener {
            WebRouteUtils.gotoReportWebView(this, item.id, 1)
            sheet.dismiss()
        }
        copyLink.setOnClickListener {
            AppUiUtils.copy(this,shareItem.link_url,"复制成功")
            sheet.dismiss()
        }
        collecttionView.setOnClickListener{
            presenter?.collect(id!!, 1)
            sheet.dismiss()
        }
        shareSinaView.setOnClickListener {
        }

        val shareHelper: ShareHelper = ShareHelper(this)

        shareView.setOnClickListener{
            shareHelper.shareUrl2Wechat(shareItem.link_url, ShareHelper.WechatSession, shareItem.title, shareItem.share_content, bitmap)
            sheet.dismiss()
        }

        shareWechatC.setOnClickListener {
            shareHelper.shareUrl2Wechat(shareItem.link_url, ShareHelper.WechatTimeline, shareItem.title, shareItem.share_content, bitmap)
            sheet.dismiss()
        }

        parent.findViewById<View>(R.id.cancelView)
                .setOnClickListener {
                    sheet.dismiss()
                }

    }

    /**
     * Dispatches taps for the views registered with this. Follow and like ignore a second tap
     * inside the fast double-click window, so one action is not sent twice.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.headImage -> {
                if (mResult != null && mResult!!.is_real) {
                    if (mResult!!.is_owner)
                        WebRouteUtils.gotoCenterWebView(this, "")
                    else
                        WebRouteUtils.gotoCenterWebView(this, mResult!!.user_id.toString())
                }
            }
            R.id.followmomentView -> {
                if (AppUiUtils.isFastDoubleClick()) {
                    return
                }
                follow()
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
            // Both more and share request share data for a RecommendBean(1) holding the post id.
            // The shareType set first decides which sections the sheet shows when shareSuccess
            // opens it.
            R.id.moreView -> {
                shareType = MORE
                val item = RecommendBean(1)
                item.id = id!!
                share(item)
            }
            R.id.comment -> {
                presenter?.getIdentity(null)
            }

            R.id.share -> {
                shareType = SHARE
                val item = RecommendBean(1)
                item.id = id!!
                share(item)
            }
            R.id.like -> {
                if (AppUiUtils.isFastDoubleClick()) {
                    return
                }
                vote()
            }
            // Retry from the network error view: reloads as a first load and hides the error view.
            R.id.refreshView -> {
                refreshAllData(true)
                binding.emptyView.errorNetView.visibility = View.GONE
            }
            R.id.btn_back -> {
                finish()
            }

            R.id.faceView -> {
                presenter?.getIdentity(null)

            }

            else -> {
            }
        }
    }

    /**
     * Uses the loaded detail's id, so it throws if tapped before dealDetailView has set mResult.
     */
    private fun follow() {
        presenter?.followLingo(mResult?.id!!)
    }

    private fun vote() {
        presenter?.voteLingo(id!!)
    }

    fun getIdenView(): TextView? {
        return idenView
    }

    fun setIdenView(idenView: TextView?) {
        this.idenView = idenView
    }

    fun getContentView(): EditText? {
        return contentView
    }

    fun setContentView(contentView: EditText?) {
        this.contentView = contentView
    }

    fun getReplyHeadView(): ImageView? {
        return replyHeadView
    }

    fun setReplyHeadView(replyHeadView: ImageView?) {
        this.replyHeadView = replyHeadView
    }

    /**
     * Builds the half-screen dialog for writing a comment (item null) or a reply to item.
     * Publishing uploads each picked picture through uploadPic, and aliSuccess completes the send
     * with params. With no picture, params is sent at once.
     */
    private fun showReplyDialog(item: CommentBean?) {
        // A fresh payload for each dialog, so no p_id or img_url from an earlier reply is carried
        // into this one.
        params = CommentParam()
        LogUtils.e(TAG, "点击了")
        val parent = LayoutInflater.from(this).inflate(R.layout.dialog_bottom_lingo_reply, null)
        val top = parent.findViewById<View>(R.id.top)
        replyHeadView = parent.findViewById(R.id.headImage)
        replyHeadView?.let { GlideTool.loadBitmap(this, it, publishUrl, 32.0f, 32.0f, R.mipmap.ic_small_head) }
        replyImageView = parent.findViewById(R.id.replyGridView)

        // Each dialog gets a new grid adapter with an empty list. The picker callback later points
        // it at mImages.
        replyImageAdapter = MyGridViewAdapter(this, ArrayList<String>())
        replyImageView?.adapter = replyImageAdapter

        idenView = parent.findViewById(R.id.commpanyView)

        contentView = parent.findViewById(R.id.contentView)

        // The top row hides the keyboard, then opens the identity selector at half the screen
        // height, passing the identity name shown now and type 1.
        top?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                KeyboardUtil.hideInput(contentView, this@LingoDetailActivity)
                val fragment = SelectorIdentityFragment.newInstance()
                val bundler = Bundle()
                bundler.putString("id", idenView?.text.toString())
                var height = ScreenUtil.getScreenHeight(this@LingoDetailActivity)
                height = height / 2
                LogUtils.e("半屏高度=" + height)
                bundler.putInt("height", height)
                bundler.putInt("type", 1)
                fragment.arguments = bundler
                fragment.show(supportFragmentManager, "commpany")
            }

        })
        val publishView = parent.findViewById<PublishView>(R.id.publishLayout)
        publishView.setPicvisibility(View.GONE)
        publishView.setVideovisibility(View.GONE)
        idenView?.text = identityName
        if (item != null) {
            // The hint names the replied user, falling back to user_name when nickname is empty.
            if (TextUtils.isEmpty(item.nickname)) {
                contentView?.hint = "回复" + item.user_name
            } else {
                contentView?.hint = "回复" + item.nickname
            }
        }

        contentView?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Publish is set disabled whenever the text is empty, so a picture alone does not
                // enable it.
                publishView.setPublishDisable(TextUtils.isEmpty(s.toString()))
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })

        // Tapping a cell beyond the picked pictures opens the picture source sheet.
        replyImageView?.onItemClickListener = object :AdapterView.OnItemClickListener{
            override fun onItemClick(adapterView: AdapterView<*>?, view: View?, index: Int, itemId: Long) {
                if (index < mImages.size) {
                    val images = ArrayList<Image>()
                    val image = Image(mImages[index], 0, "", "", null)
                    images.add(image)
                } else {
                    showSelectPicDialog()
                }
            }

        }

        publishView.setActivity(this)
        publishView.setLinkViewVisibility(View.GONE)
        publishView.setPublishOnClickListener(object :PublishView.PublishOnClickListener{
            override fun onClickPic() {
                KeyboardUtil.hideInput(contentView, this@LingoDetailActivity)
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

            // nickname is the identity name shown in the dialog, and p_id is set only for replies.
            // With pictures, each uploadPic call carries item so the reply target survives the
            // upload, and the type is filled in later by aliSuccess.
            override fun onClickPublish() {
                KeyboardUtil.hideInput(contentView, this@LingoDetailActivity)
                params.content =contentView?.text.toString()
                params.lingo_id= mResult?.id
                params.nickname = idenView?.text.toString()
                if (item != null) {
                    params?.p_id = item.id
                }
                if (imageList.size > 0) {
                    for (i in imageList.indices) {
                        val fileName = imageList[i].path
                        val file = File(imageList[i].path)
                        val fileType = FileUtil.getFileType(fileName)
                        LogUtils.e("图片类型= " + fileType)
                        presenter?.uploadPic(fileType, file, item)
                    }
                } else {
                    params.type = SharePreUtils.getIdentityType()
                    presenter?.commentLingo(params, item)
                }
                // The dialog closes as soon as the request is made, before any result;
                // commentSuccess later calls dismissHandle on it.
                commentDialog?.dismiss()
            }

        })

        // Shown at half the screen height; the input is then focused and the keyboard opened.
        commentDialog = DialogUtils.showBottomMyDialog(this, parent, ScreenUtil.getScreenHeight(this) / 2, true)
        commentDialog?.show()

        contentView?.isFocusableInTouchMode = true
        contentView?.isFocusable = true
        contentView?.requestFocus()
        KeyboardUtil.showInput(this, contentView)
    }

    /**
     * Sheet for choosing camera or album. Both results come back through activityLauncher.
     */
    private fun showSelectPicDialog() {

        val parent = View.inflate(this, R.layout.dialog_bottom_camera, null)
        val cameraView = parent.findViewById<TextView>(R.id.camera_view)
        val albumView = parent.findViewById<TextView>(R.id.album_view)
        val cancelView = parent.findViewById<TextView>(R.id.cancel_view)

        cameraView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                openCamera()
                bottomDialog?.dismiss()
            }
        })

        albumView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The album allows 1 - mImages.size picks, e.g. 1 when nothing is picked yet. This
                // fits the reply grid, which shows at most one picture.
                ImageSelector.builder()
                        .useCamera(true) // 设置是否使用拍照
                        .setSingle(false) //设置是否单选
                        .canPreview(true) //是否可以预览图片
                        .setMaxSelectCount(1 - mImages.size) // 图片的最大选择数量
                        .start(activityLauncher, this@LingoDetailActivity, 100) // 打开相册

                if (bottomDialog != null)
                    bottomDialog!!.dismiss()
            }
        })

        cancelView.setOnClickListener {
            bottomDialog?.dismiss()
        }


        bottomDialog = DialogUtils.showBottomSheetDialog(this, parent, true)
        bottomDialog?.show()

    }

    /**
     * Registered as a property initializer because registerForActivityResult has to be called
     * before the activity is started. One launcher serves both the album picker and the camera.
     * Each result first clears both picked lists, so a new pick replaces the old one.
     */
    private val activityLauncher = registerForActivityResult<Intent, ActivityResult>(
            ActivityResultContracts.StartActivityForResult(),
            ActivityResultCallback {
                imageList = java.util.ArrayList()
                mImages = ArrayList()
                val data = it.data

                val resultCode = it.resultCode

                LogUtils.e("------result = " + resultCode + "-----")
                // A RESULT_OK with data is read as the album's "select_result" path list. Anything
                // else is handled as a possible camera return, by looking for the picture at
                // cameraSavePath.
                if (resultCode == Activity.RESULT_OK && data != null) {

                    LogUtils.e("-----------")
                    val images: ArrayList<String>? = data.getStringArrayListExtra("select_result")
                    if (images != null) {
                        LogUtils.e("-----images---")
                        for (i in images.indices) {
                            mImages.add(images[i])
                            imageList.add(Image(images[i], 0, null, null, null))
                            LogUtils.e(images[i])
                        }
                    }
                    replyImageAdapter?.setList(mImages)
                    replyImageAdapter?.notifyDataSetChanged()
                } else {

                    // If no photo was written, e.g. the camera was cancelled, decodeFile yields
                    // null and reading its width throws; the empty catch swallows this and the
                    // lists stay empty. On API 24+ the path comes from cameraSavePath and uri is
                    // reset to a file Uri; below that, the path is uri's encoded path.
                    try {
                        val path: String?
                        if (Build.VERSION.SDK_INT >= 24) {
                            path = cameraSavePath.toString()
                            uri = Uri.fromFile(cameraSavePath)
                        } else {
                            path = uri!!.encodedPath
                        }

                        val bitmap = BitmapFactory.decodeFile(path)
                        LogUtils.e("${bitmap.width}--${bitmap.height}")

                        val file = File(path)
                        if (file.exists()) {

                            if (path != null) {
                                mImages.add(path.toString())
                            }
                            imageList.add(Image(path, 0, null, null, null))
                            replyImageAdapter.setList(mImages)
                            replyImageAdapter.notifyDataSetChanged()
                        } else {
                            LogUtils.e("文件不存在")
                        }
                    } catch (e: Exception) {
                    }

                }
            })

    private fun openCamera() {

        //跳转到调用系统相机
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        cameraSavePath = File(getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.path
                + "/" + System.currentTimeMillis() + ".jpg")

        if (Build.VERSION.SDK_INT >= 24) {

            uri = GreenFileProvider.getUriForFile(this, "com.zalratix.nest.provider", cameraSavePath!!)

            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } else {
            uri = Uri.fromFile(cameraSavePath)
        }

        // 指定调用相机拍照后照片的储存路径
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
        activityLauncher.launch(cameraIntent)
    }

    /**
     * Refresh layout stored through setSmartRefreshLayout. addChildList finishes its load-more on
     * it, and a null value makes those calls no-ops.
     */
    fun getSmartRefreshLayout(): SmartRefreshLayout? {
        return smartRefreshLayout
    }

    fun setSmartRefreshLayout(smartRefreshLayout: SmartRefreshLayout?) {
        this.smartRefreshLayout = smartRefreshLayout
    }

    override fun dismissLoading() {
        if (dialog != null && dialog!!.isShowing) {
            dialog?.dismiss()
        }
    }

    /**
     * Creates the loading dialog once and reuses it on later calls.
     */
    override fun showLoading() {

        if (dialog == null) {

            dialog = DialogUtils.showLoading(this)
        } else {
            dialog?.show()
        }
    }

    /**
     * Opens the player with the video id, its play auth, the orientation decided in dealVideo, and
     * the title. A null result opens nothing.
     */
    override fun videoAuthSuccess(result: VideoAuthBean?, videoId: String?,title:String) {


        if (result != null) {
            val intent: Intent = Intent(this, AliyunPlayerSkinActivity::class.java)
            intent.putExtra(Const.VIDEO_ID, videoId)
            intent.putExtra(Const.VIDEO_AUTH, result.play_auth)
            intent.putExtra("orientation", mIsHorizontalScreen)
            intent.putExtra("title", title)
            startActivity(intent)
        }
    }

    /**
     * Full-screen loading state: hides the content frame and the error view while the spinner
     * animates. dealDetailView shows the frame again.
     */
    override fun showGlobalLoading() {
        binding.frameView.visibility = View.GONE
        binding.loadingView.loadLayout.visibility = View.VISIBLE
        binding.emptyView.errorNetView.visibility = View.GONE
        DialogUtils.startPropertyAnim(binding.loadingView.loadView)
    }

    override fun dismissGlobalLoading() {
        binding.loadingView.loadLayout.visibility = View.GONE
        DialogUtils.stopPropertyAnim()
    }

    /**
     * Error state with the retry view; the refreshView click hides it again.
     */
    override fun showEmptyView() {
        binding.frameView.visibility = View.GONE
        binding.emptyView.errorNetView.visibility = View.VISIBLE
    }

    override fun showToast(message: String) {
        ToastUtils.show_middle(this, message, Toast.LENGTH_SHORT)
    }

    /**
     * Applies a loaded detail. It caches the detail in mResult, copies the collect, follow and
     * vote state, and reports the new counts to other screens through HomeRefreshEvent. It then
     * fills author, circle, body, counters, pictures, link and video. dealLinkView, called near
     * the end, sends any pending comment events, so those go out whenever a detail is applied.
     */
    override fun dealDetailView(result: LingoDetailResult) {
        binding.frameView.visibility = View.VISIBLE
        mResult = result
        isCollect = result.is_collect
        isFollow = result.is_follow
        isVote = result.is_vote
        voteNum = result.vote_num
        val homeRefreshEvent = HomeRefreshEvent(result.comment_num, result.vote_num,position,type,isVote)
        EventBus.getDefault().post(homeRefreshEvent)
        binding.followView.visibility = View.VISIBLE
        changeLingoFollow(isFollow)

        if (TextUtils.isEmpty(result.content)) {
            binding.contentView.visibility = View.GONE
        } else {
            binding.contentView.text = result.content
            binding.contentView.visibility = View.VISIBLE
        }
        // The subtitle starts as created_at. For id_type 1 with a company or a title, it becomes
        // created_at, "·", company and title joined: e.g. "10:00", "X" and "Y" give "10:00·XY". In
        // that case the verification badge goes on the subtitle; otherwise it goes on the name.
        // Types 2 and above are handled alike.
        var userComany: String = result.created_at.toString()
        when (result.id_type) {
            1 -> {
                binding.nameView.text=result.nickname
                if (!result.company.isNullOrEmpty() || !result.title.isNullOrEmpty()) {
                    userComany = result.created_at.toString() + "·" + result.company + result.title
                    AppUiUtils.dealAuth(result.verify_type, binding.commpanyView)
                } else {
                    AppUiUtils.dealAuth(result.verify_type, binding.nameView)
                }
            }
            2 -> {
                binding.nameView.text = result.nickname
                AppUiUtils.dealAuth(result.verify_type, binding.nameView)
            }
            else -> {
                binding.nameView.text = result.nickname
                AppUiUtils.dealAuth(result.verify_type, binding.nameView)
            }
        }
        LogUtils.e("userComany " + result.company)
        binding.commpanyView.text=userComany
        if (!TextUtils.isEmpty(result.circle_name)) {
            binding.circleView.visibility = View.VISIBLE
            binding.circleView.text=result.circle_name
            binding.circleView.setOnClickListener(object: View.OnClickListener {
                override fun onClick(view: View?) {
                    var intent:Intent = Intent(this@LingoDetailActivity,CircleDetailActivity::class.java)
                    intent.putExtra("id", result.circle_id)
                    startActivity(intent)
                }
            })
        } else {
            binding.circleView.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(result.user_avatar)) {
            setHeaderView(result.user_avatar, binding.headImage)
        }
        // The follow button is hidden for the post's owner, overriding the VISIBLE set above.
        if (result.is_owner) {
            binding.followView.visibility = View.GONE
        } else {
            binding.followView.visibility = View.VISIBLE
        }


        dealCommon(result)
        dealImageView(result)
        dealLinkView(result)
        dealVideo(result)

    }

    /**
     * Requests play auth for the video; videoAuthSuccess is the callback that starts the player.
     */
    fun playVideo(videoBean: VideoBean) {
        var videoId = videoBean.video_id
        playPresenter.getVideoAuth(videoId,"行言详情")
    }

    /**
     * Shows the video block only when the post has one, replacing the initial click with
     * playVideo. The frame shape comes from size values in the cover url's query. Wider than tall
     * gives full width by 193dp; anything else, including an unknown 0 by 0, gives 232 by 269dp.
     */
    private fun dealVideo(result: LingoDetailResult) {
        var videoBean = result.video
        if (videoBean != null) {
            binding.videoLayout.detailVideoLayout.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    playVideo(videoBean)
                }
            })
            binding.videoLayout.detailVideoLayout.visibility = View.VISIBLE
            binding.videoLayout.videoTimeView.text = NumberUtils.totalMoney(videoBean.duration)
            if (videoBean.cover_img != null) {
                LogUtils.e("视频地址= " + videoBean.cover_img)
                // Takes the text after the last "?" and splits it on "&". It drops 7 characters
                // from the first part and 6 from the second, then parses the rest as height and
                // width. E.g. a 7-character prefix plus "720" and a 6-character prefix plus "1280"
                // give height 720 and width 1280, so landscape. Parts too short leave both values
                // at 0. A non-numeric remainder makes toInt throw, and nothing here catches it.
                var pictureNameList = videoBean.cover_img!!.split("?")
                var width: Int = 0
                var height: Int = 0
                if (pictureNameList.size > 1) {
                    pictureNameList = pictureNameList[pictureNameList.size - 1].split("&")
                    if (pictureNameList.size > 1) {
                        val imageHeight = pictureNameList[0];
                        val imageWidth = pictureNameList[1];
                        if (imageHeight.length > 7 && imageWidth.length > 6) {
                            height = imageHeight.substring(7, imageHeight.length).toInt()
                            width = imageWidth.substring(6, imageWidth.length).toInt()
                        }
                    }
                }
                LogUtils.e("视频的宽高= " + width + " -- " + height)
                if (width > height) {
                    mIsHorizontalScreen = true;
                    val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(193f))
                    params.bottomMargin = ScreenUtil.dip2px(10f)
                    binding.videoLayout.detailVideoLayout.layoutParams = params
                } else {
                    mIsHorizontalScreen = false;
                    val params = LinearLayout.LayoutParams(ScreenUtil.dip2px(232f), ScreenUtil.dip2px(269f))
                    params.bottomMargin = ScreenUtil.dip2px(10f)
                    binding.videoLayout.detailVideoLayout.layoutParams = params
                }

                Glide.with(this)
                    .asBitmap()
                    .load(videoBean.cover_img)
                    .into(binding.videoLayout.videoView)

            }

        } else {
            binding.videoLayout.detailVideoLayout.visibility = View.GONE
        }
    }

    private fun setHeaderView(imageUrl: String?, imageView: ImageView) {
        GlideTool.loadBitmap(this, imageView, imageUrl, 32.0f, 32.0f, R.mipmap.ic_small_head)
    }

    /**
     * Handles a created comment or reply. item must be non-null, because its id is read with !!.
     * With a detail loaded, the counter rises by one locally and is pushed through
     * HomeRefreshEvent and an UpdateWebListEvent. The flag is set and cleared in the same call, so
     * those events go out once per comment. The identity used is then stored, and the new item is
     * shown without a reload.
     */
    override fun commentSuccess(item: CommentBean?, parent: CommentBean?) {
        isSendCommentEvent = true;
        this.commentId = item?.id!!;
        if (mResult != null) {
            mResult!!.comment_num = mResult!!.comment_num + 1
            val num = mResult!!.comment_num
            LogUtils.e("num = " + num)
            setCommentNum(num)
            val homeRefreshEvent = HomeRefreshEvent(num,mResult!!.vote_num,position,type,isVote)
            EventBus.getDefault().post(homeRefreshEvent)
            if (isSendCommentEvent) {
                isSendCommentEvent = false
                val updateWebParams = UpdateWebParams(id!!, false, num, 0, true)
                val updateWebListEvent = UpdateWebListEvent(RecommendBean.TOPIC_DISCUSS, WebConfig.updateComment, updateWebParams)
                EventBus.getDefault().post(updateWebListEvent)
            }

        }
        if (item != null) {

            SharePreUtils.setPublishIdentity(identityName)
            SharePreUtils.setIdentityType(identType)
            commentDialog?.dismissHandle()

            item.is_owner = true
            // p_id 0 means a top-level comment, inserted at the top of the all list with the
            // just-now text as create_at. A reply is matched by id against the first page held in
            // mCommentResult. E.g. a parent at index 2 with comment_num 4 goes to 5, gets the
            // reply at the front of its child list, and row 2 is redrawn. A parent not in that
            // page is left unchanged.
            if (item.p_id == 0L) {
                if (mResult != null) {
                    item.create_at = "刚刚"
                    allAdapter!!.addData(0,item)
                }
            } else {
                if (mCommentResult != null && mCommentResult!!.list != null) {
                    val list = mCommentResult?.list
                    if (list != null && list.size > 0) {
                        for (i in list.indices) {
                            val commentBean = list[i]
                            if (commentBean.id == item.p_id) {
                                LogUtils.e("LingoDetail index = " + i)
                                var childList = list[i].child
                                if (childList != null && childList.size > 0) {
                                    list[i].comment_num = list[i].comment_num + 1
                                    childList.add(0, item)
                                    list[i].child = childList
                                } else {
                                    childList = ArrayList()
                                    list[i].comment_num = list[i].comment_num + 1
                                    childList.add(0, item)
                                    list[i].child = childList
                                }
                                allAdapter?.notifyItemChanged(i)
                                break
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the hot section only when the list has entries. A null or empty list hides it, the
     * same as a failure.
     */
    override fun rendHotView(result: CommentResult) {
        if (result.list != null && result.list.size > 0) {
            binding.recyclerviewHot.visibility = View.VISIBLE
            binding.itemHot.hotView.visibility = View.VISIBLE
            hotAdapter.setNewData(result.list)
            binding.recycleview.setItemViewCacheSize(hotAdapter.itemCount)
        } else {
            hotCommentFail()
        }
    }

    override fun hotCommentFail() {
        binding.itemHot.hotView.visibility = View.GONE
        binding.recyclerviewHot.visibility = View.GONE
    }


    fun getMCommentResult(): CommentResult? {
        return mCommentResult
    }

    fun setMCommentResult(mCommentResult: CommentResult?) {
        this.mCommentResult = mCommentResult
    }

    /**
     * Replaces the all-comments list with a first page and decides whether paging continues. A
     * page shorter than page_size appends a CommentBean with type 1 as an end row and turns
     * load-more off. E.g. page_size 20 and 7 comments give 8 rows and no more loading, while
     * exactly 20 leaves load-more on. Zero comments give only the end row.
     */
    override fun rendAllView(result: CommentResult?) {
        mCommentResult=result
        if (result != null) {

            binding.itemAll.itemAllView.visibility = View.VISIBLE
            binding.recycleview.visibility = View.VISIBLE

            allAdapter?.setNewData(result.list)
            binding.recycleview.setItemViewCacheSize(allAdapter!!.itemCount)
            if (result.list.size == 0) {//没有评论时，显示没有更多内容
                val bean: CommentBean =CommentBean()
                bean.type =1
                allAdapter?.addData(bean)
                binding.refreshLayout.setEnableLoadMore(false)
                binding.refreshLayout.finishLoadMore()
            } else if (result.list.size < result.page_size) {
                val bean: CommentBean =CommentBean()
                bean.type =1
                allAdapter?.addData(bean)
                binding.refreshLayout.setEnableLoadMore(false)
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                binding.refreshLayout.setEnableLoadMore(true)
            }
        }

        // When opened with a tag, jumps once past the post body, by topDetailView's measured
        // height, after layout. The listener stays registered, but clearing tag makes later
        // layouts do nothing.
        if (tag != null) {
            LogUtils.e("tag = " + tag)
            binding.frameView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {

                    var scrollViewHeight = binding.topDetailView.measuredHeight
                    LogUtils.e("上部内容高度 = " + scrollViewHeight)
                    if (tag != null) {
                        binding.scorllView.scrollTo(0, scrollViewHeight)
                        tag = null
                    }
                }

            })
        }
    }

    override fun allCommentFail() {
        binding.itemAll.itemAllView.visibility = View.GONE
        binding.recycleview.visibility = View.GONE
    }

    /**
     * Flips isCollect for both collecting and removing. The last sheet's icon is updated and the
     * toast shown only if a sheet has been opened.
     */
    override fun collectSuccess() {
        isCollect =!isCollect
        val isCollected = isCollect
        if (collectionImage != null) {
            if (isCollected) {
                collectionImage?.setImageDrawable(resources.getDrawable(R.mipmap.ic_collectioned));
                showToast("收藏成功")
            } else {
                collectionImage?.setImageDrawable(resources.getDrawable(R.mipmap.ic_collection));
                showToast("已移除收藏")
            }
        }
    }

    /**
     * Applies a like toggle based on the state before it. E.g. not liked with 5 likes becomes 6,
     * green, with isVote true; liked with 6 becomes 5, grey. The new state is pushed through
     * UpdateWebListEvent, then everything reloads without the first-load reset.
     */
    override fun voteSuccess() {
        val homeRefreshEvent = HomeRefreshEvent(0, 0,position,type)
        if (isVote) {
            LogUtils.e("取消点赞")
            voteNum--
            binding.likeImage.setImageDrawable(resources.getDrawable(R.mipmap.ic_like))
            homeRefreshEvent.voteNum = voteNum
            binding.likeView.setTextColor(getColor(R.color.grey))
        } else {
            LogUtils.e("点赞+一")
            voteNum++
            binding.likeImage.setImageDrawable(resources.getDrawable(R.mipmap.ic_co_vote))
            homeRefreshEvent?.voteNum = voteNum
            binding.likeView.setTextColor(getColor(R.color.green))
        }
        binding.likeView.text=voteNum.toString()
        isVote = !isVote
        val updateWebParams = UpdateWebParams(id!!, isVote, 0, voteNum, false);
        val updateWebListEvent = UpdateWebListEvent(RecommendBean.TOPIC_DISCUSS, WebConfig.updateVote, updateWebParams)
        EventBus.getDefault().post(updateWebListEvent)
        refreshAllData(false)
    }

    override fun followSuccess() {
        isFollow = !isFollow
        changeLingoFollow(isFollow)
    }

    /**
     * Shows the not-followed button without touching isFollow.
     */
    override fun unfollowSuccess() {
        changeLingoFollow(false)
    }

    /**
     * Flips the comment's like, moves its count by one, and announces it. It then redraws the row
     * in the list named by commentType: 0 for all, 1 for hot, anything else for the child list.
     */
    override fun voteCommentSuccess(item: CommentBean, position: Int, commentType: Int) {
        item.is_vote =!item.is_vote
        if (item.is_vote)
            item.vote_num = item.vote_num + 1
        else
            item.vote_num = item.vote_num - 1
        val updateWebParams = UpdateWebParams(item.id, item.is_vote, 0, item.vote_num, false)
        val updateWebListEvent = UpdateWebListEvent(WebConfig.comment, WebConfig.updateVote, updateWebParams);
        EventBus.getDefault().post(updateWebListEvent)
        when(commentType) {
            0-> {
                allAdapter!!.notifyItemChanged(position)
            }
            1-> {
                hotAdapter!!.notifyItemChanged(position)
            }
            else-> {
                childAdapter!!.notifyItemChanged(position)
            }

        }
    }

    /**
     * Completes a reply that has a picture. It stores the uploaded url and the current identity
     * type and sends the comment, keeping parent so that replies stay replies.
     */
    override fun aliSuccess(path: String, parent: CommentBean?) {
        params.img_url=path
        params.type = SharePreUtils.getIdentityType()
        presenter?.commentLingo(params, parent)
    }

    /**
     * Post no longer exists: shows a toast, tells the home list to drop the post through
     * DeleteHomeEvent, and closes.
     */
    override fun nothing() {
        showToast("帖子已删除，即将返回上一页")
        var deleteHomeEvent: DeleteHomeEvent = DeleteHomeEvent(type, 0, id!!, 0, 0, 0);
        EventBus.getDefault().post(deleteHomeEvent)
        finish()
    }

    /**
     * Appends a load-more page; a null result just stops the spinner. As in rendAllView, a short
     * page appends the end row and turns load-more off.
     */
    override fun addList(result: CommentResult?) {
        if (result == null) {
            binding.refreshLayout.finishLoadMore()
        } else {
            allAdapter?.addData(result.list)
            binding.refreshLayout.finishLoadMore()
            if (result.list.size < result.page_size) {
                val bean: CommentBean =CommentBean()
                bean.type =1
                allAdapter?.addData(bean)
                binding.refreshLayout.setEnableLoadMore(false)

            }
        }
    }

    /**
     * Appends a page of replies to childAdapter and finishes load-more on smartRefreshLayout. A
     * null result or a short page marks no more data.
     */
    override fun addChildList(result: CommentResult?) {
        if (childAdapter == null) {
            return
        }
        if (result == null) {
            smartRefreshLayout?.finishLoadMoreWithNoMoreData()
        } else {
            childAdapter?.addData(result.list)
            smartRefreshLayout?.finishLoadMore()
            if (result.list.size < result.page_size) {
                smartRefreshLayout?.finishLoadMoreWithNoMoreData()
            }
        }
    }

    /**
     * Sets the flag so the reloaded detail announces the deletion of deleteCommentId. It then
     * reloads without the first-load reset and scrolls the list to position - 1 when the adapter
     * holds more rows than that.
     */
    override fun deleteCommentSuccess() {
        isSendCommentEvent = true
        refreshAllData(false)
        LogUtils.e("位置 = " + (position - 1))
        if (allAdapter!!.data != null) {
            if (allAdapter!!.data.size > (position - 1)) {
                binding.recycleview.scrollToPosition(position - 1)
            }
        }
    }

    override fun detelteChildComment(item: CommentBean) {
        refreshAllData(false)
    }

    fun getPublishUrl(): String? {
        return publishUrl
    }

    fun setPublishUrl(publishUrl: String?) {
        this.publishUrl = publishUrl
    }

    /**
     * Picks the identity to publish with and opens the reply dialog for item; a null or empty list
     * opens the add-experience prompt instead. Any entry whose type equals identType wins, and a
     * later match overrides an earlier one. If none matches, the first entry is used and identType
     * becomes its auth_type. E.g. stored 2 with entries of types 1 and 3 takes the first entry.
     * The choice is saved to SharePreUtils.
     */
    override fun rendIdentityView(result: IdentityResult?, item: CommentBean?) {
        if (identType == 0) {
            identType = 3
        }
        if (result != null && result.list.size > 0) {
            var typeCurrent = false
            for (i in result.list.indices) {
                if ((result.list[i] as IdentityBean).type == identType) {
                    identityName = (result.list[i] as IdentityBean).content
                    publishUrl = (result.list[i] as IdentityBean).avatar
                    SharePreUtils.setIdentityType(identType)
                    SharePreUtils.setPublishIdentity(identityName)
                    typeCurrent = true
                }
            }
            if (!typeCurrent) {
                identityName = (result.list[0] as IdentityBean).content
                publishUrl = (result.list[0] as IdentityBean).avatar
                identType = (result.list[0] as IdentityBean).auth_type
                SharePreUtils.setIdentityType(identType)
                SharePreUtils.setPublishIdentity(identityName)
            }
            showReplyDialog(item)

        } else {
            showBottomDialog()

        }
    }

    /**
     * Prompt shown when no identity exists. Go opens the education experience page when the user
     * identity type is 1, and the work experience page otherwise.
     */
    fun showBottomDialog() {
        var sheet: Dialog? = null
        val parent = View.inflate(this, R.layout.dialog_publish_bottom, null)
        sheet = DialogUtils.showBottomDialog(this, parent, true)
        sheet.show()
        val goView = parent.findViewById<View>(R.id.goView)
        goView.setOnClickListener {
            if (SharePreUtils.getUserIdentityType() == 1)
                BaseWebActivity.lauch(this, "", RetrofitConfig.CENTER_EDU_EXPERIENCE, "")
            else
                BaseWebActivity.lauch(this, "", RetrofitConfig.CENTER_WORK_EXPERIENCE, "")

            sheet.dismiss()
        }
        parent.findViewById<View>(R.id.cancelView)
                .setOnClickListener {
                    sheet.dismiss()
                }
        sheet.show()
    }

    /**
     * After the post is deleted: marks it deleted for web lists, removes it from the home list,
     * posts the "home_refresh" string event, and closes.
     */
    override fun deleteSuccess() {
        val updateWebParams = UpdateWebParams(id!!, false, 0, 0, true)
        val updateWebListEvent = UpdateWebListEvent(RecommendBean.TOPIC_DISCUSS, WebConfig.updateDeleteStatus, updateWebParams)
        EventBus.getDefault().post(updateWebListEvent)
        LogUtils.e("类型 = " + type)
        var deleteHomeEvent: DeleteHomeEvent = DeleteHomeEvent(type, 0, id!!, 0, 0, 0);
        EventBus.getDefault().post(deleteHomeEvent)
        EventBus.getDefault().post("home_refresh")
        finish()
    }

    /**
     * Draws the comment and like counters and the like state. Counts of 10000 and up are shown in
     * units of 10000 with a W. E.g. 12345 / 10000 = 1.2345, rounded half-down at two places to
     * 1.23, cut to its first three characters "1.2", gives "1.2W".
     */
    private fun dealCommon(item: LingoDetailResult) {
            setCommentNum(item.comment_num);
                if (mResult != null && mResult!!.is_vote) {
                    binding.likeImage.setImageDrawable(resources.getDrawable(R.mipmap.ic_co_vote))
                    binding.likeView.setTextColor(getColor(R.color.green))
                } else {
                    binding.likeImage.setImageDrawable(resources.getDrawable(R.mipmap.ic_like))
                    binding.likeView.setTextColor(getColor(R.color.grey))
                }
                var voteStr:String = item.vote_num.toString()
                if (item!!.vote_num >= 10000) {
                    val bigDecimal = BigDecimal(voteStr.toDouble())
                    val finalBig = bigDecimal.divide(BigDecimal(10000.0), 2, BigDecimal.ROUND_HALF_DOWN)
                    val numString = finalBig.toString()
                    voteStr = numString.substring(0, 3) + "W"
                }
            binding.likeView.text = voteStr
            binding.share.setOnClickListener(this)
    }

    /**
     * Writes the count to the bottom bar and to both all-comment headers, using the same W format
     * as the like counter.
     */
    private fun setCommentNum(num:Int){
        LogUtils.e("评论个数 " + num)
        var numStr:String= num.toString()
        if (num >= 10000) {
            val bigDecimal = BigDecimal(num.toDouble())
            val finalBig = bigDecimal.divide(BigDecimal(10000.0), 2, BigDecimal.ROUND_HALF_DOWN)
            val numString = finalBig.toString()
            numStr = numString.substring(0, 3) + "W"

        }
        binding.commentView.text=numStr
        binding.itemAll.commentNumView.text="全部评论("+numStr+")"
        binding.itemTop.commentNumView.text="全部评论("+numStr+")"
    }

    /**
     * Shows the link card only when link_url is set. A tap opens the link in the web page only if
     * AppUiUtils.isAvailabLink accepts it. The close button is always hidden here, and a failing
     * thumbnail load falls back to the default icon.
     */
    private fun dealLinkView(item: LingoDetailResult) {
        if (!TextUtils.isEmpty(item.link_url)) {
            binding.artic.linkView.visibility = View.VISIBLE
            binding.artic.linkView.setOnClickListener(object:View.OnClickListener{
                override fun onClick(view: View) {
                    if (AppUiUtils.isAvailabLink(item.link_url)) {
                        gotoWebView(item.link_title, item.link_url)
                    } else {
                        showToast("链接不正确")
                    }
                }
            })
        } else {
            binding.artic.linkView.visibility = View.GONE
        }
            binding.artic.linkClose.visibility =View.GONE
        if (!TextUtils.isEmpty(item.link_img_url)) {
            try {
                GlideUtils.loadWith(this, item.link_img_url, binding.artic.smallLink,
                        R.drawable.ic_small_link)
            } catch (e: Exception) {
                binding.artic.smallLink.setImageResource(R.drawable.ic_small_link)
            }
        }
        binding.artic.titleView.text=item.link_title

        // Pending events from commentSuccess or deleteCommentSuccess. First the post's comment
        // count is sent. Then an add event goes out for commentId and a delete event for
        // deleteCommentId when each is set, and each is reset to 0 so it is sent only once.
        if (isSendCommentEvent) {
            isSendCommentEvent = false
            var updateWebParams = UpdateWebParams(id!!, false,  item.comment_num, 0, true)
            var updateWebListEvent = UpdateWebListEvent(RecommendBean.TOPIC_DISCUSS, WebConfig.updateComment, updateWebParams)
            EventBus.getDefault().post(updateWebListEvent)
            if (commentId != null && commentId > 0) {
                updateWebParams = UpdateWebParams(commentId, false, 1, 0, false)
                updateWebListEvent = UpdateWebListEvent(WebConfig.comment, WebConfig.add, updateWebParams)
                EventBus.getDefault().post(updateWebListEvent)
                commentId = 0
            }
            if (deleteCommentId != null && deleteCommentId > 0) {
                updateWebParams = UpdateWebParams(deleteCommentId, isVote, 0, 0, true)
                updateWebListEvent = UpdateWebListEvent(WebConfig.comment, WebConfig.updateDeleteStatus, updateWebParams)
                EventBus.getDefault().post(updateWebListEvent)
                deleteCommentId = 0
            }
        }
    }

    /**
     * No img_url hides both image views. Exactly one picture uses singleImageView, sized from the
     * width and height read from its url: full width by 269dp for landscape, 232 by 269dp
     * otherwise. More pictures use the grid, 108dp tall for up to three and 226dp above three.
     * Taps open PhotoViewer at the tapped picture.
     */
    private fun dealImageView(item: LingoDetailResult) {
        if (TextUtils.isEmpty(item.img_url)) {
            binding.gridView.visibility = View.GONE
            binding.singleImageView.visibility = View.GONE
        } else {
            if (item!!.getHomeList()!!.size == 1) {
                val wAndh = item!!.img_url.split("?")
                // getImageWidthAndHeight must return both a width and a height key; the !! below
                // throws otherwise.
                val hashMap: HashMap<String, Int> = getImageWidthAndHeight(wAndh)
                val width = hashMap["width"]!!
                val height = hashMap["height"]!!
                LogUtils.e("图片的宽高= " + width + " -- " + height)
                val params = binding.singleImageView.layoutParams

                if (width > height) {
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT
                    params.height = ScreenUtil.dip2px(269f)

                } else {
                    params.width = ScreenUtil.dip2px(232f)
                    params.height = ScreenUtil.dip2px(269f)
                }
                binding.singleImageView.layoutParams = params
                binding.gridView.visibility = View.GONE
                binding.singleImageView.visibility = View.VISIBLE
                Glide.with(binding.singleImageView.context)
                    .asBitmap()
                    .load(item!!.img_url)
                    .placeholder(R.mipmap.ic_pic_def_detail)
                    .transforms(CenterCrop(), RoundedCorners(ScreenUtil.dip2px(4f)))
                    .dontAnimate()
                    .into(binding.singleImageView)

                binding.singleImageView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        PhotoViewer.setSingleView(item.getPreImageList(), binding.singleImageView).setCurrentPage(0).setOnPhotoViewerCreatedListener {
                        }.setShowImageViewInterface(object : PhotoViewer.ShowImageViewInterface {
                            override fun show(iv: ImageView, url: String) {
                                Glide.with(iv.context)
                                    .load(url)
                                    .into(iv)
                            }
                        }).start(this@LingoDetailActivity)
                    }
                })
            } else {
                binding.gridView.visibility = View.VISIBLE
                binding.singleImageView.visibility = View.GONE
                if (item?.getHomeList() != null) {
                    if (item.getHomeList().size <= 3) {
                        val itemHeight = ScreenUtil.dip2px(108f).toInt()
                        val itemParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
                        itemParams.bottomMargin = ScreenUtil.dip2px(10f)
                        binding.gridView.layoutParams = itemParams
                    } else if (item.getHomeList().size > 3) {
                        val itemHeight = ScreenUtil.dip2px(226f).toInt()
                        val itemParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight);
                        itemParams.bottomMargin = ScreenUtil.dip2px(10f)
                        binding.gridView.layoutParams = itemParams
                    }
                }
                val adapter = DetailGridViewAdapter(this, item.getHomeList())
                adapter.totalCount = item?.getHomeList()!!.size
                binding.gridView.adapter = adapter

                binding.gridView.onItemClickListener = object : AdapterView.OnItemClickListener {
                    override fun onItemClick(adapterView: AdapterView<*>?, view: View?, index: Int, itemId: Long) {
                        PhotoViewer.setData(item.getPreImageList()).setImgContainer(binding.gridView)
                            .setOnPhotoViewerCreatedListener {
                            }.setCurrentPage(index).setShowImageViewInterface(object : PhotoViewer.ShowImageViewInterface {
                                override fun show(iv: ImageView, url: String) {
                                    Glide.with(iv.context)
                                        .load(url)
                                        .into(iv)
                                }
                            }).start(this@LingoDetailActivity)

                    }
                }
            }
        }
    }

    /**
     * Opens the full reply list for a comment, passing the post id, or null when no detail has
     * loaded.
     */
    fun getChildReply(item: CommentBean) {
        var allReplyFragment=AllReplyFragment.newInstance(item, if (mResult != null) mResult!!.id else null,type!!, RecommendBean.TOPIC_DISCUSS,position)
        allReplyFragment.show(supportFragmentManager, "allrepley")
    }

    fun voteComment(item: CommentBean, position: Int, type: Int) {
        presenter?.voteLingoComment(item, position, type)
    }

    /**
     * Applies an identity chosen in the selector. It updates the dialog's name and avatar, and
     * stores the name and type in SharePreUtils so later dialogs start with it.
     */
    fun setSelectorIdentity(item: IdentityBean) {
        idenView?.text = item.content
        identityName = item.content
        identType = item.type
        SharePreUtils.setIdentityType(identType);
        SharePreUtils.setPublishIdentity(identityName)
        publishUrl = item.avatar
        if (replyHeadView != null) {
            replyHeadView?.let { GlideTool.loadBitmap(this, it, publishUrl, 32.0f, 32.0f, R.mipmap.ic_small_head) }
        }
    }

    /**
     * Shows the floating header itemTop once the top of the real itemAll header, on screen,
     * reaches the bottom of the status bar plus the title bar. E.g. with a 24px status bar and a
     * 48px title it shows once y ≤ 72, and it hides again when the header scrolls back down.
     */
    override fun onScrollChanged(scrollView: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val location = IntArray(2);
        binding.itemAll.itemAllView.getLocationOnScreen(location);
        val x = location[0];
        val y = location[1];
        val statusBarHeight = getStatusBarHeight()
        if (y <= statusBarHeight + binding.titleLayout.measuredHeight) {//悬浮标题
            binding.itemTop.itemTopView.visibility = View.VISIBLE
        } else {
            binding.itemTop.itemTopView.visibility = View.GONE
        }
    }

    /**
     * Reads the platform status_bar_height dimension, or 0 when that resource is missing.
     */
    fun getStatusBarHeight():Int{
        var result = 0;
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId);
        }
        return result;
    }


    /**
     * With no img_url, the sheet opens at once without a thumbnail. Otherwise it opens only from
     * onResourceReady, once Glide has decoded the image.
     */
    override fun shareSuccess(item: RecommendBean,result: ShareResult) {
        var bitmap: Bitmap?=null
        if (result.img_url.isNullOrEmpty()) {
            showBottomShare(item,result,bitmap)
        } else {
            Glide.with(this)
                    .asBitmap()
                    .load(result!!.img_url)
                    .into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            LogUtils.e("onResourceReady")
                            bitmap = resource
                            showBottomShare(item,result,bitmap)
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {
                            LogUtils.e("onLoadCleared")
                        }
                    })
        }
    }

    override fun shareSuccess(result: ShareResult) {
    }

    override fun shareWeChatFriendsSuccess(result: ShareResult, position: String) {
        ShareHelper(this).shareWechatLink(result, null)
    }

    override fun shareWeChatCricleSuccess(result: ShareResult, position: String) {
        ShareHelper(this).shareWechatMomentsLink(result, null)
    }

    override fun shareLinkSuccess(result: ShareResult, position: String) {
        AppUiUtils.copy(this, result.link_url, "复制成功")
    }

    /**
     * shareType 0 shares to WeChat friends; any other value shares to moments.
     */
    override fun shareSuccessItem(result: ShareResult, shareType: Int) {
        if (shareType == 0) ShareHelper(this).shareWechatLink(result, null) else ShareHelper(this).shareWechatMomentsLink(result, null)
    }

    override fun analysisName(): String {
        return "行言详情页"
    }

    fun share(item: RecommendBean) {
        sharePresenter!!.lingoShare(item);
    }

    /**
     * Opens the report page with the id and type=1 added as query parameters, e.g. id 42 gives
     * "?id=42&type=1".
     */
    fun gotoWebView(id: Long) {
        BaseWebActivity.lauch(this, "举报", RetrofitConfig.REPORT_URL +"?id="+id+"&type=1", "举报")
    }

    /**
     * BaseQuickAdapter load-more hook; it pages the same way as the refresh layout's listener.
     */
    override fun onLoadMoreRequested() {
            // 加载更多
            sortChange("load_more")
    }

    /**
     * An empty url only shows a toast. title is passed as both title arguments.
     */
    fun gotoWebView(title: String, url: String) {
        if (url.length == 0) {
            showToast("无效链接")
            return
        }
        BaseWebActivity.lauch(this, title, url, title)
    }


    /**
     * A CommentEvent reloads the detail and comments without the first-load reset; every event is
     * also passed to the base class first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEvent(event: Any?) {
        super.onEvent(event)
        LogUtils.e("接收时间")
        if (event is CommentEvent) {
            refreshAllData(false)
        }

    }

    override fun onStop() {
        super.onStop()
        LogUtils.e("Lingo fkjdshkfs on Stop")
    }

    override fun onStart() {
        super.onStart()
        LogUtils.e("Lingo fkjdshkfs onStart")
    }

    /**
     * Grid adapter for the reply's picked pictures. getCount is 1 whenever the list is non-empty,
     * so at most one cell shows, matching the picker's single pick.
     */
    inner class MyGridViewAdapter constructor(private val mContext:Context,private var mList: ArrayList<String>) :BaseAdapter(){

        override fun getCount(): Int {
           return if (mList.size==0) 0 else 1
        }

        override fun getItem(position: Int): Any {
            return mList[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
            var inflaterView=convertView
            if (inflaterView == null) {
                inflaterView = LayoutInflater.from(this@LingoDetailActivity).inflate(R.layout.grid_item_detail, null)
            }
            var picIv: ImageView? = null
            if (inflaterView != null) {
                picIv = inflaterView.findViewById(R.id.pic_iv)
            }

            // The delete button removes the same index from mImages and from imageList, keeping
            // the two lists in step. setList(mImages) then keeps the adapter on the shared list.
            val delete = inflaterView!!.findViewById<ImageView>(R.id.delete)

            delete.setOnClickListener(object :View.OnClickListener{
                override fun onClick(view: View?) {
                    mImages.removeAt(position)
                    imageList.removeAt(position)
                    replyImageAdapter.setList(mImages)
                    replyImageAdapter.notifyDataSetChanged()
                }

            })
            if (position < mList.size) {
                delete.visibility = View.VISIBLE
                val path = mList[position]
                LogUtils.e("图片路径$path")
                if (picIv != null) {
                    Glide.with(picIv.context)
                        .load(path)
                        .transforms(CenterCrop(), RoundedCorners(ScreenUtil.dip2px(4f)))
                        .into(picIv)
                }
            }
            return inflaterView
        }

        /**
         * Replaces the list reference without copying. Callers pass mImages, so removals from it
         * are what the adapter shows.
         */
        fun setList(images: ArrayList<String>) {
            this.mList =images
        }

    }
}
