/*
 * Binds trade-opinion posts: author avatar, name, company and title with an auth marker, post
 * title, time, a body that may be cut short, and a collect button. The collect button's colour and
 * icon follow is_collected. Share and collect taps are forwarded to the DailyNeedFragment given
 * through setFragment; until it is set, those taps do nothing. Avatar taps are registered through
 * addOnClickListener, so they reach the adapter's child-click listener.
 */
package com.zalratix.nest.home.adapter

import android.text.Html
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalratix.nest.R
import com.zalratix.nest.home.DailyNeedFragment
import com.zalratix.nest.home.bean.DealBean
import com.zalratix.nest.utils.AppUiUtils
import com.zalratix.nest.utils.GlideTool
import com.zalratix.nest.utils.dealDailyPadding

/**
 * 交易观点
 */
class DailyTradeAdapter(layoutResId: Int) :
    BaseQuickAdapter<DealBean, BaseViewHolder>(layoutResId) {

    /**
     * Body length, in characters, at or above which the body is cut; defaults to 40.
     */
    var limit = 40

    private var mFragment: DailyNeedFragment? = null
    fun setFragment(fragment: DailyNeedFragment) {
        this.mFragment = fragment
    }

    override fun convert(helper: BaseViewHolder, item: DealBean) {
        dealDailyPadding(data.size, helper)
        helper.addOnClickListener(R.id.headView)
        val titleView = helper.getView<TextView>(R.id.title)
        val contentView = helper.getView<TextView>(R.id.contentView)
        val shareView = helper.getView<View>(R.id.shareView)
        val collectionView = helper.getView<TextView>(R.id.collectionView)
        val timeView = helper.getView<TextView>(R.id.timeView)
        val headView = helper.getView<ImageView>(R.id.headView)
        val nameView = helper.getView<TextView>(R.id.nameView)
        val companyView = helper.getView<TextView>(R.id.titleView)
        if (item.is_collected) {
            //是否收藏,false：收藏：true：已收藏
            collectionView.setTextColor(mContext.getColor(R.color.green))
            collectionView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_trade_collected, 0, 0, 0)
        } else {
            collectionView.setTextColor(mContext.getColor(R.color.color_888888))
            collectionView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_trad_collect, 0, 0, 0)
        }
        GlideTool.loadBitmap(mContext, headView, item.user_avatar, 28f, 28f, R.mipmap.ic_small_head)
        nameView.text = item.user_name
        // Company and title are joined with no separator.
        companyView.text = item.user_company + item.user_title
        //正文长度达到 limit 时截断,并在末尾追加“全文”
        val content = item.content
        // With limit 40, a 40-character body becomes its first 40 characters, then "...", then a
        // green "全文"; a 39-character body is shown whole. Only the cut body goes through
        // Html.fromHtml, so markup characters are interpreted there but shown raw in short bodies.
        if (content.length >= limit) {
            val substring = content.substring(0, limit)
            val fromHtml = Html.fromHtml("$substring...<font color= '#02A460'>全文</font> ")
            val sb: SpannableStringBuilder = SpannableStringBuilder(fromHtml)
            contentView.text = sb
        } else {
            val sb: SpannableStringBuilder = SpannableStringBuilder(content)
            contentView.text = sb
        }

        val verify_type = item.verify_type
        AppUiUtils.dealAuth(verify_type, companyView)
        titleView.text = item.title
        timeView.text = item.created_at
        // Both listeners are replaced on every bind, so a reused row acts on its current item.
        shareView.setOnClickListener { mFragment?.shareItem(item) }
        // layoutPosition is read when the tap happens, not at bind time, so the fragment receives
        // the row's current position.
        collectionView.setOnClickListener { mFragment?.collect(item, helper.layoutPosition) }
    }

}
