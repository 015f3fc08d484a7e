/*
 * Shows, in a full-height transparent bottom sheet, every reply under one parent comment, and lets
 * the user reply, optionally with a picture, as well as vote, delete, copy, report and page
 * through replies. The content kind is one of topic discussion, article or news moment, taken from
 * the arguments, and it decides which CommentPresenter request each action sends. The presenter
 * reports back through the ICommentView overrides, which update ChildCommentFragmentAdapter and
 * post EventBus events so that other screens and web lists stay in step. Reply state is shared
 * across the reply dialog, the picture picker and the result launcher: params, the index-aligned
 * mImages/imageList pair, and the identity fields.
 */
package com.zalratix.nest.home

import android.app.Activity
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.donkingliang.imageselector.entry.Image
import com.donkingliang.imageselector.utils.ImageSelector
import com.zalratix.nest.GreenFileProvider
import com.zalratix.nest.R
import com.zalratix.nest.base.BaseWebActivity
import com.zalratix.nest.base.Const
import com.zalratix.nest.databinding.FragmentAllReplyBinding
import com.zalratix.nest.event.CommentNewEvent
import com.zalratix.nest.event.CommentVoteEvent
import com.zalratix.nest.event.UpdateWebListEvent
import com.zalratix.nest.event.UpdateWebParams
import com.zalratix.nest.home.adapter.ChildCommentFragmentAdapter
import com.zalratix.nest.home.bean.CommentBean
import com.zalratix.nest.home.bean.CommentParam
import com.zalratix.nest.home.bean.CommentResult
import com.zalratix.nest.home.bean.IdentityBean
import com.zalratix.nest.home.bean.IdentityResult
import com.zalratix.nest.home.bean.RecommendBean
import com.zalratix.nest.home.bean.VoteBean
import com.zalratix.nest.home.presenter.CommentPresenter
import com.zalratix.nest.home.view.ICommentView
import com.zalratix.nest.net.RetrofitConfig
import com.zalratix.nest.net.WebConfig
import com.zalratix.nest.talkdata.comment
import com.zalratix.nest.talkdata.thumbsUp
import com.zalratix.nest.utils.gotoWebView
import com.zalratix.nest.utils.GlideTool
import com.zalratix.nest.widget.MyGridView
import com.zalratix.nest.widget.PublishView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.FileUtil
import com.sylabex.base.utils.KeyboardUtil
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.ScreenUtil
import com.sylabex.base.utils.SharePreUtils
import com.sylabex.base.utils.ToastUtils
import com.sylabex.base.widget.MyDialog
import com.sylabex.base.widget.RoundImageView
import com.tendcloud.tenddata.TalkingDataSDK

import java.io.File

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements ICommentView so that CommentPresenter can push list pages, posting results, vote
 * results and identity lists back into this sheet; each override runs against the views and fields
 * set up in initData.
 */
class AllReplyFragment : BottomSheetDialogFragment(), View.OnClickListener, ICommentView {

    var TAG = "AllReplyFragment"
    private var _binding: FragmentAllReplyBinding? = null
    /**
     * Non-null accessor for the view binding; it is valid only once onCreateView has inflated the
     * layout, and the !! throws if it is read earlier.
     */
    private val binding get() = _binding!!
    /**
     * Holds a copy() of the parcelled comment, taken in initData; it is placed as row 0 of every
     * freshly loaded reply list and is the default reply target.
     */
    private lateinit var parentCommentBean: CommentBean
    private var position: Int = 0
    /**
     * Id of the content item; on publish it becomes moment_id, lingo_id or article_id depending on
     * type.
     */
    var mid: Long = 0
    /**
     * Chooses which presenter endpoints every load, post, vote and delete uses; it is overwritten
     * from the arguments in initData.
     */
    private var type: Int = RecommendBean.REAL_NAME_NEWS
    private var identityName: String? = null
    private var typeRefresh: String? = null
    /**
     * Shown reply count; it is adjusted locally by +1 in commentSuccess and -1 in
     * deleteCommentSuccess and is not reloaded from the server.
     */
    private var commentNum: Int = 0
    /**
     * Id of the comment whose deletion is pending; it is set before a delete request and read,
     * then reset to 0, in deleteCommentSuccess.
     */
    private var commentId: Long = 0
    /**
     * The reply dialog currently open; commentSuccess closes it with dismissHandle once a post
     * succeeds.
     */
    private var commentDialog: MyDialog? = null
    var replyHeadView: ImageView? = null
    var idenView: TextView? = null
    /**
     * Camera output target written by openCamera; activityLauncher reads it back to locate the
     * captured photo.
     */
    private var uri: Uri? = null
    private var cameraSavePath: File? = null

    private var SORT_NEW: Long = 1
    private var SORT_HOT: Long = 2
    private var sortType: Long = SORT_NEW

