/*
 * Shows every reply under one comment that arrives through the launching intent, and lets the user
 * vote on it, reply to it or to a child reply, attach one picture, and delete, copy, report or
 * share a child reply. initData reads the intent and initView binds the header and list. A
 * CommentPresenter call matching the content type (topic discussion, article or real-name news)
 * then fetches the replies and answers through the ICommentView callbacks rendChildView and
 * addChildList. For topic discussions, a reply first fetches identities, and rendIdentityView then
 * opens the reply dialog. Publishing either uploads the picked image first, with aliSuccess
 * finishing the post, or posts at once; commentSuccess then reloads the list and broadcasts
 * EventBus events so other screens update their counts. The reply dialog, picture picker and
 * callbacks share params, imageList/mImages, the identity fields and commentId, and the identity
 * is mirrored into SharePreUtils.
 */
package com.zalratix.nest.home

import android.app.Activity
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.donkingliang.imageselector.entry.Image
import com.donkingliang.imageselector.utils.ImageSelector
import com.zalratix.nest.GreenFileProvider
import com.zalratix.nest.R
import com.zalratix.nest.base.BaseActivity
import com.zalratix.nest.base.BaseWebActivity
import com.zalratix.nest.base.BaseWebCenterActivity
import com.zalratix.nest.base.Const
import com.zalratix.nest.databinding.ActivityAllRelpyBinding
import com.zalratix.nest.event.CommentEvent
import com.zalratix.nest.event.HomeRefreshEvent
import com.zalratix.nest.event.UpdateWebListEvent
import com.zalratix.nest.event.UpdateWebParams
import com.zalratix.nest.home.adapter.ChildCommentAdapter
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
import com.zalratix.nest.utils.AppUiUtils
import com.zalratix.nest.utils.GlideTool
import com.zalratix.nest.widget.MyGridView
import com.zalratix.nest.widget.PublishView
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.FileUtil
import com.sylabex.base.utils.KeyboardUtil
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.ScreenUtil
import com.sylabex.base.utils.SharePreUtils
import com.sylabex.base.utils.ToastUtils
import com.sylabex.base.widget.MyDialog
import com.sylabex.base.widget.RoundImageView
import org.greenrobot.eventbus.EventBus
import java.io.File

/**
 * Implements OnClickListener for the header's vote and close views and ICommentView so
 * CommentPresenter can push results, errors and loading state back to this screen.
 */
class AllRelpyActivity  : BaseActivity(),View.OnClickListener, ICommentView {
    private lateinit var binding: ActivityAllRelpyBinding
    /**
     * The top-level comment from the Const.ITEM extra; list fetches, header votes and most replies
     * are aimed at it.
     */
    private lateinit var parent:CommentBean
    private lateinit var presenter: CommentPresenter
    private lateinit var childAdapter: ChildCommentAdapter
    private var dialog: Dialog? = null
    /**
     * Selects which presenter family (lingo, article or moment) every branch below calls; a value
     * matching none of the three makes those branches do nothing.
     */
    private var type = RecommendBean.REAL_NAME_NEWS
    var contentView: EditText? = null
    var idenView:TextView?=null
    /**
     * identityName, identType and publishUrl describe who the reply is posted as; they are written
     * back to SharePreUtils so the next reply starts from the same identity.
     */
    private var identityName:String?=null
    private var bottomDialog: Dialog? = null
    /**
     * Set by openCamera and read back in the activityLauncher callback to find the captured photo.
     */
    private var cameraSavePath: File? = null
    private var uri: Uri? = null
    private var SORT_NEW = 1L
    private var SORT_HOT = 2L
    private var sortType: Long = SORT_NEW
    /**
     * Rebuilt on every showReplyDialog, so it always belongs to the grid in the dialog currently
     * open.
     */
    private lateinit var replyImageAdapter:MyGridViewAdapter
    private lateinit var typeRefresh:String
    /**
     * mImages holds paths for the grid and imageList holds the same picks as Image objects for
     * upload; both are replaced whenever the picker or camera returns.
     */
    private var mImages: ArrayList<String> = ArrayList()
    /**
     * Id of the moment, lingo or article being viewed; it becomes moment_id, lingo_id or
     * article_id on a new reply.
     */
    var mid = 0L
    private var replyImageView:MyGridView?=null
    var publishUrl:String?=null
    var replyHeadView:ImageView?=null
    /**
     * Built fresh in showReplyDialog and filled on publish; aliSuccess reuses this same instance
     * after an upload, so it must not be replaced in between.
     */
    private var params = CommentParam()
    /**
     * Row index passed back in HomeRefreshEvent so the list that opened this screen can adjust
     * that row's reply count.
     */
    private var position = 0
    /**
     * Id of the comment whose delete is in progress; 0 means none, and deleteCommentSuccess only
     * broadcasts the delete status when it is above 0, then resets it.
     */
    private var commentId = 0L
    private var imageList = ArrayList<Image>()
    /**
     * Defaults to 3; rendIdentityView also maps 0 to 3 before matching.
     */
    var identType = 3
    /**
     * Kept so commentSuccess can close the reply dialog after a successful post.
     */
    private var commentDialog:MyDialog?=null


