/*
 * Binds one CommentBean reply row in a BaseQuickAdapter list and sends user actions back to the
 * owning AllRelpyActivity. convert fills the avatar, image grid, name block, reply text, vote
 * count, time and an optional preview of the first nested reply, picking field sets and visibility
 * by the type given at construction. setPid and addParentName should be called before rows are
 * bound, because convert reads mPid and the parentName field to decide whether reply text gets a
 * reply-to prefix. Taps on the avatar, vote and "more" views, and long-press on the nested
 * preview, call activity methods with the row's item.
 */
package com.zalratix.nest.home.adapter

import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalratix.nest.R
import com.zalratix.nest.home.AllRelpyActivity
import com.zalratix.nest.home.bean.CommentBean
import com.zalratix.nest.utils.AppUiUtils
import com.zalratix.nest.utils.GlideTool
import com.zalratix.nest.widget.MyGridView
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.ScreenUtil
import com.wanglu.photoviewerlibrary.PhotoViewer

/**
 * type selects between two data shapes: 1 reads nickname, company and title and opens profiles
 * only for real users, while any other value reads user_name.
 */
class ChildCommentAdapter(var activity: AllRelpyActivity, layoutRes: Int, var type: Int) : BaseQuickAdapter<CommentBean, BaseViewHolder>(layoutRes) {

    /**
     * Compared with each item's p_id in convert; a reply whose p_id equals it is shown without a
     * reply-to prefix. Starts at 0 until setPid is called.
     */
    private var mPid: Long = 0
    /**
     * convert only checks this field for null and never displays its text; the local parentName
     * there shadows it.
     */
    var parentName: String? = null

    fun setPid(pid: Long) {
        mPid = pid
    }

    override fun convert(helper: BaseViewHolder, item: CommentBean) {
        LogUtils.e("执行了")
        val headImage = helper.getView<ImageView>(R.id.headImage)
        // For type 1 the tap does nothing unless is_real; own comments (is_owner) open the center
        // with an empty id, others with user_id.
        headImage.setOnClickListener {
            if (type == 1) {
                if (item.is_real) {
                    if (item.is_owner) {
                        activity.gotoWebViewCenter("")
                    } else {
                        activity.gotoWebViewCenter(item.user_id.toString())
                    }
                }
            } else {
                if (item.is_owner) {
                    activity.gotoWebViewCenter("")
                } else {
                    activity.gotoWebViewCenter(item.user_id.toString())
                }
            }
        }
        //图片展示
        val gridView = helper.getView<MyGridView>(R.id.gridView)
        if (!item.img_url.isNullOrEmpty()) {
            gridView.visibility = View.VISIBLE
            // The viewer below gets this same list, so a grid position maps straight to the viewer
            // page.
            val list = item.getImgList()
            val detailGridViewAdapter = DetailGridViewAdapter(activity, list)
            detailGridViewAdapter.totalCount = list.size
            gridView.adapter = detailGridViewAdapter
            gridView.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
                PhotoViewer.setData(list).setImgContainer(gridView).setOnPhotoViewerCreatedListener { }.setCurrentPage(position)
                        .setShowImageViewInterface(object : PhotoViewer.ShowImageViewInterface {
                            override fun show(iv: ImageView, url: String) {
                                LogUtils.e("图片地址：$url")
                                Glide.with(iv.context).load(url).into(iv)
                            }
                        })
                        .start(activity)
            }
        } else {
            gridView.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(item.user_avatar)) {
            GlideTool.loadBitmap(mContext, headImage, item.user_avatar, 32f, 32f, R.mipmap.ic_small_head)
        }
        if (!TextUtils.isEmpty(item.avatar)) {
            // When both avatar fields are set this load runs second, so avatar wins over
            // user_avatar.
            GlideTool.loadBitmap(mContext, headImage, item.avatar, 32f, 32f, R.mipmap.ic_small_head)
        }
        val lingoNameView = helper.getView<TextView>(R.id.lingoNameView)
        val momentView = helper.getView<View>(R.id.momentView)
        if (type == 1) {
            val nameView = helper.getView<TextView>(R.id.nameView)
            val commpanyView = helper.getView<TextView>(R.id.commpanyView)
            // A missing company or title counts as empty, so two nulls give an empty string and
            // the row falls back to the single nickname line.
            val commpany = (item.company ?: "") + (item.title ?: "")
            if (!commpany.isNullOrEmpty() && commpany != "nullnull") {
                lingoNameView.visibility = View.GONE
                momentView.visibility = View.VISIBLE
                nameView.text = item.nickname
                commpanyView.text = commpany
                AppUiUtils.dealAuth(item.verify_type, commpanyView)
            } else {
                lingoNameView.visibility = View.VISIBLE
                momentView.visibility = View.GONE
                lingoNameView.text = item.nickname
                AppUiUtils.dealAuth(item.verify_type, lingoNameView)
            }
        } else {
            lingoNameView.visibility = View.GONE
            momentView.visibility = View.VISIBLE
            val nameView = helper.getView<TextView>(R.id.nameView)
            nameView.text = item.user_name
            val commpanyView = helper.getView<TextView>(R.id.commpanyView)
            commpanyView.text = (item.company ?: "") + (item.title ?: "")
            AppUiUtils.dealAuth(item.verify_type, nameView)
        }
        val oneLevelView = helper.getView<TextView>(R.id.oneLevelView)
        var parentName = item.p_nickname
        if (parentName.isNullOrEmpty()) {
            parentName = item.p_user_name
        }
        // If addParentName was never called, the prefix is dropped for every row whatever parent
        // names the item carries.
        if (this.parentName == null) {
            parentName = ""
        }

