/*
 * Binds comment rows for a reply list into two layouts chosen by each row's view type. convert()
 * sends type 0 rows (replies to a parent comment) to dealChildComment and type 1 rows (comments on
 * the post) to dealMainComment. The adapter state that shapes the output is the display mode
 * `type`, the pid set through setPid and the flag set through addParentName. Set these before rows
 * are bound or refreshed, because binding reads them each time. Taps and long presses call back
 * into the owning AllReplyFragment to vote, open the reply options sheet or load more replies.
 */
package com.zalratix.nest.home.adapter

import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalratix.nest.R
import com.zalratix.nest.home.AllReplyFragment
import com.zalratix.nest.home.bean.CommentBean
import com.zalratix.nest.utils.AppUiUtils
import com.zalratix.nest.utils.GlideTool
import com.zalratix.nest.utils.ImagePreviewUtils
import com.zalratix.nest.utils.gotoWebViewCenter
import com.zalratix.nest.widget.MyGridView
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.ScreenUtil

class ChildCommentFragmentAdapter(activity: AllReplyFragment, list: ArrayList<CommentBean>, type: Int) : BaseMultiItemQuickAdapter<CommentBean, BaseViewHolder>(list) {
    var type: Int = 0 //1 显示姓名+职位 0显示昵称+身份

    /**
     * The owning fragment receives the vote, long-press and more-replies callbacks. It also
     * supplies the host activity for image preview.
     */
    var activity: AllReplyFragment
    /**
     * Only null versus non-null is ever checked. While it is null, the "回复 name：" prefix is never
     * shown.
     */
    var parentName: String? = null

    fun setPid(pid: Long) {
        mPid = pid
    }

    /**
     * Compared with each reply's p_id. A reply whose p_id equals this value shows its content
     * without a "回复" prefix.
     */
    private var mPid: Long  = 0L

    init {
        // The constructor argument replaces the default of 0. The same value is also passed to
        // voteComment.
        this.type = type
        this.activity = activity
        addItemType(0, R.layout.item_comment)
        addItemType(1, R.layout.item_main_comment)
    }

    override fun convert(helper: BaseViewHolder, item: CommentBean) {
        // Any view type other than 0 or 1 leaves the row unbound.
        when (helper.itemViewType) {
            0 -> {//对父评论的评论
                dealChildComment(helper, item)
            }
            1 -> {//对动态的评论
                dealMainComment(helper,item)
            }
        }
    }

