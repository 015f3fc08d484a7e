/*
 * Binds each DealBean into a trade search row with the poster's avatar, name, company and title
 * line, the deal title, the time, a favourite toggle, and content text cut to a length limit.
 * Share and favourite taps go to the TradeSearchFragment passed to setFragment, and they do
 * nothing until it is set. Both listeners are set again on every bind, which replaces the earlier
 * ones, so a recycled row always acts on the item it currently shows.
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
import com.zalratix.nest.home.TradeSearchFragment
import com.zalratix.nest.home.bean.DealBean
import com.zalratix.nest.utils.AppUiUtils
import com.zalratix.nest.utils.GlideTool
import com.sylabex.base.utils.LogUtils

class SearchTradeAdapter : BaseQuickAdapter<DealBean, BaseViewHolder> {
    /**
     * Null until setFragment runs; the click lambdas read it at click time, so a fragment set
     * after binding still receives the clicks.
     */
    private var mFragment: TradeSearchFragment? = null
    var limit: Int = 80

    constructor(layoutRes: Int) : super(layoutRes)

    fun setFragment(fragment: TradeSearchFragment) {
        mFragment = fragment
    }

    override fun convert(helper: BaseViewHolder, item: DealBean) {
        val title = helper.getView<TextView>(R.id.title)
        val content = helper.getView<TextView>(R.id.contentView)
        val shareView = helper.getView<View>(R.id.shareView)
        val collection = helper.getView<TextView>(R.id.collectionView)
        val timeView = helper.getView<TextView>(R.id.timeView)
        val headView = helper.getView<ImageView>(R.id.headView)
        val nameView = helper.getView<TextView>(R.id.nameView)
        val tipsView = helper.getView<TextView>(R.id.titleView)

        // Both branches set the colour and the left drawable, so a recycled row never keeps the
        // favourite style of the item it showed before.
        if (item.is_collected) {
            collection.setTextColor(mContext.getColor(R.color.green))
            collection.setCompoundDrawablesWithIntrinsicBounds(
                R.mipmap.ic_trade_collected,
                0,
                0,
                0
            )
        } else {
            collection.setTextColor(mContext.getColor(R.color.color_888888))
            collection.setCompoundDrawablesWithIntrinsicBounds(
                R.mipmap.ic_trad_collect,
                0,
                0,
                0
            )
        }

        GlideTool.loadBitmap(mContext, headView, item.user_avatar, 28f, 28f, R.mipmap.ic_small_head)
        nameView.text = item.user_name
        tipsView.text = item.user_company + item.user_title
        val contentString = item.content
        // With limit 80, content of 120 characters becomes its first 80 characters plus an
        // ellipsis and a green suffix, parsed as HTML; shorter content is set as plain text
        // without HTML parsing.
        if (contentString.length >= limit) {
            val string = contentString.substring(0, limit)
            val stringBuilder = Html.fromHtml(string + "...<font color= '#02A460'>全文</font> ")
            LogUtils.e("content =" + stringBuilder)
            content.text = SpannableStringBuilder(stringBuilder)
        } else {
            content.text = SpannableStringBuilder(contentString)
            LogUtils.e("content =" + contentString)
        }
        val verify_type = item.verify_type
        AppUiUtils.dealAuth(verify_type, tipsView)
        title.text = item.title
        timeView.text = item.created_at

        shareView.setOnClickListener {
            mFragment?.shareItem(item)
        }

        collection.setOnClickListener {
            mFragment?.collect(item, helper.layoutPosition)

        }
    }

}