    var contentView: EditText? = null
    /**
     * Paths shown in the reply picture grid, kept index-aligned with imageList; both are replaced
     * on every launcher result and lose the same index when a picture is deleted.
     */
    private var mImages: ArrayList<String> = ArrayList<String>()
    private lateinit var replyImageAdapter: MyGridViewAdapter
    private var replyImageView: MyGridView? = null
    var publishUrl: String? = null
    /**
     * Request body for one reply; showReplyDialog replaces it, onClickPublish fills it, and
     * aliSuccess adds img_url after an upload.
     */
    private var params: CommentParam = CommentParam()
    private var imageList: ArrayList<Image> = ArrayList()
    /**
     * Identity type sent with topic discussion replies; 3 is the value used when nothing is stored
     * and replaces 0 in rendIdentityView.
     */
    var identType = 3
    private lateinit var childAdapter: ChildCommentFragmentAdapter
    private lateinit var presenter: CommentPresenter
    /**
     * Created lazily on the first showLoading and reused afterwards.
     */
    private var dialogLoad: Dialog? = null
    /**
     * Picture-source sheet; its button handlers read this field when clicked, so they dismiss
     * whichever sheet was shown last.
     */
    private var bottomDialog: Dialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the dialog fragment attaches the returned root itself.
        _binding = FragmentAllReplyBinding.inflate(inflater,container,false)
        val view = binding.root
        return view
    }

    override fun onStart() {
        super.onStart()
        // A dimAmount of 0 keeps the screen behind the sheet undimmed; the !! needs the dialog
        // window, which exists once the dialog fragment reaches onStart.
        dialog!!.window!!.run {
            val layoutParams = this.attributes
            layoutParams.dimAmount = 0.0f
            this.attributes = layoutParams
        }
        dialog?.let {
            // design_bottom_sheet is the Material bottom sheet container; it is made transparent
            // and stretched to match the parent height.
            val bottomSheet = it.findViewById<View>(R.id.design_bottom_sheet)
            bottomSheet.background = ColorDrawable(Color.TRANSPARENT)
            bottomSheet.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            // Posting defers the work until after layout, when the view's parent is the sheet
            // whose CoordinatorLayout params carry the BottomSheetBehavior.
            view!!.post {
                val parent = view!!.parent as View
                val params = parent.layoutParams as CoordinatorLayout.LayoutParams
                val behavior = params.behavior as BottomSheetBehavior<View>
                // A peek height of 0 together with STATE_EXPANDED opens the sheet straight to full
                // height, with no partly visible collapsed stage.
                behavior.peekHeight = 0
                (bottomSheet.parent as View).setBackgroundColor(Color.TRANSPARENT)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.addBottomSheetCallback(OnStartBottomSheetCallback(this))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The guard avoids registering twice if the view is recreated, since EventBus throws on a
        // second register of the same subscriber; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        initData()
    }

    companion object {
        /**
         * The keys written here must match the ones initData reads; id!! throws if a null id is
         * passed.
         */
        @JvmStatic
        fun newInstance(
            item: CommentBean,
            id: Long?,
            homeType: String,
            type: Int,
            position: Int
        ): AllReplyFragment {
            var bundle = Bundle()
            var fragment = AllReplyFragment()
            bundle.putParcelable(Const.ITEM, item)
            bundle.putLong("id", id!!)
            bundle.putString("home_type", homeType)
            bundle.putInt("type", type)
            bundle.putInt(Const.POSITION, position)
            fragment.arguments = bundle
            return fragment
        }
    }


    /**
     * Reads the arguments, builds the views, then creates the presenter and requests the first
     * page. The presenter is assigned after initView, so the listeners set there reach it only
     * when they fire, not during setup.
     */
    fun initData() {
        var bundle = this.arguments
        if (bundle != null) {
            position = bundle.getInt(Const.POSITION, 0)
            // The !! requires the ITEM argument; copy() gives this sheet its own instance to
            // change.
            parentCommentBean =
                bundle.getParcelable<CommentBean>(Const.ITEM)!!.copy()
            mid = bundle.getLong("id", 0)
            type = bundle.getInt("type")
            // Appending an empty string makes the field non-null even when the argument is
            // missing.
            typeRefresh = bundle.getString("home_type") + ""
        }
        initView()
        presenter = CommentPresenter(this@AllReplyFragment)
        // A type outside these three values sends no load request at all.
        if (type == RecommendBean.TOPIC_DISCUSS) {
            presenter.getLingoChildComment("load", parentCommentBean)
        } else if (type == RecommendBean.ARTICLE) {
            presenter.getArticleChildComment("load", parentCommentBean)
        } else if (type == RecommendBean.REAL_NAME_NEWS) {
            presenter.getMomentChildComment("load", parentCommentBean)
        }
    }


    /**
     * Works out the identity for replies. For topic discussions the stored publish identity is
     * used; if none is stored, the account title is used and type 3 is saved. Other kinds always
     * post as the user's own name and avatar with type 1.
     */
    fun initView() {
        if (type == RecommendBean.TOPIC_DISCUSS) {
            identityName = SharePreUtils.getPublishIdentity()
            if (TextUtils.isEmpty(identityName)) {
                identityName = SharePreUtils.getTitle()
                identType = 3
                SharePreUtils.setIdentityType(identType)
            } else {
                identType = SharePreUtils.getIdentityType()
            }
        } else {
            identType = 1
            identityName = SharePreUtils.getUserName()
            publishUrl = SharePreUtils.getAvatar()
        }

        commentNum = parentCommentBean.comment_num
        // The count is written with a fixed suffix; commentSuccess and deleteCommentSuccess
        // refresh the same text.
        binding.numView.text = commentNum.toString() + "条回复"
        // For topic discussions, identities are fetched first and rendIdentityView opens the reply
        // dialog; the other kinds open it straight away, aimed at the parent.
        binding.bottom.bottomLayout.setOnClickListener {
            LogUtils.e("点击了")
            if (type == RecommendBean.TOPIC_DISCUSS) {
                presenter.getIdentity(parentCommentBean)
            } else {
                showReplyDialog(parentCommentBean)
            }
        }
        binding.closeView.setOnClickListener(this)

        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.recycleView.layoutManager = layoutManager
        var list = ArrayList<CommentBean>()
        // Starts with an empty list; rendChildView later supplies the parent followed by the
        // replies.
        childAdapter = ChildCommentFragmentAdapter(this, list, type)
        childAdapter.setPid(parentCommentBean.id)
        // The parent's label prefers user_name and falls back to nickname; addParentName needs a
        // non-null result.
        var name = parentCommentBean.user_name
        if (name.isNullOrEmpty()) {
            name = parentCommentBean.nickname
        }
        childAdapter.addParentName(name!!)
        // Tapping a reply makes that reply the target, so its id becomes p_id on publish.
        childAdapter.setOnItemClickListener { adapter, view, position ->
            if (type == RecommendBean.TOPIC_DISCUSS) {
                presenter.getIdentity(adapter.data[position] as CommentBean)
            } else {
                showReplyDialog(adapter.data[position] as CommentBean)
            }
        }


        /**
         * 长按选项
         */
        childAdapter.setOnItemLongClickListener { adapter, view, position ->
            showBottomCommentOp(childAdapter.data[position] as CommentBean, position)
            false
        }
        /**
         *监听加载更多
         */
        childAdapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            LogUtils.e("onLoadMoreRequested暂停显示")
            /**
             *加载数据
             */
            refreshChildComment("load_more")
        }, binding.recycleView)
        binding.recycleView.adapter = childAdapter
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.closeView -> {
                dismiss()
            }
        }
    }

    override fun dismissLoading() {

        if (null != dialogLoad && dialogLoad!!.isShowing) {
            dialogLoad!!.dismiss()
        }
    }

    override fun showLoading() {
        LogUtils.e("showLoading")
        // The loading dialog is built once and re-shown afterwards, so dismissLoading and
        // showLoading always act on the same instance.
        if (null == dialogLoad) {
            dialogLoad = DialogUtils.showLoading(context)
        } else {
            dialogLoad!!.show()
        }
    }

    override fun showEmptyView() {
        childFragmentManager
    }

    override fun showToast(message: String) {
        ToastUtils.show_middle(context, message, 0)
    }

    /**
     * Runs after the server accepts a reply. The chosen identity is saved only at this point. The
     * new row goes in at index 1, so the parent stays at row 0. The local count rises, and events
     * tell other screens about the new child (delta 1) and the web list about an added item.
     */
    override fun commentSuccess(result: CommentBean?, parent: CommentBean?) {
        result?.let {
            SharePreUtils.setPublishIdentity(identityName)
            SharePreUtils.setIdentityType(identType)
            commentDialog?.dismissHandle()
            it.is_owner = true
            // The time label is set locally to the "just now" text rather than taken from the
            // server.
            it.create_at = "刚刚"
            childAdapter.addData(1, it)
            commentNum += 1
            binding.numView.text = commentNum.toString() + "条回复"
            context?.let { it1 ->
                comment(
                    it1, "评论",
                    commentNum,
                    it.vote_num
                )
            }
            var event = CommentNewEvent(
                parentCommentBean.id,
                result.id,
                1
            )
            EventBus.getDefault().post(event)
            var update = UpdateWebParams(it.id, false, 1, 0, false)
            var updateEven = UpdateWebListEvent(100, WebConfig.add, update)
            EventBus.getDefault().post(updateEven)

        }
    }

    /**
     * The parameter shadows the type field, so this.type is needed to pick the content kind.
     */
    private fun refreshChildComment(type: String) {
        if (this.type == RecommendBean.TOPIC_DISCUSS) {
            presenter.getLingoChildComment(type, parentCommentBean)
        } else if (this.type == RecommendBean.ARTICLE) {
            presenter.getArticleChildComment(type, parentCommentBean)
        } else if (this.type == RecommendBean.REAL_NAME_NEWS) {
            presenter.getMomentChildComment(type, parentCommentBean)
        }
    }

    /**
     * Replaces the whole list and puts the parent in front. The size check runs after that insert,
     * so it counts the parent too: with page_size 20, 19 replies make the size 20 and paging stays
     * open, while 18 replies make 19 and paging ends.
     */
    override fun rendChildView(item: CommentBean?, result: CommentResult?) {
        result?.let {
            // The parent's type field is set to 1 before it is handed to the adapter as row 0.
            parentCommentBean.type = 1
            it.list.add(0, parentCommentBean)
            childAdapter.setNewData(it.list)
            LogUtils.e(TAG, "大小" + it.page_size)
            if (it.list.size == 0) {
                childAdapter?.loadMoreEnd()
            } else if (it.list.size < it.page_size) {
                //不够加载数量
                childAdapter?.loadMoreEnd()
            } else {
                childAdapter?.loadMoreComplete()
                LogUtils.e("setOnLoadMoreListener")
            }
        }
    }

    /**
     * After a delete the count drops by 1. A web-list update goes out only when commentId was
     * recorded, and it is then cleared. A -1 child event is posted, and the first page is reloaded
     * instead of the row being removed locally.
     */
    override fun deleteCommentSuccess(childId: Long) {
        commentNum -= 1
        binding.numView.text = commentNum.toString() + "条回复"
        if (commentId > 0) {
            var update = UpdateWebParams(commentId, false, 0, 0, true)
            var updateEven = UpdateWebListEvent(100, WebConfig.updateDeleteStatus, update)
            EventBus.getDefault().post(updateEven)
            commentId = 0
        }
        var event =
            CommentNewEvent(parentCommentBean.id, childId, -1)
        EventBus.getDefault().post(event)
        if (type == RecommendBean.TOPIC_DISCUSS) {
            presenter.getLingoChildComment("load", parentCommentBean)
        } else if (type == RecommendBean.ARTICLE) {
            presenter.getArticleChildComment("load", parentCommentBean)
        } else if (type == RecommendBean.REAL_NAME_NEWS) {
            presenter.getMomentChildComment("load", parentCommentBean)
        }
    }

    /**
     * Picks the identity to post with. An entry whose type equals identType is preferred, and when
     * several match, the last one wins. With no match, the first entry is used and its auth_type
     * is adopted; for example, identType 3 against types [1, 2] takes entry 0. An empty or null
     * list opens showBottomDialog instead of the reply dialog.
     */
    override fun rendIdentityView(result: IdentityResult?, item: CommentBean?) {
        if (identType == 0) {
            identType = 3
        }
        if (result != null && result.list.size > 0) {
            var flag = false
            for (i in result.list.indices) {
                if ((result.list[i] as IdentityBean).type == identType) {
                    flag = true
                    identityName = (result.list[i] as IdentityBean).content
                    publishUrl = (result.list[i] as IdentityBean).avatar
                    SharePreUtils.setPublishIdentity(identityName)
                    SharePreUtils.setIdentityType(identType)
                }
            }
            if (!flag) {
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
     * Offers a page where the user can add an education or work record, chosen by the stored user
     * identity type. The local dialog shadows the bottomDialog field, so that field is left
     * untouched.
     */
    fun showBottomDialog() {
        val bottomView = View.inflate(context, R.layout.dialog_publish_bottom, null)
        val bottomDialog = DialogUtils.showBottomDialog(
            context, bottomView,
            true
        )
        bottomDialog.show()
        val goView = bottomView.findViewById<View>(R.id.goView)
        val cancelView = bottomView.findViewById<View>(R.id.cancelView)
        goView.setOnClickListener {
            if (SharePreUtils.getUserIdentityType() == 1) {
                context?.let { it1 -> BaseWebActivity.lauch(it1, "",RetrofitConfig.CENTER_EDU_EXPERIENCE,"") }
            } else {
                context?.let { it1 -> BaseWebActivity.lauch(it1, "",RetrofitConfig.CENTER_WORK_EXPERIENCE,"") }
            }
            bottomDialog.dismiss()
        }
        cancelView.setOnClickListener { bottomDialog.dismiss() }
        bottomDialog.show()
    }

    /**
     * Applies a confirmed vote. If the server state already equals the local one, nothing changes.
     * Row 0 is the parent, so a vote there also posts CommentVoteEvent. For example, vote_num 5
     * with is_vote false that comes back true becomes 6, and the reverse gives 4; the web list and
     * the row are then refreshed.
     */
    override fun voteCommentSuccess(
        bean: VoteBean?,
        item: CommentBean,
        position: Int,
        commentType: Int
    ) {
        if (item.is_vote == bean!!.is_vote) {
            return
        }
        if (position == 0) {
            var voteEvent = CommentVoteEvent(item.id, bean.is_vote)
            EventBus.getDefault().post(voteEvent)
        }
        item.is_vote = bean.is_vote
        if (item.is_vote) {
            item.vote_num += 1
            context?.let {
                thumbsUp(
                    it,
                    "点赞",
                    "评论",
                    commentNum,
                    item.vote_num
                )
            }
        } else {
            var num: Int = item.vote_num
            num = num - 1
            item.vote_num = num
            context?.let { thumbsUp(it, "取消点赞", "评论", commentNum, item.vote_num) }
        }
        var update = UpdateWebParams(item.id, item.is_vote, 0, item.vote_num, false)
        var updateEven = UpdateWebListEvent(100, WebConfig.updateVote, update)
        EventBus.getDefault().post(updateEven)
        childAdapter.notifyItemChanged(position)
    }

    /**
     * Receives the uploaded image URL and submits the reply using the params prepared in
     * onClickPublish; for topic discussions the identity type is read from preferences at submit
     * time.
     */
    override fun aliSuccess(s: String, parent: CommentBean?) {
        params.img_url = s
        if (this@AllReplyFragment.type == RecommendBean.REAL_NAME_NEWS) {
            presenter.commentMoment(params, parent)
        } else if (this@AllReplyFragment.type == RecommendBean.TOPIC_DISCUSS) {
            params.type = SharePreUtils.getIdentityType()
            presenter.commentLingo(params, parent)
        } else if (this@AllReplyFragment.type == RecommendBean.ARTICLE) {
            presenter.commentArticle(params, parent)
        }
    }

    /**
     * The presenter calls this to close the sheet.
     */
    override fun nothing() {
        dismiss()
    }

    /**
     * A null result ends paging. Otherwise a page shorter than page_size ends it, and a full page
     * keeps it open for another request.
     */
    override fun addChildList(result: CommentResult?) {
        result?.let {
            childAdapter?.addData(result.list)
            if (result.list.size < result.page_size) {
                childAdapter?.loadMoreEnd()
            } else {
                childAdapter?.loadMoreComplete()
            }
        } ?: childAdapter?.loadMoreEnd()
    }

    /**
     * Records the id so that deleteCommentSuccess can report it, then sends the delete request
     * that matches the content kind.
     */
    override fun detelteChildComment(item: CommentBean) {
        commentId = item.id
        if (this@AllReplyFragment.type == RecommendBean.REAL_NAME_NEWS) {
            presenter.deleteMomentComment(item.id)
        } else if (this@AllReplyFragment.type == RecommendBean.TOPIC_DISCUSS) {
            presenter.deleteLingoComment(item.id)
        } else if (this@AllReplyFragment.type == RecommendBean.ARTICLE) {
            presenter.deleteArticleComment(item.id)
        }
    }

    /**
     * Loads the first page for the given comment instead of the stored parent, using the same
     * per-type endpoints.
     */
    fun getChildReply(item: CommentBean) {
        if (type == RecommendBean.TOPIC_DISCUSS) {
            presenter.getLingoChildComment("load", item)
        } else if (type == RecommendBean.ARTICLE) {
            presenter.getArticleChildComment("load", item)
        } else if (type == RecommendBean.REAL_NAME_NEWS) {
            presenter.getMomentChildComment("load", item)
        }
    }
    /**
     * 点赞评论
     */
    fun voteComment(item: CommentBean, position: Int, commentType: Int) {
        if (this@AllReplyFragment.type == RecommendBean.ARTICLE) {
            presenter.voteArticleComment(item, position, commentType)
        } else if (this@AllReplyFragment.type == RecommendBean.REAL_NAME_NEWS) {
            presenter.voteMomentComment(item, position, commentType)
        }
    }

    /**
     * 回复
     */

    private fun showReplyDialog(item: CommentBean?) {
        // Each dialog starts with fresh params, so fields from an earlier reply do not carry over.
        params = CommentParam()
        LogUtils.e(TAG, "点击了")
        val inflate = LayoutInflater.from(context)
        var bottomView = inflate.inflate(R.layout.dialog_bottom_lingo_reply, null)
        // Topic discussions use the lingo layout; news moments and articles switch to the plain
        // reply layout.
        if (this@AllReplyFragment.type == RecommendBean.REAL_NAME_NEWS || this@AllReplyFragment.type == RecommendBean.ARTICLE) {
            bottomView = LayoutInflater.from(context)
                .inflate(R.layout.dialog_bottom_reply, null)
        }

        val top = bottomView.findViewById<View>(R.id.top)
        replyHeadView = bottomView.findViewById(R.id.headImage)
        replyHeadView?.let { head ->
            context?.let { GlideTool.loadBitmap(it, head, publishUrl, 32f, 32f, R.mipmap.ic_small_head) }
        }
        replyImageView = bottomView.findViewById<MyGridView>(R.id.replyGridView)
        // Each dialog gets a new grid adapter with an empty list; the !! throws if the fragment
        // has no context.
        replyImageAdapter = context?.let { MyGridViewAdapter(it, ArrayList<String>()) }!!
        replyImageView?.adapter = replyImageAdapter
        idenView = bottomView.findViewById(R.id.commpanyView)
        contentView = bottomView.findViewById(R.id.contentView)
        if (this@AllReplyFragment.type == RecommendBean.TOPIC_DISCUSS) {
            // For topic discussions, tapping the header opens SelectorIdentityFragment at half the
            // screen height, for example 960 on a 1920 screen; onEvent applies the IdentityBean
            // that it receives.
            top?.setOnClickListener {
                KeyboardUtil.hideInput(contentView, context)
                val identityFragment = SelectorIdentityFragment.newInstance()
                val arg = Bundle()
                arg.putString("id", idenView?.text.toString())
                val sceenH = ScreenUtil.getScreenHeight(context)
                var h = sceenH / 2
                LogUtils.e("半屏高度=$h")
                arg.putInt("height", h)
                arg.putInt("type", 1)
                identityFragment.arguments = arg
                identityFragment.show(childFragmentManager, "commpany")
            }
        }
        var publishView = bottomView.findViewById<PublishView>(R.id.publishLayout)
        publishView.setPicvisibility(View.GONE)
        publishView.setVideovisibility(View.GONE)
        // Limits reply text to 400 characters.
        publishView.setMaxLength(400)
        publishView.setPushView(false)
        idenView?.text = identityName
        item?.let {
            if (TextUtils.isEmpty(item.nickname)) {
                contentView?.setHint("回复" + item.user_name)
            } else {
                contentView?.setHint("回复" + item.nickname)
            }
        }

        contentView?.addTextChangedListener(ReplyTextWatcher(publishView))
        replyImageView?.setOnItemClickListener(AdapterView.OnItemClickListener { parent, view, position, id ->
            if (position < mImages.size) {
                val selectImages = ArrayList<Image>()
                val image = Image(mImages[position], 0, "", "", null)
                selectImages.add(image)
            } else {
                // Positions past the shown pictures open the picture-source sheet.
                showSelectPicDialog()
            }
        })
        publishView.setActivity(activity as AppCompatActivity)
        publishView.setLinkViewVisibility(View.GONE)
        publishView.setTopicViewVisibility(View.GONE)
        publishView.setPublishOnClickListener(object : PublishView.PublishOnClickListener {
            override fun onClickTopic() {}
            override fun onClickLink() {}
            override fun onClickPic() {
                KeyboardUtil.hideInput(contentView, context)
                showSelectPicDialog()
            }

            override fun onClickVideo() {}
            override fun onClickFace() {}
            // Builds the request. The content id field depends on type, and afterwards nickname
            // and p_id are set for every type alike. With a picture selected, each image is
            // uploaded and aliSuccess submits once the URL arrives; otherwise the reply is sent
            // directly.
            override fun onClickPublish() {
                KeyboardUtil.hideInput(contentView, context)
                params.content = contentView?.text.toString()
                when (this@AllReplyFragment.type) {
                    RecommendBean.REAL_NAME_NEWS -> {
                        params.moment_id = mid
                        item?.let {
                            params.p_id = it.id
                        }
                    }
                    RecommendBean.TOPIC_DISCUSS -> {
                        params.lingo_id = mid
                        params.nickname = idenView?.text.toString()
                        item?.let {
                            params.p_id = it.id
                        }
                    }
                    RecommendBean.ARTICLE -> {
                        params.article_id = mid
                        item?.let {
                            params.p_id = it.id
                        }
                    }
                }
                params.nickname = idenView?.text.toString()
                item?.let {
                    params.p_id = it.id
                }
                // Album picking limits the selection to 1 - mImages.size, so usually one upload
                // and one submission follow.
                if (imageList.size > 0) {
                    var size = imageList.size
                    for (i in 0 until size) {
                        val path = imageList[i].path
                        var file = File(imageList[i].path)
                        var fileType = FileUtil.getFileType(path)
                        LogUtils.e("图片类型= $fileType")
                        presenter.uploadPic(fileType,file, item)
                    }
                } else {
                    if (this@AllReplyFragment.type == RecommendBean.REAL_NAME_NEWS) {
                        presenter.commentMoment(params, item)
                    } else if (this@AllReplyFragment.type == RecommendBean.TOPIC_DISCUSS) {
                        params.type = SharePreUtils.getIdentityType()
                        presenter.commentLingo(params, item)
                    } else if(this@AllReplyFragment.type == RecommendBean.ARTICLE) {
                        presenter.commentArticle(params, item)
                    }
                }
            }
        })

        // The text field takes focus so that it is the input target when the dialog opens.
        contentView?.setFocusableInTouchMode(true)
        contentView?.setFocusable(true)
        contentView?.requestFocus()

        // The reply dialog is half the screen height.
        commentDialog = DialogUtils.showBottomMyDialog(
            context, bottomView,
            ScreenUtil.getScreenHeight(context) / 2, true
        )
        commentDialog?.setOnShowListener{
            LogUtils.e("弹窗展示了")
            lifecycleScope.launch {
            }
        }
        commentDialog?.show()

    }

    /**
     * 选择图片
     */
    private fun showSelectPicDialog() {
        // Both choices deliver their result to activityLauncher, which refreshes the picture grid.
        val bottomView = View.inflate(context, R.layout.dialog_bottom_camera, null)
        val cameraView = bottomView.findViewById<TextView>(R.id.camera_view)
        val albumView = bottomView.findViewById<TextView>(R.id.album_view)
        val cancelView = bottomView.findViewById<TextView>(R.id.cancel_view)
        cameraView.setOnClickListener {
            openCamera()
            bottomDialog?.dismiss()
        }
        albumView.setOnClickListener {
            // With one picture already shown, the allowed count is 1 - 1 = 0.
            ImageSelector.builder()
                .useCamera(true)
                .setSingle(false)
                .canPreview(true)
                .setMaxSelectCount(1 - mImages.size)
                .start(activityLauncher, activity, 100)
            bottomDialog?.dismiss()
        }
        cancelView.setOnClickListener {
            bottomDialog?.dismiss()
        }
        // The field is assigned after the handlers are set; they read it at click time, so they
        // close this sheet.
        bottomDialog = DialogUtils.showBottomSheetDialog(context, bottomView, true) as Dialog?
        bottomDialog?.show()
    }

    /**
     * 调用相机
     */
    private fun openCamera() {
        // Saves the photo under the app's external pictures folder, named by the current time in
        // milliseconds.
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val savePath: String? = context?.getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.path
        val fileName: String = savePath + File.separator + System.currentTimeMillis() + ".jpg"
        cameraSavePath = File(fileName)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = context?.let {
                GreenFileProvider.getUriForFile(
                    it,
                    "com.zalratix.nest.provider",
                    cameraSavePath!!
                )
            }
            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } else {
            uri = Uri.fromFile(cameraSavePath)
        }
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
        // Uses the same launcher as album picking, so the result callback must tell the two apart.
        activityLauncher.launch(cameraIntent)
    }

    /**
     * Registered as a property initializer, because registerForActivityResult has to be called
     * before the fragment is started. Each result clears both picture lists first. An OK result
     * with data is read as an album pick through "select_result". Any other result is treated as a
     * camera capture, whose file is checked at cameraSavePath.
     */
    private val activityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            imageList = ArrayList<Image>()
            mImages = ArrayList<String>()
            val data = result.data
            val resultCode = result.resultCode
            LogUtils.e("------result = $resultCode-----")
            if (resultCode == Activity.RESULT_OK && data != null) {
                LogUtils.e("-----------")
                val images =
                    data.getStringArrayListExtra("select_result")
                if (images != null) {
                    LogUtils.e("-----images---")
                    val size = images.size
                    for (i in 0 until size) {
                        mImages.add(images[i])
                        val image = Image(
                            images[i], 0, null,
                            null, null
                        )
                        imageList.add(image)
                        LogUtils.e(images[i])
                    }
                }
                this.replyImageAdapter.setList(mImages)
                this.replyImageAdapter.notifyDataSetChanged()
            } else {
                try {
                    val filePath: String?
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // On N and later uri is a content URI, so the path comes from
                        // cameraSavePath; below N uri is a file URI, and its encodedPath is the
                        // path.
                        filePath = cameraSavePath.toString()
                        uri = Uri.fromFile(cameraSavePath)
                    } else {
                        filePath = uri!!.encodedPath
                    }
                    // After a cancelled capture no file exists, decodeFile returns null, and the
                    // exception raised reading its size is caught and logged below.
                    val bitmap = BitmapFactory.decodeFile(filePath)
                    LogUtils.e("${bitmap.width}--${bitmap.height}")
                    if (File(filePath).exists()) {
                        filePath?.let {
                            mImages.add(it)
                        }
                        val image =
                            Image(filePath, 0, null, null, null)
                        imageList.add(image)
                        this.replyImageAdapter.setList(mImages)
                        this.replyImageAdapter.notifyDataSetChanged()
                    } else {
                        LogUtils.e("文件不存在")
                    }
                } catch (e: Exception) {
                    LogUtils.e("activityLauncher 发生问题 = " + e.message)
                }
            }
        }

    /**
     * Grid adapter for reply pictures. It shows one cell whenever its list is non-empty and none
     * when it is empty.
     */
    inner class MyGridViewAdapter(private val mContext: Context, private var mList: ArrayList<String>) :
        BaseAdapter() {
        override fun getCount(): Int {
            return if (mList.size != 0) {
                1
            } else {
                0
            }
        }

        override fun getItem(position: Int): Any {
            return mList[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * Reuses convertView when it is given one. The delete handler removes the same index from
         * mImages and imageList so that the two stay aligned.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
            var convertView = convertView
            if (convertView == null) {
                convertView = LayoutInflater.from(context)
                    .inflate(R.layout.grid_item_detail, null)
            }
            val image = convertView?.findViewById<RoundImageView>(R.id.pic_iv)
            image?.setRadius(ScreenUtil.dip2px(4.0F)!!)
            image?.setTop_left(true)
            image?.setTop_right(true)
            image?.setBottom_left(true)
            image?.setBottom_right(true)

            val deleteView = convertView!!.findViewById<ImageView>(R.id.delete)
            deleteView.setOnClickListener {
                if (position < mImages.size) {
                    mImages.removeAt(position)
                    imageList.removeAt(position)
                    replyImageAdapter.setList(mImages)
                    replyImageAdapter.notifyDataSetChanged()
                }
            }

            // Only positions backed by a path get the delete button and an image loaded by Glide.
            if (position < mList.size) {
                deleteView.visibility = View.VISIBLE
                val url: String = mList[position] as String
                LogUtils.e("图片路径" + url)
                Glide.with(mContext)
                    .load(url)
                    .into(image as ImageView)
                image.scaleType = ImageView.ScaleType.CENTER
            }
            return convertView
        }

        /**
         * Stores the caller's list reference, so later changes to mImages show up at the next
         * notifyDataSetChanged.
         */
        fun setList(images: ArrayList<String>) {
            mList = images
        }
    }

    /**
     * Long-press menu for a row. The owner sees delete, other users see report. Row 0 is the
     * parent, so delete, report, reply and the quoted text are all hidden there.
     */
    fun showBottomCommentOp(item: CommentBean, position: Int) {
        val bottomView =
            View.inflate(context, R.layout.dialog_bottom_comment_op, null)
        val topLingoDialog = DialogUtils.showBottomDialog(
            context, bottomView,
            true
        )
        val deleteView = bottomView.findViewById<View>(R.id.deleteView)
        val replayView = bottomView.findViewById<View>(R.id.replyView)
        val shareView = bottomView.findViewById<View>(R.id.shareView)
        val copyView = bottomView.findViewById<View>(R.id.copyView)
        val reportView = bottomView.findViewById<View>(R.id.reportView)
        val reportLine = bottomView.findViewById<View>(R.id.reportLine)
        val deleteLine = bottomView.findViewById<View>(R.id.deleteLine)
        val replyLine = bottomView.findViewById<View>(R.id.replyLine)
        val childView = bottomView.findViewById<TextView>(R.id.childView)
        var nickname = item.user_name
        if (TextUtils.isEmpty(nickname)) {
            nickname = item.nickname
        }
        childView.visibility = View.VISIBLE
        // Quotes the row as "name: content", with the name falling back from user_name to
        // nickname.
        childView.text = nickname + ": " + item.content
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

        if (position == 0) {
            deleteView.visibility = View.GONE
            deleteLine.visibility = View.GONE
            reportView.visibility = View.GONE
            reportLine.visibility = View.GONE
            replayView.visibility = View.GONE
            childView.visibility = View.GONE
            replyLine.visibility = View.GONE
        }

        deleteView.setOnClickListener {
            // Sets commentId before the request so that deleteCommentSuccess can post the web-list
            // update.
            commentId = item.id
            if (this@AllReplyFragment.type == RecommendBean.TOPIC_DISCUSS) {
                presenter.deleteLingoComment(item.id)
            } else if (this@AllReplyFragment.type == RecommendBean.REAL_NAME_NEWS) {
                presenter.deleteMomentComment(item.id)
            } else if (this@AllReplyFragment.type == RecommendBean.ARTICLE) {
                presenter.deleteArticleComment(item.id)
            }
            topLingoDialog.dismiss()
        }

        replayView.setOnClickListener {
            topLingoDialog.dismiss()
            // Same routing as a row tap: topic discussions fetch identities first, and the other
            // kinds open the reply dialog directly.
            if (this@AllReplyFragment.type == RecommendBean.TOPIC_DISCUSS) {
                presenter.getIdentity(item)
            } else {
                showReplyDialog(item)
            }
        }
        shareView.setOnClickListener {
            topLingoDialog.dismiss()
        }

        copyView.setOnClickListener {
            copy(item.content)
            topLingoDialog.dismiss()
        }
        // Opens a report page for this comment with a code that depends on the content kind.
        reportView.setOnClickListener {
            if (this@AllReplyFragment.type == RecommendBean.TOPIC_DISCUSS) {
                context?.let { it1 -> gotoWebView(it1, item.id, 8) }
            } else if (this@AllReplyFragment.type == RecommendBean.REAL_NAME_NEWS) {
                context?.let { it1 -> gotoWebView(it1, item.id, 9) }
            } else if (this@AllReplyFragment.type == RecommendBean.ARTICLE) {
                context?.let { it1 -> gotoWebView(it1, item.id, 10) }
            }

            topLingoDialog.dismiss()
        }

        val cancelView = bottomView.findViewById<View>(R.id.cancelView)
        cancelView.setOnClickListener { topLingoDialog.dismiss() }
        topLingoDialog.show()

    }

    /**
     * 复制
     *
     * @param content
     */
    fun copy(content: String?) {
        // 得到剪贴板管理器
        if (TextUtils.isEmpty(content)) {
            // Null or empty content copies nothing and shows no toast.
            return
        }
        val cmb = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // 创建一个新的文本clip对象
        val clipData = ClipData.newPlainText("Label", content)
        cmb.setPrimaryClip(clipData)
        ToastUtils.show_middle(context, "复制成功", 0)
    }

    /**
     * Applies a chosen identity to the open dialog's name and avatar, keeps it for the next
     * publish, and saves it to preferences.
     */
    fun setSelectorIdentity(identity: IdentityBean) {
        idenView?.text = identity.content
        identityName = identity.content
        identType = identity.type
        SharePreUtils.setIdentityType(identType)
        SharePreUtils.setPublishIdentity(identityName)
        publishUrl = identity.avatar
        replyHeadView?.let {
            context?.let { it1 -> GlideTool.loadBitmap(it1,it, publishUrl, 32.0f, 32.0f, R.mipmap.ic_small_head) }
        }
    }

    /**
     * Receives every posted object on the main thread and acts only on IdentityBean.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(item: Any?) {
        if (item is IdentityBean) {
            setSelectorIdentity(item)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration made in onViewCreated.
        EventBus.getDefault().unregister(this)
    }

    override fun onPause() {
        super.onPause()
        // Ends the page-timing record started in onResume.
        TalkingDataSDK.onPageEnd(context, "回复评论页")
    }

    override fun onResume() {
        super.onResume()
        TalkingDataSDK.onPageBegin(context, "回复评论页")
    }

}