    private fun dealMainComment(helper: BaseViewHolder, item: CommentBean) {
        //头像
        var imageHead = helper.getView<ImageView>(R.id.headImage)
        // Your own comment opens the centre page with a null id, while others open it with their
        // user_id.
        imageHead.setOnClickListener {
            if (item.is_owner){
                gotoWebViewCenter(mContext, null)
            } else {
                gotoWebViewCenter(mContext, item.user_id.toString())
            }
        }
        //姓名
        var nameView = helper.getView<TextView>(R.id.nameView)
        //公司
        var companyView = helper.getView<TextView>(R.id.commpanyView)
        //内容
        var oneLevelView = helper.getView<TextView>(R.id.oneLevelView)
        //时间
        var timeView = helper.getView<TextView>(R.id.timeView)
        //赞
        var voteView = helper.getView<TextView>(R.id.voteView)
        voteView.setOnClickListener {
            // adapterPosition is read when the tap happens, so it reflects the row's current
            // position in the list.
            activity.voteComment(item, helper.adapterPosition,type)
        }
        val towLevelLayout = helper.getView<View>(R.id.towLevelLayout)
        towLevelLayout.visibility = View.GONE
        if (!TextUtils.isEmpty(item.user_avatar)) {
            GlideTool.loadBitmap(mContext, imageHead, item.user_avatar, 30f, 30f, R.mipmap.ic_small_head)
        }
        // When both fields are set, avatar wins because it is loaded into the same ImageView last.
        if (!TextUtils.isEmpty(item.avatar)) {
            GlideTool.loadBitmap(mContext, imageHead, item.avatar, 30f, 30f, R.mipmap.ic_small_head)
        }
        if (TextUtils.isEmpty(item!!.nickname)) {
            val name = item.user_name
            nameView.text = name
        } else {
            nameView.text = item.nickname
        }
        companyView.text = (item.company ?: "") + (item.title ?: "")
        AppUiUtils.dealAuth(item.verify_type, companyView)
        // The empty check runs after dealAuth, so any text dealAuth sets on the view counts toward
        // keeping it visible.
        if (TextUtils.isEmpty(companyView.text.toString())) {
            companyView.visibility = View.GONE
        } else {
            companyView.visibility = View.VISIBLE
        }
        oneLevelView.text = item.content
        voteView.setText(item.vote_num.toString())
        if (item.is_vote) {
            voteView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_co_vote, 0);
            voteView.setTextColor(mContext.getColor(R.color.green))
        } else {
            voteView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_co_unvote, 0);
            voteView.setTextColor(mContext.getColor(R.color.color_333333))
        }
        timeView.text = item.create_at + " 回复"
    }

    private fun dealChildComment(helper: BaseViewHolder, item: CommentBean) {
        LogUtils.e("执行了")
        //头像
        var imageHead = helper.getView<ImageView>(R.id.headImage)
        imageHead.setOnClickListener {
            // In mode 1 the profile opens only for real-name users. In mode 0 every avatar tap
            // opens it.
            if (type == 1) {
                //实名开启才让打开个人中心
                if (item.is_real) {
                    if (item.is_owner){
                        gotoWebViewCenter(mContext, "")
                    } else {
                        gotoWebViewCenter(mContext, item.user_id.toString())
                    }
                }
            } else {
                if (item.is_owner){
                    gotoWebViewCenter(mContext, "")
                } else {
                    gotoWebViewCenter(mContext, item.user_id.toString())
                }
            }
        }
        var gridView = helper.getView<MyGridView>(R.id.gridView)
        // A recycled row keeps its old grid, so it must be hidden explicitly when this comment has
        // no images.
        if (item.img_url.isNullOrEmpty()) {
            gridView.visibility = View.GONE
        } else {
            gridView.visibility = View.VISIBLE
            val childrens = item.getImgList()
            val adapter = DetailGridViewAdapter(mContext, childrens)
            adapter.totalCount = childrens.size
            gridView.adapter = adapter
            gridView.setOnItemClickListener { parent, view, position, id ->
                ImagePreviewUtils.showImage(activity.getActivity()!!, childrens, position)
            }
        }
        if (!TextUtils.isEmpty(item.user_avatar)) {
            GlideTool.loadBitmap(mContext, imageHead, item.user_avatar, 32f, 32f, R.mipmap.ic_small_head)
        }
        if (!TextUtils.isEmpty(item.avatar)) {
            GlideTool.loadBitmap(mContext, imageHead, item.avatar, 32f, 32f, R.mipmap.ic_small_head)
        }
        ///昵称
        val lingoNameView = helper.getView<TextView>(R.id.lingoNameView)
        val momentView = helper.getView<View>(R.id.momentView)
        if (type == 1) {
            val nameView = helper.getView<TextView>(R.id.nameView)
            val companyView = helper.getView<TextView>(R.id.commpanyView)
            val dymic = (item.company ?: "") + (item.title ?: "")
            // "nullnull" appears when both company and title hold the literal text "null". In that
            // case the row falls back to nickname only, shown in lingoNameView.
            if (TextUtils.isEmpty(dymic) || dymic == "nullnull") {
                lingoNameView.visibility = View.VISIBLE
                momentView.visibility = View.GONE
                lingoNameView.text = item.nickname
                AppUiUtils.dealAuth(item.verify_type, lingoNameView)
            } else {
                lingoNameView.visibility = View.GONE
                momentView.visibility = View.VISIBLE
                nameView.text = item.nickname
                companyView.text = dymic
                AppUiUtils.dealAuth(item.verify_type, companyView)
            }
        } else {
            lingoNameView.visibility = View.GONE
            momentView.visibility = View.VISIBLE
            val nameView = helper.getView<TextView>(R.id.nameView)
            val name = item.user_name
            if (TextUtils.isEmpty(name)) {
                nameView.text = item.nickname
            } else {
                nameView.text = name
            }
            val companyView = helper.getView<TextView>(R.id.commpanyView)
            companyView.text = (item.company ?: "") + (item.title ?: "")
            AppUiUtils.dealAuth(item.verify_type, companyView)
        }
        //一级内容
        val oneLevelView = helper.getView<TextView>(R.id.oneLevelView)
        // The parent's nickname is used first, then the parent's user_name as a fallback.
        var pName = item.p_nickname
        if (pName.isNullOrEmpty()) {
            pName = item.p_user_name
        }
        if (parentName == null) {
            pName = ""
        }
        // Example: with mPid=10, parentName set, p_id=25 and p_nickname "Li", the content gets a
        // grey "回复Li：" prefix. If p_id were 10, the row shows plain content.
        if (!TextUtils.isEmpty(pName) && mPid != item.p_id) {
            // Builds a grey prefix and black content as HTML. Html.fromHtml then turns it into
            // styled text.
            oneLevelView.text = Html.fromHtml("<font color= '#AAAAAA' size'=${ScreenUtil.dip2px(12f)}'>回复" + pName + "：</font><font color= '#000000' size'=${ScreenUtil.dip2px(14f)}'>" + item.content + "</font>")
        } else {
            oneLevelView.text = item.content
        }
        //赞
        val voteView = helper.getView<TextView>(R.id.voteView)
        voteView.setText(item.vote_num.toString())
        if (item.is_vote) {
            voteView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_co_vote, 0);
            voteView.setTextColor(mContext.getColor(R.color.green))
        } else {
            voteView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_co_unvote, 0);
            voteView.setTextColor(mContext.getColor(R.color.color_333333))
        }
        //时间
        val timeView = helper.getView<TextView>(R.id.timeView)
        // A server value of "0分钟前" is shown as "刚刚" instead.
        if (item.create_at == "0分钟前") {
            timeView.text = "刚刚 回复"
        } else {
            timeView.text = item.create_at + " 回复"
        }
        val towLevelLayout = helper.getView<View>(R.id.towLevelLayout)
        val towLevelView = helper.getView<TextView>(R.id.towLevelView)
        val moreView = helper.getView<TextView>(R.id.moreView)
        val towNameNameView = helper.getView<TextView>(R.id.towNameName)
        // Only the first child reply is previewed inside the row.
        if (item.child != null && item.child!!.size > 0) {
            towLevelLayout.visibility = View.VISIBLE
            towLevelView.text = item.child!![0].content
            if (TextUtils.isEmpty(item.child!![0].nickname)) {
                towNameNameView.text = item.child!![0].user_name + ":"
            } else {
                towNameNameView.text = item.child!![0].nickname + ":"
            }
            //展示进入二级评论去按钮
            if (item.comment_num > 1) {
                moreView.visibility = View.VISIBLE
                moreView.text = "查看全部" + item.comment_num + "条回复"
                // Clearing the listener stops a recycled row from keeping a long-press handler
                // left over from an earlier binding.
                towLevelLayout.setOnLongClickListener(null)
            } else {
                moreView.visibility = View.GONE
                towLevelLayout.setOnLongClickListener {
                    LogUtils.e("点击了长按")
                    // layoutPosition, the row's position in the current layout, is passed along
                    // with the child reply.
                    activity.showBottomCommentOp(item.child!![0], helper.layoutPosition)
                    // Returning false reports the long press as not consumed.
                    return@setOnLongClickListener false
                }
            }
        } else {
            towLevelLayout.visibility = View.GONE
        }
        voteView.setOnClickListener { activity.voteComment(item, helper.adapterPosition,type) }
        // The full parent item is passed so the fragment can load all of its replies.
        moreView.setOnClickListener { activity.getChildReply(item) }
    }


    fun addParentName(name: String) {
        // Any non-null name turns on the reply prefix. The stored text itself is never read.
        parentName = name
    }


}