    /**
     * Only the view binding is created here; intent parsing and the first fetch happen in
     * initData.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAllRelpyBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun initData() {

        // Both extras are optional; a missing home_type becomes the text "null" because Kotlin's
        // toString on a null String? returns that.
        position = intent.getIntExtra(Const.POSITION,0)
        typeRefresh = intent.getStringExtra("home_type").toString()

        // The double-bang makes a missing Const.ITEM extra throw NullPointerException, so callers
        // must always pass the parent comment.
        parent = intent.getParcelableExtra(Const.ITEM)!!
        type = intent.getIntExtra("type", RecommendBean.REAL_NAME_NEWS)
        mid = intent.getLongExtra("id",0)
        // initView runs before the presenter exists, but it only uses presenter inside click and
        // load-more listeners, which fire after this method has set the lateinit field.
        initView()
        presenter = CommentPresenter(this)
        // The first fetch uses mode "load", so its result arrives in rendChildView and replaces
        // the list.
        if(type == RecommendBean.TOPIC_DISCUSS){
            presenter.getLingoChildComment("load",parent)
        }else if(type == RecommendBean.ARTICLE){
            presenter.getArticleChildComment("load",parent)
        }else if( type == RecommendBean.REAL_NAME_NEWS){
            presenter.getMomentChildComment("load", parent)
        }


    }

    fun initView(){

        // Topic discussions reuse the saved publish identity; if none is saved they fall back to
        // the saved title with type 3 and store type 3. Every other type posts as the user's own
        // name and avatar with type 1. In the topic branch publishUrl stays unset until
        // rendIdentityView or setSelectorIdentity supplies it.
        if(type == RecommendBean.TOPIC_DISCUSS){
            identityName = SharePreUtils.getPublishIdentity()
            if(TextUtils.isEmpty(identityName)){
                identityName = SharePreUtils.getTitle()
                identType = 3
                SharePreUtils.setIdentityType(3)
            }else{
                identType = SharePreUtils.getIdentityType()
            }
        }else{
            identType = 1
            identityName = SharePreUtils.getUserName()
            publishUrl = SharePreUtils.getAvatar()
        }

       var headImage = binding.headImage
       var nameView = binding.nameView
       var commpanyView = binding.commpanyView
       var oneLevelView = binding.oneLevelView
       var timeView = binding.timeView
       var voteView = binding.voteView
        var numView = binding.numView
        var towLevelLayout = binding.towLevelLayout
        var closeView = binding.closeView
        voteView.setOnClickListener(this)
        closeView.setOnClickListener(this)

        // Starts from the size of the parent's embedded child list; rendChildView later overwrites
        // this with the size of the fetched list.
        numView.text = parent.child?.size.toString() + "条回复"

        // The embedded two-level preview is hidden because this screen lists the children in
        // recycleView instead.
        towLevelLayout.visibility = View.GONE

        // In topic discussions, identities are fetched first and rendIdentityView decides whether
        // to open the reply dialog or prompt for a profile; other types reply to the parent
        // directly.
        binding.bottom.bottomLayout.setOnClickListener {
            LogUtils.e("点击了")
            if(type == RecommendBean.TOPIC_DISCUSS){
                presenter.getIdentity(parent)
            }else{
                showReplyDialog(parent)
            }
        }

        // user_avatar is requested first and avatar second, so when both are non-empty avatar is
        // the last request issued for headImage.
        if(!TextUtils.isEmpty(parent.user_avatar)){
            GlideTool.loadBitmap(
                this, headImage, parent.user_avatar, 30f, 30f, R.mipmap.ic_small_head
            )
        }
        if(!TextUtils.isEmpty(parent.avatar)){
            parent.avatar?.let {
                GlideTool.loadBitmap(
                    this,
                    headImage,
                    it,
                    30f,
                    30f,
                    R.mipmap.ic_small_head
                )
            }
        }

        // Opens the person center page without an id for the owner's own comment, and with the
        // author's user_id otherwise.
        headImage.setOnClickListener {
            if (parent.is_owner) {
                gotoWebViewCenter(null)
            } else {
                gotoWebViewCenter(parent.user_id.toString())
            }
        }

        // Only null falls back to user_name; an empty nickname is still shown as is.
        if(parent.nickname == null){
            nameView.text= parent.user_name
        }else{
            nameView.text= parent.nickname
        }

        AppUiUtils.dealAuth(parent.verify_type, nameView)

        // title takes priority over user_company, and the line is hidden when the chosen text is
        // empty.
        if(!TextUtils.isEmpty(parent.title)){
            commpanyView.text= parent.title
        }else{
            commpanyView.text= parent.user_company
        }

        if(TextUtils.isEmpty(commpanyView.text.toString())){
            commpanyView.visibility =View.GONE
        }else{
            commpanyView.visibility =View.VISIBLE
        }

        oneLevelView.text= parent.content

        voteView.text=parent.vote_num.toString()
        if(parent.is_vote){
            voteView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_co_vote, 0)
        }else{
            voteView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_co_unvote, 0)
        }

        timeView.text= parent.create_at + " 回复"

        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.VERTICAL
        binding.recycleView.setLayoutManager(manager)

        // The adapter receives the content type plus the parent id and display name, which it can
        // use when rendering child rows.
        childAdapter = ChildCommentAdapter(this, R.layout.item_comment, type)

        childAdapter.setPid(parent.id)
        childAdapter.addParentName(nameView.text.toString())

        // In topic discussions the tapped child becomes the reply target via getIdentity(child);
        // for the other types the reply still targets the parent comment.
        childAdapter.setOnItemClickListener { adapter, view, position ->
            if(type == RecommendBean.TOPIC_DISCUSS){
                var child = adapter.data[position] as CommentBean
                presenter.getIdentity(child)
            }else{
                showReplyDialog(parent)
            }

        }

        // A long press opens the action sheet for that child, which offers delete or report
        // depending on ownership.
        childAdapter.setOnItemLongClickListener { adapter, view, position ->
            var child = childAdapter.data[position] as CommentBean
            showBottomCommentOp(child)
            false
        }

        // Pull-to-refresh is off and only load-more is used; "load_more" results are appended
        // through addChildList.
        binding.refreshLayout.setEnableRefresh(false)

        binding.refreshLayout.setOnLoadMoreListener { refreshLayout ->
            LogUtils.e("onLoadMoreRequested暂停显示")
            refreshChildComment("load_more")
        }

        binding.recycleView.setAdapter(childAdapter)


    }

    /**
     * Position -1 tells voteCommentSuccess that the header comment, not a list row, was voted on.
     */
    override fun onClick(v: View) {
        when(v.id){
            R.id.closeView->{
                finish()
            }
            R.id.voteView->{
                if(type == RecommendBean.TOPIC_DISCUSS){
                    presenter.voteLingoComment(parent,-1, type)
                }else if( type == RecommendBean.ARTICLE){
                    presenter.voteArticleComment(parent,-1, type)
                }else if( type == RecommendBean.REAL_NAME_NEWS){
                    presenter.voteMomentComment(parent,-1, type)
                }

            }

        }
    }

