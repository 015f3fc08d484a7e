/*
 * Binds each CommentBean into one row of a post's comment list. In convert, the adapter fills in
 * the avatar, an optional single image that opens in PhotoViewer, the name and company line, the
 * reply text, the vote state, the time, and a preview of the first child reply. Click handlers
 * call back into the owning PostDetailActivity, which handles profile navigation, voting and
 * loading child replies. The type field picks the name layout, and parentName (set through
 * addParentName) hides the reply prefix when it matches.
 */
package com.zalratix.nest.home.adapter

import android.annotation.SuppressLint
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalratix.nest.R
import com.zalratix.nest.home.PostDetailActivity
import com.zalratix.nest.home.bean.CommentBean
import com.zalratix.nest.utils.AppUiUtils
import com.zalratix.nest.utils.GlideTool
import com.zalratix.nest.widget.MyGridView
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.ScreenUtil
import com.wanglu.photoviewerlibrary.PhotoViewer

/**
 * Rows are drawn from the layoutRes passed in, and type changes only the name and company section
 * and is forwarded to voteComment.
 */
class CommentAdapter(
    var activity: PostDetailActivity, layoutRes: Int, var type: Int
) : BaseQuickAdapter<CommentBean, BaseViewHolder>(layoutRes) {
    /**
     * This stays null until addParentName is called, and while it is null every non-empty
     * p_user_name gets a reply prefix.
     */
    var parentName: String? = null

    @SuppressLint("SetTextI18n")
    override fun convert(
        helper: BaseViewHolder, item: CommentBean
    ) {
        LogUtils.e("执行了")
        val headImage = helper.getView<View>(R.id.headImage) as ImageView
        // The comment owner is opened with an empty id and anyone else with their user_id.
        headImage.setOnClickListener {
            if (item.is_owner) {
                activity.gotoWebViewCenter("")
            } else {
                activity.gotoWebViewCenter(item.user_id.toString())
            }
        }

        val gridView = helper.getView<MyGridView>(R.id.gridView)
        // A comment carries at most one image, so the grid gets a one-element list built from
        // img_url.
        if (item.img_url.isNullOrEmpty()) {
            gridView.visibility = View.GONE
        } else {
            gridView.visibility = View.VISIBLE
            val photos = java.util.ArrayList<String>()
            photos.add(item.img_url!!)
            val adapter = DetailGridViewAdapter(activity, photos)
            adapter.totalCount = photos.size
            gridView.adapter = adapter
            // The grid holds one photo, so the position passed to setCurrentPage is always 0.
            gridView.setOnItemClickListener { parent, view, position, id ->
                PhotoViewer.setData(photos).setImgContainer(gridView)
                    .setOnPhotoViewerCreatedListener {
                    }.setCurrentPage(position)
                    .setShowImageViewInterface(object : PhotoViewer.ShowImageViewInterface {
                        // PhotoViewer calls this for each page it shows, and Glide loads the url
                        // into that page's view.
                        override fun show(iv: ImageView, url: String) {
                            LogUtils.e("图片地址：${url}")
                            Glide.with(iv.context).load(url).into(iv)
                        }
                    }).start(activity as AppCompatActivity)
            }
        }

        // user_avatar is used first, and avatar is the fallback when user_avatar is null or empty.
        val nurl = if (TextUtils.isEmpty(item.user_avatar)) {
            item.avatar
        } else {
            item.user_avatar
        }
        GlideTool.loadBitmap(
            mContext, headImage, nurl, 32F, 32F, R.mipmap.ic_small_head
        )
        val momentView = helper.getView<View>(R.id.momentView)
        val lingoNameView = helper.getView<TextView>(R.id.lingoNameView)
        if (type == 1) {
            val nameView = helper.getView<TextView>(R.id.nameView)
            val commpanyView = helper.getView<TextView>(R.id.commpanyView)
            // Null company or title becomes an empty string, so company "A" with a null title
            // gives "A".
            val position: String? = (item.company ?: "") + (item.title ?: "")
            // With no company or title, only the nickname is shown, and the auth badge from
            // dealAuth goes on that view.
            if (position.isNullOrEmpty() || position == "nullnull") {
                //无公司职位 只显示灵语昵称
                lingoNameView.visibility = View.VISIBLE
                momentView.visibility = View.GONE
                lingoNameView.text = item.nickname
                //公司职位处理
                AppUiUtils.dealAuth(item.verify_type, lingoNameView)
            } else {
                lingoNameView.visibility = View.GONE
                momentView.visibility = View.VISIBLE
                nameView.text = item.nickname
                commpanyView.text = position
                //公司职位处理
                AppUiUtils.dealAuth(item.verify_type, commpanyView)
            }
        } else {
            // For any type other than 1, the name is user_name, falling back to nickname when
            // user_name is empty.
            lingoNameView.visibility = View.GONE
            momentView.visibility = View.VISIBLE
            val nameView = helper.getView<TextView>(R.id.nameView)
            nameView.text = item.user_name
                .run { if (TextUtils.isEmpty(this)) item.nickname else this }

            val commpanyView = helper.getView<TextView>(R.id.commpanyView)
            commpanyView.text = "${item.company}" + "${item.title}"//公司职位处理
            AppUiUtils.dealAuth(item.verify_type, commpanyView)
        }

        val oneLevelView = helper.getView<TextView>(R.id.oneLevelView)
        var replyName = item.p_user_name
        // Replies to the current parent show no prefix: if parentName is "X" and p_user_name is
        // "X", replyName is cleared and only the plain content is shown.
        if (parentName != null && parentName == replyName) {
            replyName = ""
        }
        if (!TextUtils.isEmpty(replyName)) {
            // The reply prefix and name are drawn in grey, followed by the content in black.
            val spannedText = Html.fromHtml(
                "<font color= '#AAAAAA' size'=" + ScreenUtil.dip2px(12f) + "'>回复" + "${replyName}" + "：" + "</font>" + "<font color= '#000000' size'=" + ScreenUtil.dip2px(
                    14f
                ) + "'>" + "${item.content}" + "</font>"
            )
            oneLevelView.text = spannedText
        } else {
            oneLevelView.text = item.content
        }


        val voteView = helper.getView<TextView>(R.id.voteView)
        voteView.text = "${item.vote_num}"
        // The vote icon goes in the right-hand drawable slot and reflects is_vote for this item
        // only.
        if (item.is_vote) {
            voteView.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, R.mipmap.ic_co_vote, 0
            )
        } else {
            voteView.setCompoundDrawablesWithIntrinsicBounds(
                0, 0, R.mipmap.ic_co_unvote, 0
            )
        }

        val timeView = helper.getView<TextView>(R.id.timeView)
        // This compares against one exact server string, and every other value just gets the reply
        // suffix appended.
        if (item.create_at == "0分钟前") {
            timeView.text = "刚刚 回复"
        } else {
            timeView.text = item.create_at + " 回复"
        }

        val towLevelLayout = helper.getView<View>(R.id.towLevelLayout)
        val moreView = helper.getView<TextView>(R.id.moreView)
        val towNameName = helper.getView<TextView>(R.id.towNameName)
        // Only the first child is previewed, using its nickname or else its user_name.
        if (item.child != null) {
            if (item.child!!.size > 0) {
                towLevelLayout.visibility = View.VISIBLE
                val name = if (TextUtils.isEmpty(item.child!![0].nickname)) {
                    "${item.child!![0].user_name}"
                } else {
                    "${item.child!![0].nickname}"
                }
                val fromHtml = Html.fromHtml(
                    "<font color= '#333333' >" + name + "：" + "</font>" + "<font color= '#666666'>" + "${item.child!![0].content}" + "</font>"
                )
                towNameName.text = fromHtml
                // The "view all" link appears only when comment_num is above 1, for example 3
                // gives a link showing 3 replies.
                if (item.comment_num > 1) {
                    moreView.visibility = View.VISIBLE
                    moreView.text = "查看全部" + "${item.comment_num}" + "条回复"
                } else {
                    moreView.visibility = View.GONE
                }
            } else {
                towLevelLayout.visibility = View.GONE
            }
        } else {
            towLevelLayout.visibility = View.GONE
        }

        voteView.setOnClickListener {
            // adapterPosition is read when the click happens, so it matches the row's current
            // place even after the list changes.
            activity.voteComment(item, helper.adapterPosition, type)
        }
        towLevelLayout.setOnClickListener {
            activity.getChildReply(item)
        }
    }

    /**
     * Sets the name that convert compares against p_user_name, and it only takes effect on rows
     * bound after the call.
     */
    fun addParentName(name: String) {
        parentName = name
    }
}
