/*
 * Binds one question-and-answer item (QABean) into a list row. convert runs four steps on each
 * bound row. It sets padding and background from mType, fills the author name block, then the
 * avatar, title and body, and last the bottom bar with its more, share and collect controls. mType
 * is adapter-wide state set through setAdapterType and read on every bind, so it should be set
 * before data is shown. Clicks on the bottom controls are reported to the adapter's child-click
 * listener rather than handled here.
 */
package com.zalratix.nest.home.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalratix.nest.R
import com.zalratix.nest.lib.bean.QABean
import com.zalratix.nest.lib.view.IDealCollect
import com.zalratix.nest.utils.AppUiUtils
import com.zalratix.nest.utils.GlideTool
import com.zalratix.nest.utils.dealDailyPadding
import com.zalratix.nest.utils.gotoWebViewCenter
import com.sylabex.base.utils.ScreenUtil

class SearchQAAdapter(layoutIn: Int) : BaseQuickAdapter<QABean, BaseViewHolder>(layoutIn) {


    private var mType = 0//0:搜索结果，1：常规列表，2：每日荐读
    lateinit var voteView: IDealCollect


    /**
     * Only affects later binds; rows already on screen keep their padding and background until
     * they are rebound.
     */
    fun setAdapterType(type: Int) {
        mType = type
    }

    override fun convert(helper: BaseViewHolder, item: QABean) {
        dealPadding(helper)
        dealRealName(helper, item)
        dealCommon(helper, item)
        dealBottomOper(helper, item)
    }

    /**
     * Types 0 and 1 get 13dp left and right and 15dp top and bottom, plus the rounded white
     * background. Type 2 passes the current item count to dealDailyPadding. Any other mType value
     * leaves the recycled view's padding and background as they were.
     */
    private fun dealPadding(helper: BaseViewHolder) {
        val itemView = helper.getView<View>(R.id.itemView)
        when (mType) {
            0, 1 -> {
                itemView.setPadding(
                    ScreenUtil.dip2px(13.toFloat()), ScreenUtil.dip2px(15.toFloat()), ScreenUtil.dip2px(13.toFloat()),
                    ScreenUtil.dip2px(15.toFloat())
                )
                itemView.setBackgroundResource(R.drawable.white_radius_rect8)
            }
            2 -> {
                dealDailyPadding(data.size, helper)
            }
        }
    }

    private fun dealCommon(helper: BaseViewHolder, item: QABean) {
        val headImage = helper.getView<ImageView>(R.id.headImage)
        // The listener is set again on each bind, so it captures the current row's item; owners
        // pass an empty id rather than their user_id.
        headImage.setOnClickListener {
            if (item.is_owner) {
                gotoWebViewCenter(mContext, "")
            } else {
                gotoWebViewCenter(mContext, item.user_id)
            }
        }
        var url = item.user_avatar
        // A null avatar URL shows the small head placeholder directly instead of starting a load.
        if (url != null) {
            GlideTool.loadBitmap(mContext, headImage, url, 34f, 34f, R.mipmap.ic_small_head)
        } else {
            headImage.setImageResource(R.mipmap.ic_small_head)
        }

        val titleView = helper.getView<TextView>(R.id.titleView)
        titleView.text = item.title

        val contentView = helper.getView<TextView>(R.id.contentView)
        // Visibility is set in both branches because row views are recycled: a row hidden for an
        // empty body must be shown again for the next item.
        if (TextUtils.isEmpty(item.content)) {
            contentView.visibility = View.GONE
        } else {
            contentView.visibility = View.VISIBLE
            contentView.text = item.content
        }

    }

    private fun dealBottomOper(helper: BaseViewHolder, item: QABean) {
        val moreView = helper.getView<View>(R.id.moreView)

        // These ids go to the adapter's child-click listener, so the more, share and collect
        // actions are handled by whoever registers it.
        helper.addOnClickListener(R.id.moreView)
        helper.addOnClickListener(R.id.share)
        helper.addOnClickListener(R.id.collect)

        if (item.is_owner) {
            moreView.visibility = View.GONE
        } else {
            moreView.visibility = View.VISIBLE
        }
        val commentView = helper.getView<TextView>(R.id.commentView)
        commentView.text = item.commentNumString
        val collectView = helper.getView<TextView>(R.id.collectView)
        val collectImage = helper.getView<ImageView>(R.id.collectImage)//收藏图片
        collectView.text = item.voteNumString

        // Both states set the icon and the text color, so a recycled row never keeps the previous
        // item's collected look.
        if (item.is_collect) {
            collectImage.setImageDrawable(mContext.resources.getDrawable(R.mipmap.ic_collected, null))
            collectView.setTextColor(mContext.getColor(R.color.green))
        } else {
            collectImage.setImageDrawable(mContext.resources.getDrawable(R.mipmap.ic_collect, null))
            collectView.setTextColor(mContext.getColor(R.color.grey))
        }
    }

    private fun dealRealName(helper: BaseViewHolder, item: QABean) {
        val nickNameView = helper.getView<TextView>(R.id.nickNameView)
        val doubleView = helper.getView<View>(R.id.doubleView)
        val nameView = helper.getView<TextView>(R.id.nameView)
        val commpanyView = helper.getView<TextView>(R.id.commpanyView)
        val secondStr = item.secondStr
        // A null, empty or literal "nullnull" secondStr falls back to the single nickname view;
        // otherwise the name and secondStr fill the two-line block. dealAuth gets verify_type and
        // whichever text view is visible: nickNameView in one layout, commpanyView in the other.
        if (secondStr == null || secondStr.isEmpty() || secondStr == "nullnull") {
            nickNameView.visibility = View.VISIBLE
            doubleView.visibility = View.GONE
            nickNameView.text = item.user_name
            AppUiUtils.dealAuth(item.verify_type, nickNameView)
        } else {
            nickNameView.visibility = View.GONE
            doubleView.visibility = View.VISIBLE
            nameView.text = item.user_name
            commpanyView.text = secondStr
            AppUiUtils.dealAuth(item.verify_type, commpanyView)
        }
    }


}