    /**
     * The single loading dialog is created once and reused, so showLoading and dismissLoading only
     * toggle its visibility.
     */
    override fun dismissLoading() {
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
    }

    override fun showLoading() {
        if (dialog == null) {
            dialog = DialogUtils.showLoading(this)
        } else {
            if(dialog !=null){
                dialog!!.show()
            }
        }
    }

    override fun showEmptyView() {

    }

    override fun showToast(message: String) {
        ToastUtils.show_middle(this, message, Toast.LENGTH_SHORT)
    }

    /**
     * The chosen identity is persisted only once a post succeeds. The list is then reloaded, a +1
     * HomeRefreshEvent is posted for the opener's row, and a web-list "add" event is sent carrying
     * the new comment's id.
     */
    override fun commentSuccess(result: CommentBean?, parent: CommentBean?) {
        if (result != null) {

            SharePreUtils.setPublishIdentity(identityName)
            SharePreUtils.setIdentityType(identType)


            if(commentDialog !=null){
                commentDialog!!.dismissHandle()
            }
            refreshChildComment("load")

            var event = HomeRefreshEvent(1, 0, position,typeRefresh)
            EventBus.getDefault().post(event)

            var params = UpdateWebParams(result.id, false, 1, 0, false)
            var eventH = UpdateWebListEvent(WebConfig.comment, WebConfig.add, params)
            EventBus.getDefault().post(eventH)
            sendRefresh()

        }
    }

    /**
     * A sticky post keeps the last CommentEvent in EventBus, so subscribers that register later
     * still receive it.
     */
    fun sendRefresh(){
        EventBus.getDefault().postSticky(CommentEvent())
    }

    /**
     * mode "load" replaces the list through rendChildView, while "load_more" appends through
     * addChildList.
     */
    private fun refreshChildComment(mode: String) {
        if(type == RecommendBean.TOPIC_DISCUSS){
           presenter.getLingoChildComment(mode, parent)
        }else if( type == RecommendBean.ARTICLE){
            presenter.getArticleChildComment(mode, parent)
        }else if( type == RecommendBean.REAL_NAME_NEWS){
            presenter.getMomentChildComment(mode, parent)
        }

    }

