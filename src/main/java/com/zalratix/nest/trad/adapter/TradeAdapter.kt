/*
 * Binds each TradeBean row in the all-trades list. It loads the publisher avatar at 28 by 28
 * through GlideTool, with ic_small_head as the placeholder, and fills in the name, company, title
 * and time. Long content is cut short and ends with a coloured "全文" tag. Share and collect taps
 * are passed to the TradChildFragment given to the constructor.
 */
package com.zalratix.nest.trad.adapter

import android.text.Editable
import android.text.Html
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalratix.nest.R
import com.zalratix.nest.trad.TradChildFragment
import com.zalratix.nest.trad.bean.TradeBean
import com.zalratix.nest.utils.GlideTool
import com.sylabex.base.utils.LogUtils

class TradeAdapter(layoutRes: Int, fragment: TradChildFragment) :
    BaseQuickAdapter<TradeBean, BaseViewHolder>(layoutRes) {
    private var fragment: TradChildFragment? = fragment
    /**
     * This is a character count. Content whose length is at or above it is cut to this many
     * characters.
     */
    public var limit: Int = 80
    override fun convert(helper: BaseViewHolder, item: TradeBean) {
        val titleView = helper.getView<TextView>(R.id.title)
        val contentView = helper.getView<TextView>(R.id.contentView)
        val shareView = helper.getView<View>(R.id.shareView)
        var collectionView = helper.getView<View>(R.id.collectionView)
        var timeView=helper.getView<TextView>(R.id.timeView)
        var headView = helper.getView<ImageView>(R.id.headView)
        var nameView = helper.getView<TextView>(R.id.nameView)
        var companyView = helper.getView<TextView>(R.id.titleView)
        GlideTool.loadBitmap(
            mContext,
            headView,
            item.publihser_avatar,
            28f,
            28f,
            R.mipmap.ic_small_head
        )
        nameView.text = item.user_name
        // The company and title are joined with no separator between them.
        companyView.text = item.publisher_company + item.publihser_title
        val content = item.content
        // For example, 120 characters of content show the first 80, then "...", then the tag.
        // Exactly 80 characters also get the tag, because the check is >=. Only this branch parses
        // the text as HTML.
        if (content.length>=limit){
            val rawText = content.substring(0, limit)
            val spannedText = Html.fromHtml("$rawText...<font color= '#02A460'>全文</font> ")
            LogUtils.e("content ="+spannedText)
            // The SpannableStringBuilder keeps the colour span that Html.fromHtml produced for the
            // tag.
            val editable: Editable = SpannableStringBuilder(spannedText) // 实例化Editable对象
            contentView.text = editable
        }else{
            val editable: Editable =
                SpannableStringBuilder(content) // 实例化Editable对象
            contentView.text = editable
            LogUtils.e("content ="+content)
        }
        titleView.text = item.title
        timeView.text=item.created_at
        shareView.setOnClickListener(View.OnClickListener {
            fragment?.share(item)
        })
        collectionView.setOnClickListener(View.OnClickListener {
            // layoutPosition is read when the tap happens, so the fragment gets the row's current
            // position, not the position it had when bound.
            fragment?.collect(item, helper.layoutPosition)
        })

    }


}