        // Example: with mPid 5, item.p_id 7 and a parent name, content follows a grey reply-to
        // prefix; with p_id 5 only the plain content is shown.
        if (!TextUtils.isEmpty(parentName) && mPid != item.p_id) {
            val oneLevelPerson = Html.fromHtml("<font color= '#AAAAAA' size'=" + ScreenUtil.dip2px(12f) + "'>回复" +
                    parentName + "：</font><font color= '#000000' size'=" + ScreenUtil.dip2px(14f) + "'>" + item.content + "</font>")
            oneLevelView.text = oneLevelPerson
        } else {
            oneLevelView.text = item.content
        }
        val voteView = helper.getView<TextView>(R.id.voteView)
        voteView.text = item.vote_num.toString()
        if (item.is_vote) {
            voteView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_co_vote, 0)
        } else {
            voteView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_co_unvote, 0)
        }
        val timeView = helper.getView<TextView>(R.id.timeView)
        // create_at arrives as a preformatted string; only an exact match with the zero-minutes
        // text is replaced by a fixed label.
        if (item.create_at == "0分钟前") {
            timeView.text = "刚刚 回复"
        } else {
            timeView.text = item.create_at + " 回复"
        }
        val towLevelLayout = helper.getView<View>(R.id.towLevelLayout)
        val towLevelView = helper.getView<TextView>(R.id.towLevelView)
        val moreView = helper.getView<TextView>(R.id.moreView)
        val towNameName = helper.getView<TextView>(R.id.towNameName)
        val child = item.child
        if (child != null) {
            if (child.size > 0) {
                towLevelLayout.visibility = View.VISIBLE
                towLevelView.text = child[0].content
                if (TextUtils.isEmpty(child[0].nickname)) {
                    towNameName.text = child[0].user_name + ":"
                } else {
                    towNameName.text = child[0].nickname + ":"
                }
                // More than one nested reply shows the "view all" link and clears the long-press;
                // exactly one lets long-press open the bottom options for that child.
                if (item.comment_num > 1) {
                    moreView.visibility = View.VISIBLE
                    moreView.text = "查看全部" + item.comment_num + "条回复"
                    towLevelLayout.setOnLongClickListener(null)
                } else {
                    moreView.visibility = View.GONE
                    // Returning false leaves the long-click unconsumed, so a normal click handler
                    // can still fire afterwards.
                    towLevelLayout.setOnLongClickListener {
                        LogUtils.e("点击了长按")
                        activity.showBottomCommentOp(item.child!![0])
                        false
                    }
                }
            } else {
                towLevelLayout.visibility = View.GONE
            }
        } else {
            towLevelLayout.visibility = View.GONE
        }
        voteView.setOnClickListener {
            // adapterPosition is read when the click happens, not at bind time, so it reflects the
            // row's current place in the list.
            activity.voteComment(item, helper.adapterPosition, type)
        }
        moreView.setOnClickListener {
            activity.getChildReply(item)
        }
    }

    fun addParentName(name: String) {
        this.parentName = name
    }
}
