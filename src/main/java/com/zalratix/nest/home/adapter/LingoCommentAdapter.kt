/*
 * Binds comment rows for the detail screen's list. Items whose type equals Const.NOMARL get an
 * avatar, a nickname or company line, reply text, vote state, time, an image grid and a preview of
 * the first child reply. Const.NO_MORE rows only inflate their layout. Taps on votes and reply
 * previews call back into the owning LingoDetailActivity. The parentName field, set through
 * addParentName, hides the reply prefix on replies addressed to that user.
 */
package com.zalratix.nest.home.adapter

import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalratix.nest.R
import com.zalratix.nest.base.Const
import com.zalratix.nest.home.LingoDetailActivity
import com.zalratix.nest.home.bean.CommentBean
import com.zalratix.nest.utils.AppUiUtils
import com.zalratix.nest.utils.GlideTool
import com.zalratix.nest.utils.WebRouteUtils
import com.zalratix.nest.widget.MyGridView
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.ScreenUtil
import com.wanglu.photoviewerlibrary.PhotoViewer

/**
 * type is never read while binding; it is only passed on to activity.voteComment with each vote
 * click.
 */
class LingoCommentAdapter(var activity: LingoDetailActivity, data: MutableList<CommentBean>?, var type: Int) :
    BaseMultiItemQuickAdapter<CommentBean, BaseViewHolder>(data) {

    /**
     * Each item's type selects its layout. convert binds only NOMARL rows, so NO_MORE rows show
     * their layout exactly as inflated.
     */
    init {
        addItemType(Const.NOMARL, R.layout.item_comment_lingo)
        addItemType(Const.NO_MORE, R.layout.item_no_more)
    }

    /**
     * Stays null until addParentName is called, and while it is null every reply with a
     * p_user_name shows its prefix.
     */
    var parentName: String? = null

    /**
     * Visibility and text are set on both branches of each check because holders are recycled.
     * Skipping a branch would leave the previous item's views showing.
     */
    override fun convert(helper: BaseViewHolder, item: CommentBean) {
        if (Const.NOMARL == item.type) {
            val headImage = helper.getView<ImageView>(R.id.headImage)
            headImage.setOnClickListener {
                // Only avatars of real users react to taps. Owners and other users are sent to the
                // same web view with different arguments.
                if (item.is_real) {
                    if (item.is_owner) {
                        WebRouteUtils.gotoCenterWebView(activity, "")
                    } else {
                        WebRouteUtils.gotoCenterWebView(activity, item.user_id.toString())
                    }
                }
            }
            val gridView = helper.getView<MyGridView>(R.id.gridView)
            // A null or empty img_url hides the whole grid.
            if (item.img_url.isNullOrEmpty()) {
                gridView.visibility = View.GONE
            } else {
                gridView.tag = item.img_url
                if (gridView.tag == item.img_url) {
                    gridView.visibility = View.VISIBLE
                    val list = item.getImgList()
                    // A new grid adapter is built on every bind from getImgList(), with totalCount
                    // set to that list's size.
                    val adapter = DetailGridViewAdapter(activity, list)
                    adapter.totalCount = list.size
                    gridView.adapter = adapter
                    // Tapping a thumbnail opens PhotoViewer on the whole list at the tapped
                    // position, with the grid as the image container. Each page is loaded by
                    // Glide.
                    gridView.onItemClickListener =
                        AdapterView.OnItemClickListener { _: AdapterView<*>?, _: View?, position: Int, _: Long ->
                            PhotoViewer.setData(list)
                                .setImgContainer(gridView)
                                .setOnPhotoViewerCreatedListener { }
                                .setCurrentPage(position)
                                .setShowImageViewInterface(object : PhotoViewer.ShowImageViewInterface {
                                    override fun show(iv: ImageView, url: String) {
                                        LogUtils.e("图片地址：$url")
                                        Glide.with(iv.context)
                                            .load(url)
                                            .into(iv)
                                    }
                                })
                                .start(activity as AppCompatActivity)
                        }
                }
            }
            GlideTool.loadBitmap(mContext, headImage, item.avatar, 32f, 32f, R.mipmap.ic_small_head)

            val nickNameView = helper.getView<TextView>(R.id.nickNameView)
            val doubleView = helper.getView<View>(R.id.doubleView)
            val nameView = helper.getView<TextView>(R.id.nameView)
            val commpanyView = helper.getView<TextView>(R.id.commpanyView)
            // Null parts count as empty. For example, company "X" with a null title gives "X". If
            // both are null the result is "", and the single nickname line is used instead.
            val company = (item.company ?: "") + (item.title ?: "")
            if (company.isNullOrEmpty() || company == "nullnull") {
                nickNameView.visibility = View.VISIBLE
                doubleView.visibility = View.GONE
                nickNameView.text = item.nickname
                // dealAuth is handed whichever text view is visible in the chosen layout.
                AppUiUtils.dealAuth(item.verify_type, nickNameView)
            } else {
                nickNameView.visibility = View.GONE
                doubleView.visibility = View.VISIBLE
                nameView.text = item.nickname
                commpanyView.text = company
                AppUiUtils.dealAuth(item.verify_type, commpanyView)
            }

            val oneLevelView = helper.getView<TextView>(R.id.oneLevelView)
            var pUserName = item.p_user_name
            // For example, with parentName "Li" and p_user_name "Li", the prefix is dropped and
            // only the content is shown.
            if (parentName != null && parentName == pUserName) {
                pUserName = ""
            }
            if (!TextUtils.isEmpty(pUserName)) {
                // Builds a grey "回复name：" prefix followed by the content in black, with font sizes
                // taken from dip2px.
                val sp = "<font color= '#AAAAAA' size'=" + ScreenUtil.dip2px(12f) + "'>回复" + pUserName +
                        "：</font><font color= '#000000' size'=" + ScreenUtil.dip2px(14f) + "'>" + item.content + "</font>"

                val spanned = Html.fromHtml(sp)
                oneLevelView.text = spanned
            } else {
                oneLevelView.text = item.content
            }

            val voteView = helper.getView<TextView>(R.id.voteView)
            voteView.text = item.vote_num.toString()
            // is_vote chooses both the trailing icon and the text colour.
            if (item.is_vote) {
                voteView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_co_vote, 0)
                voteView.setTextColor(mContext.getColor(R.color.green))
            } else {
                voteView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_co_unvote, 0)
                voteView.setTextColor(mContext.getColor(R.color.grey))
            }
            val timeView = helper.getView<TextView>(R.id.timeView)
            val createAt = item.create_at
            // An exact "0分钟前" becomes "刚刚 回复". Any other value, such as "5分钟前", becomes "5分钟前 回复".
            if (createAt == "0分钟前") {
                timeView.text = "刚刚 回复"
            } else {
                timeView.text = item.create_at + " 回复"
            }

            val towLevelLayout = helper.getView<View>(R.id.towLevelLayout)
            val moreView = helper.getView<TextView>(R.id.moreView)
            val towNameView = helper.getView<TextView>(R.id.towNameName)
            // Only the first child reply is previewed. A null or empty child list hides the whole
            // block.
            if (item.child == null) {
                towLevelLayout.visibility = View.GONE
            } else {
                if (item.child!!.size > 0) {
                    towLevelLayout.visibility = View.VISIBLE
                    // The preview name falls back to user_name when nickname is empty.
                    val name = if (TextUtils.isEmpty(item.child!![0].nickname)) {
                        item.child!![0].user_name.toString()
                    } else {
                        item.child!![0].nickname.toString()
                    }
                    val spanned = Html.fromHtml(
                        "<font color= '#333333' >" + name +
                                "：</font><font color= '#666666'>" + item.child!![0].content + "</font>"
                    )
                    towNameView.text = spanned

                    towLevelLayout.setOnClickListener {
                        activity.getChildReply(item)
                    }

                    // For example, comment_num 3 shows "查看全部3条回复". With comment_num 1, only the
                    // preview appears.
                    if (item.comment_num > 1) {
                        moreView.visibility = View.VISIBLE
                        moreView.text = "查看全部" + item.comment_num + "条回复"
                    } else {
                        moreView.visibility = View.GONE
                    }
                } else {
                    towLevelLayout.visibility = View.GONE
                }
            }
            // adapterPosition is read when the click happens, not at bind time. The activity
            // therefore gets the row's current position even if items moved after binding.
            voteView.setOnClickListener { activity.voteComment(item, helper.adapterPosition, type) }
        }
    }

    /**
     * This affects only rows bound afterwards. Rows already on screen keep their prefix until they
     * are rebound.
     */
    fun addParentName(name: String) {
        parentName = name
    }
}