    /**
     * The whole list is replaced and the header count becomes the fetched size. Load-more is
     * disabled on an empty result, marked finished when fewer than page_size rows came back (7
     * rows with page_size 20 means no more), and re-enabled on a full page.
     */
    override fun rendChildView(item: CommentBean?, result: CommentResult?) {
        if (result != null) {
            binding.numView.text = result.list.size.toString() + "条回复"
            childAdapter.setNewData(result.list)
            binding.refreshLayout.finishRefresh()

            if(result.list.size ==0){
                binding.refreshLayout.finishLoadMore()
                binding.refreshLayout.setEnableLoadMore(false)
            }else if(result.list.size< result.page_size) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()

            }else{
                binding.refreshLayout.setEnableLoadMore(true)
            }
        }
    }

    /**
     * Posts a -1 HomeRefreshEvent, broadcasts the delete status only when commentId was recorded,
     * clears commentId, and reloads the list from the first page.
     */
    override fun deleteCommentSuccess(id: Long) {
        var event = HomeRefreshEvent(-1, 0, position,typeRefresh)
        EventBus.getDefault().post(event)

        if (commentId > 0) {
            var params = UpdateWebParams(commentId, false, 0, 0, true)
            var updateVote =
                UpdateWebListEvent(WebConfig.comment, WebConfig.updateDeleteStatus, params)
            EventBus.getDefault().post(updateVote)
            commentId = 0
        }
        sendRefresh()
        if(type == RecommendBean.TOPIC_DISCUSS){
           presenter.getLingoChildComment("load", parent)
        }else if( type == RecommendBean.ARTICLE){
            presenter.getArticleChildComment("load", parent)
        }else if( type == RecommendBean.REAL_NAME_NEWS){
            presenter.getMomentChildComment("load", parent)
        }

    }

    /**
     * Picks the identity whose type equals identType; if several match, the last one wins. If none
     * matches, the first entry is used with its auth_type. Example: identType 0 becomes 3, and
     * with types [1, 3] the second entry is chosen. An empty or null result opens the profile
     * prompt instead of the reply dialog.
     */
    override fun rendIdentityView(result: IdentityResult?, item: CommentBean?) {
        if(identType == 0){
            identType = 3
        }
        if (result != null && result.list.size > 0) {
            var isHadpublishType = false
            for (i in 0 until result.list.size) {
                if (result.list.get(i).type == identType) {
                    identityName = result.list.get(i).content
                    publishUrl = result.list.get(i).avatar
                    isHadpublishType = true
                    SharePreUtils.setPublishIdentity(identityName)
                    SharePreUtils.setIdentityType(identType)
                }
            }
            if (!isHadpublishType) {
                identityName = result.list.get(0).content
                publishUrl = result.list.get(0).avatar
                identType = result.list.get(0).auth_type
                SharePreUtils.setIdentityType(identType)
                SharePreUtils.setPublishIdentity(identityName)
            }

            showReplyDialog(item)
        } else {
           showBottomDialog()
        }

    }

    /**
     * Prompts the user to fill in a profile, opening the education page when getUserIdentityType
     * is 1 and the work page otherwise.
     */
    fun showBottomDialog(){
        var contentView = View.inflate(this, R.layout.dialog_publish_bottom, null)
        var bottomDialog = DialogUtils.showBottomDialog(this, contentView, true)
        bottomDialog!!.show()
        val goView=  contentView.findViewById<View>(R.id.goView)
        val cancelView=  contentView.findViewById<View>(R.id.cancelView)
        goView.setOnClickListener {
            if (SharePreUtils.getUserIdentityType()==1){
                BaseWebActivity.lauch(this, "", RetrofitConfig.CENTER_EDU_EXPERIENCE, "")
            }else{
                BaseWebActivity.lauch(this, "", RetrofitConfig.CENTER_WORK_EXPERIENCE, "")
            }
            bottomDialog.dismiss()
        }
        cancelView.setOnClickListener { bottomDialog.dismiss() }
        bottomDialog.show()
    }

    /**
     * For position -1 the header is updated in place; when called from onClick, item is parent
     * itself, so toggling parent.is_vote and adjusting item.vote_num act on the same object.
     * Otherwise the child row is toggled (is_vote false and 5 votes becomes true and 6) and
     * redrawn. Both branches broadcast an updateVote event.
     */
    override fun voteCommentSuccess(bean: VoteBean?, item: CommentBean, position: Int, commentType: Int) {
        sendRefresh()
        if (position == -1) {
            parent.is_vote = !parent.is_vote
            if(parent.is_vote){
                item.vote_num = item.vote_num +1
            }else{
                item.vote_num = item.vote_num -1
            }
            binding.voteView.text = item.vote_num.toString()
            if(item.is_vote){
                binding.voteView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_co_vote, 0)
            }else{
                binding.voteView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_co_unvote, 0)
            }

            var params = UpdateWebParams(parent.id, parent.is_vote, 0, parent.vote_num, false)
            var updateVote = UpdateWebListEvent(WebConfig.comment, WebConfig.updateVote, params)
            EventBus.getDefault().post(updateVote)

        } else {
            item.is_vote = !item.is_vote
            if(item.is_vote){
                item.vote_num = item.vote_num +1
            }else{
                item.vote_num = item.vote_num -1
            }
            var params = UpdateWebParams(item.id, item.is_vote, 0, item.vote_num, false)
            var updateVote = UpdateWebListEvent(WebConfig.comment, WebConfig.updateVote, params)
            EventBus.getDefault().post(updateVote)
            childAdapter.notifyItemChanged(position)
        }
    }

    /**
     * Called with the uploaded image URL; it completes the post using the params that
     * onClickPublish already filled, and topic replies also take the saved identity type.
     */
    override fun aliSuccess(s: String, parent: CommentBean?) {
        params.img_url = s
        if(type == RecommendBean.REAL_NAME_NEWS){
            presenter.commentMoment(params, parent)
        }else if(type == RecommendBean.TOPIC_DISCUSS){
            params.type = SharePreUtils.getIdentityType()
            presenter.commentLingo(params, parent)
        }else if(type == RecommendBean.ARTICLE){
            presenter.commentArticle(params, parent)
        }
    }

    /**
     * The presenter uses this callback to close the screen.
     */
    override fun nothing() {
        finish()
    }

    /**
     * A null result only marks load-more as finished; otherwise the rows are appended, and a page
     * shorter than page_size also marks no more data.
     */
    override fun addChildList(result: CommentResult?) {
        if(childAdapter ==null){
            return
        }

        if (result == null) {
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        } else {
            childAdapter.addData(result.list)
            binding.refreshLayout.finishLoadMore()
            if(result.list.size< result.page_size) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            }

        }
    }


    /**
     * Records commentId before deleting so deleteCommentSuccess can broadcast the delete status
     * for this id.
     */
    override fun detelteChildComment(item: CommentBean) {
        commentId = item.id
        if(type == RecommendBean.REAL_NAME_NEWS){
            presenter.deleteMomentComment(item.id)
        }else if(type == RecommendBean.TOPIC_DISCUSS){
            presenter.deleteLingoComment(item.id)
        }else if(type == RecommendBean.ARTICLE){
            presenter.deleteArticleComment(item.id)
        }
    }

    /**
     * params starts empty for each dialog, but mImages and imageList are kept, so images picked
     * earlier are still sent unless a new pick replaces them.
     */
    private fun showReplyDialog(item: CommentBean?) {
        params = CommentParam()
        LogUtils.e(TAG, "点击了")
        var convertView: View? = LayoutInflater.from(this)
            .inflate(R.layout.dialog_bottom_lingo_reply, null)
        // The lingo layout is inflated first and kept only for topic discussions; moments and
        // articles swap in dialog_bottom_reply.
        if (type == RecommendBean.REAL_NAME_NEWS || type ==RecommendBean.ARTICLE){
            convertView =  LayoutInflater.from(this).inflate(R.layout.dialog_bottom_reply, null)
        }
        var topView = convertView!!.findViewById<View>(R.id.top)
        replyHeadView = convertView!!.findViewById<ImageView>(R.id.headImage)
        replyHeadView?.let {
            GlideTool.loadBitmap(this, it, publishUrl, 32f, 32f, R.mipmap.ic_small_head)
        }

        replyImageView =  convertView!!.findViewById<MyGridView>(R.id.replyGridView)
        replyImageAdapter = MyGridViewAdapter(this, ArrayList<String>())
        if(replyImageView != null){
            replyImageView!!.setAdapter(replyImageAdapter)
        }

        idenView = convertView!!.findViewById<TextView>(R.id.commpanyView)
        contentView =  convertView!!.findViewById<EditText>(R.id.contentView)
        // Only topic discussions can change identity: the selector opens at half the screen height
        // and receives the identity currently shown as "id"; setSelectorIdentity updates this same
        // idenView and head image.
        if (type ==RecommendBean.TOPIC_DISCUSS &&topView != null) {
            topView.setOnClickListener {
                KeyboardUtil.hideInput(contentView, this)
                var selectorIdentityFragment = SelectorIdentityFragment.newInstance()
                var b = Bundle()
                b.putString("id",idenView?.text.toString())
                val height = ScreenUtil.getScreenHeight(this) / 2
                LogUtils.e("半屏高度=$height")
                b.putInt("height", height)
                b.putInt("type",1)
                selectorIdentityFragment.arguments = b
                selectorIdentityFragment.show(supportFragmentManager, "commpany")
            }
        }

        var publishView = convertView!!.findViewById<PublishView>(R.id.publishLayout)
        // Picture and video entries on the publish bar are hidden; pictures are added through the
        // grid's add tile instead.
        publishView.setPicvisibility(View.GONE)
        publishView.setVideovisibility(View.GONE)

        idenView?.text = identityName

        // The hint names the reply target, using user_name when the nickname is empty.
        if(item != null){
            if (TextUtils.isEmpty(item.nickname)) {
                contentView?.setHint("回复" + item.user_name)
            } else {
                contentView?.setHint("回复" + item.nickname )
            }
        }


        contentView?.addTextChangedListener(ReplyTextWatcher(publishView))


        // Positions beyond the picked paths open the picture source sheet.
        replyImageView?.setOnItemClickListener { parent, view, position, id ->
            if (position < mImages.size) {//点击的当前图片
                var imsges = ArrayList<Image>()
                imsges.add(Image( mImages[position], 0,"", "", null))
            } else { //点击加号增加图片
               showSelectPicDialog()
            }
        }

        publishView.setActivity(this)
        publishView.setLinkViewVisibility(View.GONE)
        publishView.setPublishOnClickListener(object :PublishView.PublishOnClickListener{
            override fun onClickTopic() {
            }

            override fun onClickFace() {
            }

            override fun onClickPic() {
                KeyboardUtil.hideInput(contentView, this@AllRelpyActivity)
                showSelectPicDialog()

            }

            override fun onClickVideo() {
            }

            override fun onClickLink() {
            }

            // Fills content, the per-type target id, the nickname and p_id, then either uploads
            // the picked image or posts right away.
            override fun onClickPublish() {
                KeyboardUtil.hideInput(contentView, this@AllRelpyActivity)

                params.content = contentView?.text.toString()
                if(type == RecommendBean.REAL_NAME_NEWS){
                    params.moment_id = mid
                    if (item != null) {
                        params.p_id = item.id
                    }
                }else if(type ==RecommendBean.TOPIC_DISCUSS){
                    params.lingo_id = mid
                    params.nickname = idenView?.text.toString()
                    if (item != null) {
                        params.p_id = item.id
                    }
                }else if(type ==RecommendBean.ARTICLE){
                    params.article_id = mid
                    if (item != null) {
                        params.p_id = item.id
                    }

                }

                // Runs for every type, so moment and article replies also carry the idenView text
                // and the target's p_id.
                params.nickname = idenView?.text.toString()
                if (item != null) {
                    params.p_id = item.id
                }

                // Each image is uploaded separately with its FileUtil type; for this path the
                // comment itself is posted from aliSuccess, once the uploaded URL comes back.
                if (imageList != null && imageList.size > 0) {
                        for (i in 0 until imageList.size) {
                        var imageUrl = imageList.get(i).path
                        var file = File(imageList.get(i).path)
                        var type = FileUtil.getFileType(imageUrl)
                        LogUtils.e("图片类型= $type")
                        presenter.uploadPic(type, file, item)
                    }
                }else{

                    if(type == RecommendBean.REAL_NAME_NEWS){
                        presenter.commentMoment(params,item)
                    }else if(type== RecommendBean.TOPIC_DISCUSS){
                        params.type = SharePreUtils.getIdentityType()
                        presenter.commentLingo(params, item)
                    }else if(type ==  RecommendBean.ARTICLE){
                        presenter.commentArticle(params, item)
                    }

                }

            }
        })

        // The dialog takes half the screen height; focus and the soft keyboard are requested after
        // it is shown, so the user can type at once.
        val height = ScreenUtil.getScreenHeight(this) / 2
        commentDialog  = DialogUtils.showBottomMyDialog(this, convertView, height, true)
        if(commentDialog != null){
            commentDialog!!.show()
        }

        contentView?.setFocusableInTouchMode(true)
        contentView?.setFocusable(true)
        contentView?.requestFocus()
        KeyboardUtil.showInput(this, contentView)



    }

    /**
     * The sheet is kept in bottomDialog so the camera, album and cancel handlers can all dismiss
     * it.
     */
    private fun showSelectPicDialog() {
        var view1 = View.inflate(this, R.layout.dialog_bottom_camera, null)
        var cameraView = view1.findViewById<TextView>(R.id.camera_view)
        var albumView = view1.findViewById<TextView>(R.id.album_view)
        var cancelView = view1.findViewById<TextView>(R.id.cancel_view)
        cameraView.setOnClickListener {
            openCamera()
            if (bottomDialog != null) {
                bottomDialog!!.dismiss()
            }
        }
        albumView.setOnClickListener {
            // The selection limit is 1 minus the images already held: 0 picked allows 1, 1 picked
            // allows 0, matching the grid's single tile.
            ImageSelector.builder()
                .useCamera(true)
                .setSingle(false)
                .canPreview(true)
                .setMaxSelectCount(1 - mImages.size)
                .start(activityLauncher, this, 100)
            if (bottomDialog != null) {
                bottomDialog!!.dismiss()
            }
        }
        cancelView.setOnClickListener {
            if (bottomDialog != null) {
                bottomDialog!!.dismiss()
            }
        }
        bottomDialog = DialogUtils.showBottomSheetDialog(this, view1, true)
        if(bottomDialog !=null){
            bottomDialog!!.show()
        }

    }

    /**
     * One launcher serves both the album picker and the camera. It is created as a property so it
     * is registered before the activity starts, which the Activity Result API requires. Each
     * result clears both image lists first, so a new pick replaces the old one.
     */
    private val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult? ->
        imageList = ArrayList<Image>()
        mImages = ArrayList<String>()
        val data = result!!.data
        val resultCode = result.resultCode
        LogUtils.e("------result = " + resultCode + "-----")
        // An OK result with data is read as an album pick whose paths come under "select_result".
        if (resultCode == Activity.RESULT_OK && data != null) {
            LogUtils.e("-----------")
            var paths =
                data.getStringArrayListExtra("select_result")
            if (paths != null) {
                LogUtils.e("-----images---")
                for (i in 0 until paths.size) {
                    mImages.add(paths[i])
                    var img = Image(paths[i], 0, null, null, null)
                    imageList.add(img)
                    LogUtils.e(paths[i])
                }
            }
            replyImageAdapter.setList(mImages)
            replyImageAdapter.notifyDataSetChanged()

        } else {

            // Any other result is read as a camera capture: on Android N and later the path comes
            // from cameraSavePath, and earlier it comes from uri. The photo is added only if the
            // file exists. Any exception, such as a null bitmap when decoding fails, is swallowed
            // and leaves the lists empty.
            try {
                val path: String?
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    //适配android 7.0
                    path = cameraSavePath.toString()
                    uri = Uri.fromFile(cameraSavePath)
                } else {
                    path = uri!!.encodedPath
                }

                val bitmap = BitmapFactory.decodeFile(path)
                LogUtils.e(bitmap.width.toString() + "--" + bitmap.height)
                val cameraFile = File(path)
                if (cameraFile.exists()) {
                    if (path != null) {
                        mImages.add(path)
                    }
                    var img = Image(path, 0, null, null, null)
                    imageList.add(img)
                    replyImageAdapter.setList(mImages)
                    replyImageAdapter.notifyDataSetChanged()
                } else {
                    LogUtils.e("文件不存在")
                }
            } catch (e: Exception) {

            }
        }
    }

    /**
     * The photo file goes into the app's private Pictures directory, named by the current time in
     * milliseconds. From Android N a FileProvider content URI with a read grant replaces the file
     * URI, and EXTRA_OUTPUT tells the camera to write the full image there.
     */
    private fun openCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE) //调用照相机
        var storageState = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        cameraSavePath = File( storageState?.path + "/" +  System.currentTimeMillis() + ".jpg")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = GreenFileProvider.getUriForFile(
                this,
                "com.zalratix.nest.provider",
                cameraSavePath!!
            )
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } else {
            uri = Uri.fromFile(cameraSavePath)
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
        activityLauncher.launch(intent)
    }
    /**
     * Grid adapter for the reply dialog's picked images; getCount is 0 when the list is empty and
     * 1 otherwise, so at most one tile is ever shown.
     */
    inner class MyGridViewAdapter : BaseAdapter {

       private var mContext: Context? = null
       private var mList: ArrayList<String>? = null

        constructor(context: Context, list: ArrayList<String>){
            mContext = context
            mList = list
        }
        override fun getCount(): Int {
            return  if (mList == null || mList!!.size == 0) 0 else 1
        }

        override fun getItem(position: Int): Any {
            return mList!!.get(position)
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * Reuses convertView when given. The delete listener is bound to this position, and the
         * image is loaded only when the position has a path.
         */
        override fun getView( position: Int, convertView: View?, parent: ViewGroup): View {
            var convertView = convertView
            if (null == convertView) {
                convertView = LayoutInflater.from(this@AllRelpyActivity).inflate(R.layout.grid_item_detail, null)
            }
            val picView = convertView?.findViewById<RoundImageView>(R.id.pic_iv)
            picView?.setRadius(ScreenUtil.dip2px(4F))
            picView?.setTop_left(true)
            picView?.setTop_right(true)
            picView?.setBottom_left(true)
            picView?.setBottom_right(true)
            val deleteView = convertView!!.findViewById<ImageView>(R.id.delete)
            deleteView.setOnClickListener(GridItemDeleteListener(this, position))
            if (position < mList!!.size) {
                deleteView.setVisibility(View.VISIBLE)
                val path =  mList!!.get(position)
                LogUtils.e("图片路径$path")
                Glide.with(mContext!!).load(path).into(picView as ImageView)
                picView.setScaleType(ImageView.ScaleType.CENTER)
            }
            return convertView
        }
       /**
        * Only swaps the list reference; callers must call notifyDataSetChanged afterwards, as the
        * launcher callback does.
        */
       fun setList(images:ArrayList<String>){
           mList = images
        }

    }

    /**
     * The header text prefers user_name and falls back to nickname. Owners see delete and its
     * divider, others see report and its divider.
     */
    fun showBottomCommentOp(item: CommentBean) {
        var contentView = View.inflate(this, R.layout.dialog_bottom_comment_op, null)
        var dialog = DialogUtils.showBottomDialog(this, contentView, true)
        val deleteView = contentView.findViewById<View>(R.id.deleteView)
        var replyView = contentView.findViewById<View>(R.id.replyView)
        val shareView = contentView.findViewById<View>(R.id.shareView)
        val copyView = contentView.findViewById<View>(R.id.copyView)
        val reportView = contentView.findViewById<View>(R.id.reportView)
        val reportLine = contentView.findViewById<View>(R.id.reportLine)
        val deleteLine = contentView.findViewById<View>(R.id.deleteLine)
        val cancelView = contentView.findViewById<View>(R.id.cancelView)
        val childView = contentView.findViewById<TextView>(R.id.childView)

        var nickName = item.user_name
        if (TextUtils.isEmpty(nickName)) {
            nickName = item.nickname
        }
        childView.visibility = View.VISIBLE
        childView.text = nickName + ": " + item.content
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

        // commentId must be set before the presenter call so deleteCommentSuccess can broadcast
        // the delete status for this id.
        deleteView.setOnClickListener {
            commentId = item.id
            if(type ==RecommendBean.TOPIC_DISCUSS){
                presenter.deleteLingoComment(item.id )
            }else if(type == RecommendBean.REAL_NAME_NEWS){
                presenter.deleteMomentComment(item.id)
            }else if(type ==RecommendBean.ARTICLE){
                presenter.deleteArticleComment(item.id)
            }
            dialog!!.dismiss()
        }
        // The sheet closes first; topic discussions then resolve identity for this child, while
        // other types reply to the parent.
        replyView.setOnClickListener {
            dialog!!.dismiss()
            if(type ==RecommendBean.TOPIC_DISCUSS){
                presenter.getIdentity(item)
            }else{
                showReplyDialog(parent)
            }

        }
        shareView.setOnClickListener(CommentOpShareListener(dialog))
        copyView.setOnClickListener {
            copy(item.content)
            dialog!!.dismiss()
        }
        // Each content type passes its own numeric code as the report type, alongside the comment
        // id.
        reportView.setOnClickListener {
            if(type == RecommendBean.TOPIC_DISCUSS){
                gotoWebView(item.id,8)
            }else if(type == RecommendBean.REAL_NAME_NEWS){
                gotoWebView(item.id,9)
            }else if(type ==RecommendBean.ARTICLE){
                gotoWebView(item.id,10)
            }

            dialog!!.dismiss()
        }
        cancelView.setOnClickListener(CommentOpCancelListener(dialog))
        dialog!!.show()
    }


    /**
     * Builds the report page URL from query parameters, e.g. id 42 and type 9 give REPORT_URL +
     * "?id=42&type=9".
     */
    fun gotoWebView(id: Long, type: Int) {
        BaseWebActivity.lauch(this, "举报", RetrofitConfig.REPORT_URL + "?id=" +id+"&type=" + type, "举报")

    }

    //实现文本复制功能
    fun copy(content: String?) {
        // Null or empty content returns without touching the clipboard or showing the toast.
        if (TextUtils.isEmpty(content)) {
            return
        }
        // 得到剪贴板管理器
        val cmb = this.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Label", content)
        cmb.setPrimaryClip(clip)
        ToastUtils.show_middle(this, "复制成功", Toast.LENGTH_SHORT)
    }

    /**
     * Fetches with mode "load" for the given comment, so the result replaces the whole list
     * through rendChildView.
     */
    fun getChildReply(item: CommentBean) {
        if(type == RecommendBean.TOPIC_DISCUSS){
            presenter.getLingoChildComment("load", item)
        }else if( type == RecommendBean.ARTICLE){
            presenter.getArticleChildComment("load", item)
        }else if( type == RecommendBean.REAL_NAME_NEWS){
            presenter.getMomentChildComment("load", item)
        }
    }

    /**
     * Passes position and commentType through unchanged so voteCommentSuccess can find the row;
     * position -1 is reserved for the header.
     */
    fun voteComment(item: CommentBean, position: Int, commentType: Int) {
        if(type == RecommendBean.TOPIC_DISCUSS){
            presenter.voteLingoComment(item,position, commentType)
        }else if( type == RecommendBean.ARTICLE){
            presenter.voteArticleComment(item,position, commentType)
        }else if( type == RecommendBean.REAL_NAME_NEWS){
            presenter.voteMomentComment(item,position, commentType)
        }
    }

    /**
     * After finishing, the status bar is made transparent and only an exit animation plays, with
     * no enter animation.
     */
    override fun finish() {
        super.finish()
        val window = getWindow()
        window.setStatusBarColor(resources.getColor(R.color.transparent))
        overridePendingTransition(0, R.anim.out_activity)
    }

    override fun getStatusBarColor(): Int {
        return R.color.tran_green
    }

    override fun analysisName(): String {
        return "全部回复页"
    }

    /**
     * The chosen identity is applied and persisted at once, before any post, and the dialog's head
     * image is reloaded from the new avatar.
     */
    fun setSelectorIdentity(identity: IdentityBean) {
        idenView?.text = identity.content
        identityName = identity.content
        identType = identity.type
        SharePreUtils.setIdentityType(identType)
        SharePreUtils.setPublishIdentity(identityName)
        publishUrl = identity.avatar
        replyHeadView?.let {
            GlideTool.loadBitmap(this,it,publishUrl,32f,32f,R.mipmap.ic_small_head)
        }

    }
    /**
     * A null or empty id opens the viewer's own center; otherwise the id is appended as a query
     * parameter.
     */
    fun gotoWebViewCenter(id: String?) {
        if (TextUtils.isEmpty(id)) {
            BaseWebCenterActivity.lauch(this, "", RetrofitConfig.PERSON_CENTER, "center")
        } else {
            BaseWebCenterActivity.lauch(this, "", RetrofitConfig.PERSON_CENTER + "?id=" + id, "center")
        }
    }
}
