/*
 * Binds post-detail comments in two row layouts: a full comment row for items whose type is
 * Const.NOMARL, and a footer row for every other type. Both layouts are registered in init. For
 * each comment row, convert fills in the avatar, name block, reply prefix, image grid, vote count,
 * time text and a preview of the first child reply. It also wires taps back to the owning
 * PostDetailActivity to open a profile, vote, or load child replies. The type argument picks which
 * name layout is used and is passed on to voteComment, and parentName suppresses the reply prefix
 * for one name.
 */
package com.zalratix.nest.home.adapter

import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalratix.nest.R
import com.zalratix.nest.base.Const
import com.zalratix.nest.home.PostDetailActivity
import com.zalratix.nest.home.bean.CommentBean
import com.zalratix.nest.utils.AppUiUtils
import com.zalratix.nest.utils.GlideTool
import com.zalratix.nest.utils.ImagePreviewUtils
import com.zalratix.nest.widget.MyGridView
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.ScreenUtil

class PostCommentAdapter(
    var activity: PostDetailActivity, data: List<CommentBean>?,
    var type: Int
) : BaseMultiItemQuickAdapter<CommentBean, BaseViewHolder>(data) {
    //与此名字相同的被回复人不显示"回复xx"前缀
    var parentName: String? = null
    /**
     * Runs for every bound row and rows are recycled, so each branch below sets visibility both
     * ways instead of relying on layout defaults.
     */
    override fun convert(helper: BaseViewHolder, item: CommentBean) {
        LogUtils.e("执行了")
        if (Const.NOMARL == item.type) {
            val headImage = helper.getView<ImageView>(R.id.headImage)
            headImage.setOnClickListener(View.OnClickListener {
                // The owner's own comment opens gotoWebViewCenter with an empty id, and anyone
                // else's opens it with the commenter's user_id.
                if (item.is_owner) {
                    activity.gotoWebViewCenter("")
                } else {
                    activity.gotoWebViewCenter(item.user_id.toString())
                }
            })

            val gridView = helper.getView<MyGridView>(R.id.gridView)
            //复盘图集
            val img_url = item.img_url
            // The grid is shown only when img_url is non-null and non-empty; getImgList supplies
            // the list and totalCount is its size. The click listener captures the same imgList,
            // so the preview opens at the tapped index.
            if (img_url != null && img_url.length != 0) {
                val imgList = item.getImgList()
                gridView.visibility = View.VISIBLE
                val detailGridViewAdapter =
                    DetailGridViewAdapter(activity, imgList)
                detailGridViewAdapter.totalCount = imgList.size
                gridView.adapter = detailGridViewAdapter
                gridView.onItemClickListener =
                    AdapterView.OnItemClickListener { parent, view, position, id ->
                        ImagePreviewUtils.showImage(
                            activity,
                            imgList,
                            position
                        )
                    }
            } else {
                gridView.visibility = View.GONE
            }

            val s = item.user_avatar
            // Prefers user_avatar and falls back to avatar when user_avatar is null or empty.
            val headUrl = if (TextUtils.isEmpty(s)) item.avatar else s
            GlideTool.loadBitmap(mContext, headImage, headUrl, 32f, 32f, R.mipmap.ic_small_head)

            //个人信息layout
            val momentView = helper.getView<View>(R.id.momentView)
            val lingoNameView = helper.getView<TextView>(R.id.lingoNameView)
            if (type == 1) {
                val nameView = helper.getView<TextView>(R.id.nameView)
                val commpanyView = helper.getView<TextView>(R.id.commpanyView)

                // The Elvis operators make a missing company or title contribute nothing, so a
                // null company with title "CTO" gives "CTO". Only when the result is empty, or
                // equals the literal "nullnull", does the compact lingoNameView replace
                // momentView.
                val companyTemp = (item.company ?: "") + (item.title ?: "")
                if (TextUtils.isEmpty(companyTemp) || companyTemp == "nullnull") {
                    //用于处理lingo名字
                    val nick_name = item.nickname
                    lingoNameView.visibility = View.VISIBLE
                    momentView.visibility = View.GONE
                    lingoNameView.text = nick_name
                    // This local type shadows the adapter's type property only inside this branch.
                    val type = item.verify_type
                    AppUiUtils.dealAuth(type, lingoNameView)
                } else {
                    lingoNameView.visibility = View.GONE
                    momentView.visibility = View.VISIBLE
                    nameView.text = item.nickname
                    commpanyView.text = companyTemp
                    //显示认证图标
                    val verify_type = item.verify_type
                    AppUiUtils.dealAuth(verify_type, commpanyView)
                }
            } else {
                // Any type other than 1 always shows the full name block, preferring user_name
                // over nickname when user_name is non-empty.
                lingoNameView.visibility = View.GONE
                momentView.visibility = View.VISIBLE
                val nameView = helper.getView<TextView>(R.id.nameView)
                val otherName = item.user_name
                nameView.text = if (TextUtils.isEmpty(otherName)) item.nickname else otherName
                val commpanyView = helper.getView<TextView>(R.id.commpanyView)
                commpanyView.text = (item.company ?: "") + (item.title ?: "")

                //显示认证图标
                val verify_type = item.verify_type
                AppUiUtils.dealAuth(verify_type, commpanyView)
            }

            //一级评论人的名字
            val oneLevelView = helper.getView<TextView>(R.id.oneLevelView)
            var p_user_name = item.p_user_name
            // For example, parentName "X" with p_user_name "X" clears the prefix so only the
            // content shows. An empty or null parentName never suppresses anything.
            if (!TextUtils.isEmpty(parentName) && parentName == p_user_name) {
                p_user_name = ""
            }
            if (!TextUtils.isEmpty(p_user_name)) {
                // The grey reply prefix and the black content are built as one HTML string and
                // parsed together by Html.fromHtml.
                oneLevelView.text = Html.fromHtml(
                    ("<font color= '#AAAAAA' size'=" + ScreenUtil.dip2px(12f)
                            + "'>回复" + p_user_name + "：</font>" + "<font color= '#000000' size'="
                            + ScreenUtil.dip2px(14f) + "'>" + item.content + "</font>")
                )
            } else {
                oneLevelView.text = item.content
            }

            //点赞显示效果
            val voteView = helper.getView<TextView>(R.id.voteView)
            voteView.text = item.vote_num.toString()
            if (item.is_vote) {
                voteView.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.mipmap.ic_co_vote,
                    0
                )
            } else {
                voteView.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.mipmap.ic_co_unvote,
                    0
                )
            }
            val timeView = helper.getView<TextView>(R.id.timeView)
            // Exact string match: only a create_at of "0分钟前" becomes "刚刚", and every value gets "
            // 回复" appended.
            if (item.create_at == "0分钟前") {
                timeView.text = "刚刚 回复"
            } else {
                timeView.text = item.create_at + " 回复"
            }

            //二级回复
            val towLevelLayout = helper.getView<View>(R.id.towLevelLayout)
            //查看全部回复
            val moreView = helper.getView<TextView>(R.id.moreView)
            //二级回复内容
            val towNameName = helper.getView<TextView>(R.id.towNameName)

            val childs = item.child
            // Only the first child is previewed, and a null list and an empty list both hide the
            // reply area.
            if (childs != null) {
                if (childs.size > 0) {
                    //有二级回复
                    towLevelLayout.visibility = View.VISIBLE
                    var name = ""
                    // Falls back to user_name when the first child's nickname is null or empty.
                    if (TextUtils.isEmpty(childs[0].nickname)) {
                        name = childs[0].user_name.toString()

                    } else {
                        name = childs[0].nickname.toString()

                    }
                    towNameName.text = Html.fromHtml(
                        ("<font color= '#333333' >" + name + "："
                                + "</font><font color= '#666666'>" + childs[0].content + "</font>")
                    )

                    // comment_num, not childs.size, decides the link. One preview child with
                    // comment_num 5 shows "查看全部5条回复", while comment_num 1 or less hides it.
                    if (item.comment_num > 1) {
                        //大于1条回复
                        moreView.visibility = View.VISIBLE
                        moreView.text = "查看全部" + item.comment_num + "条回复"
                    } else {
                        moreView.visibility = View.GONE
                    }
                } else {
                    //没有二级回复
                    towLevelLayout.visibility = View.GONE
                }
            } else {
                //没有二级回复
                towLevelLayout.visibility = View.GONE
            }

            //点赞
            voteView.setOnClickListener(View.OnClickListener {activity.voteComment(
                item,
                helper.getAdapterPosition(),
                type
            )
            })
            //点击二级回复区域，获取子回复
            towLevelLayout.setOnClickListener(View.OnClickListener { v ->
                activity.getChildReply(item)
            })
        } else {
            // itemCount counts this footer row too, so a value above 1 means other rows exist and
            // gives "没有更多了"; otherwise "暂无评论数据" is shown.
            val noMoreView = helper.getView<TextView>(R.id.noMoreView)
            if (itemCount > 1) {
                noMoreView.text = "没有更多了"
            } else {
                noMoreView.text = "暂无评论数据"
            }
        }
    }

    /**
     * Has the same effect as assigning parentName. Passing an empty string turns suppression off,
     * because the prefix check requires a non-empty parentName.
     */
    fun addParentName(name: String) {
        this.parentName = name
    }

    /**
     * Maps item types to layouts; convert treats any type other than NOMARL as the footer layout.
     */
    init {
        addItemType(Const.NOMARL, R.layout.item_comment)
        addItemType(Const.NO_MORE, R.layout.item_no_more)
    }
}
