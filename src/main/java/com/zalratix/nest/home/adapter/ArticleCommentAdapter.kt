/*
 * Binds the comment list of ArticleDetailActivity: an item whose type is Const.NOMARL becomes a
 * full comment row, and any other type becomes an end-of-list row. For a comment row, convert
 * fills the avatar, name, company line, body, vote count, time and a preview of the first child
 * reply. Its vote and reply clicks call the activity's voteComment and getChildReply. parentName,
 * set through addParentName, is read on every bind to hide a redundant reply prefix.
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
import com.zalratix.nest.base.Const
import com.zalratix.nest.home.ArticleDetailActivity
import com.zalratix.nest.home.bean.CommentBean
import com.zalratix.nest.utils.AppUiUtils
import com.zalratix.nest.utils.GlideTool
import com.zalratix.nest.utils.ImagePreviewUtils
import com.zalratix.nest.utils.WebRouteUtils
import com.zalratix.nest.widget.MyGridView
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.ScreenUtil

//文章评论
class ArticleCommentAdapter(
    var activity: ArticleDetailActivity,
    data: List<CommentBean>?
) :
    BaseMultiItemQuickAdapter<CommentBean, BaseViewHolder>(data) {
    /**
     * Null until addParentName is called, and only rows bound after that see the new value.
     */
    var parentName: String? = null

    init {
        addItemType(Const.NOMARL, R.layout.item_article_comment)
        addItemType(Const.NO_MORE, R.layout.item_no_more)
    }

    override fun convert(helper: BaseViewHolder, item: CommentBean) {
        LogUtils.e("执行了")
        if (Const.NOMARL == item.type) {
            val headImage = helper.getView<ImageView>(R.id.headImage);
            // Listeners are set again on every bind because holders are recycled. The owner opens
            // the center page with an empty id; anyone else opens it with their user_id as text.
            headImage.setOnClickListener {
                if (item.is_owner) {
                    WebRouteUtils.gotoCenterWebView(activity, "");
                } else {
                    WebRouteUtils.gotoCenterWebView(activity, "${item.user_id}");
                }
            }
            var gridView = helper.getView<MyGridView>(R.id.gridView)
            // A null or empty img_url hides the grid. Otherwise split always yields at least one
            // element, so imgs[0] exists; for example, "a.jpg,b.jpg" shows only "a.jpg".
            if (item.img_url == null || item.img_url!!.length == 0) {
                gridView.visibility = View.GONE
            } else {
                gridView.visibility = View.VISIBLE
                var imgList = arrayListOf<String>()
                var imgs = item.img_url!!.split(",")
                // 只展示第一张图
                imgs[0].let {
                    imgList.add(it)
                }
                var adapter = DetailGridViewAdapter(activity, imgList)
                // The list holds exactly one URL, so totalCount is 1 and a tap can only preview
                // index 0.
                adapter.totalCount = imgList.size
                gridView.setAdapter(adapter)
                gridView.setOnItemClickListener { parent, view1, i, l ->
                    ImagePreviewUtils.showImage(activity, imgList, i)
                }
            }
            var headUrl = item.user_avatar
            // Falls back to avatar when user_avatar is null or empty; the name below uses the same
            // pattern with nickname.
            if (TextUtils.isEmpty(headUrl)) headUrl = item.avatar
            GlideTool.loadBitmap(
                mContext,
                headImage,
                headUrl,
                32f,
                32f,
                R.mipmap.ic_small_head
            )
            var nameView = helper.getView<TextView>(R.id.nameView)
            var name = item.user_name
            if (TextUtils.isEmpty(name)) name = item.nickname
            nameView.text = name
            var commpanyView = helper.getView<TextView>(R.id.commpanyView)
            // Null parts become empty strings and are joined with no separator, so company "A" and
            // title "B" give "AB".
            commpanyView.text = (item.company ?: "") + (item.title ?: "")
            var verify_type = item.verify_type
            AppUiUtils.dealAuth(verify_type,commpanyView);
            var cotent = helper.getView<TextView>(R.id.oneLevelView)
            var nickName = item.p_user_name;
            // When the reply target matches parentName, the prefix is dropped and the reply reads
            // as plain text.
            if (parentName != null && parentName.equals(nickName)) {
                nickName = "";
            }
            if (!TextUtils.isEmpty(nickName)) {
                cotent.setText(
                    Html.fromHtml(
                        "<font color= '#AAAAAA' size'=" + ScreenUtil.dip2px(12f) + "'>回复" + nickName + "：</font>" +
                                "<font color= '#000000' size'=" + ScreenUtil.dip2px(14f) + "'>" + item.content + "</font>"
                    )
                );
            } else {
                cotent.setText(item.content)
            }
            var voteView = helper.getView<TextView>(R.id.voteView)
            voteView.text = "${item.vote_num}"
            if (item.is_vote) {
                voteView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_co_vote, 0)
            } else {
                voteView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_co_unvote, 0)
            }
            var timeView = helper.getView<TextView>(R.id.timeView)
            // Only the exact text "0分钟前" is replaced by "刚刚"; any other value is shown as
            // received, followed by " 回复".
            if (item.create_at == "0分钟前") {
                timeView.text = "刚刚 回复"
            } else {
                timeView.text = "${item.create_at} 回复"
            }
            var towLevelLayout = helper.getView<View>(R.id.towLevelLayout)
            var moreView = helper.getView<TextView>(R.id.moreView)
            var towNameName = helper.getView<TextView>(R.id.towNameName)
            if (item.child != null && item.child!!.size > 0) {
                towLevelLayout.visibility = View.VISIBLE
                // Only the first child is previewed, and nickname wins over user_name. A null
                // value prints as the text "null" through the template.
                var personName = if (TextUtils.isEmpty(item.child!![0].nickname)) "${item.child!![0].user_name}" else "${item.child!![0].nickname}"
                towNameName.setText(
                    Html.fromHtml(
                        "<font color= '#333333' >${personName}：</font>" +
                                "<font color= '#666666'>${item.child!![0].content}</font>"
                    )
                )
                // The link appears only when comment_num exceeds 1; for example, 5 gives
                // "查看全部5条回复".
                if (item.comment_num > 1) {
                    moreView.visibility = View.VISIBLE
                    moreView.setText("查看全部${item.comment_num}条回复")
                } else {
                    moreView.visibility = View.GONE
                }
            } else {
                towLevelLayout.visibility = View.GONE
            }
            voteView.setOnClickListener {
                // The position is read at click time, not bind time, so it matches the row's
                // current place after inserts or removals.
                activity.voteComment(item, helper.getAdapterPosition())
            }
            towLevelLayout.setOnClickListener {
                activity.getChildReply(item)
            }
        } else {
            var viewById = helper.getView<TextView>(R.id.noMoreView)
            // This row is itself counted, so a count above 1 means other rows exist, and the
            // end-of-list text is shown instead of the empty-list text.
            if (itemCount > 1) {
                viewById.setText("没有更多了")
            } else {
                viewById.setText("暂无评论数据")
            }
        }

    }

    fun addParentName(name: String) {
        this.parentName = name;
    }
}
