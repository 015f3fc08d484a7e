/*
 * Binds each TradeBean row in the user's own post list. It uses the same truncation rule as
 * TradeAdapter but shows only the title, content and time. Share taps are passed to the
 * TradMyFragment given to the constructor. No avatar, name or company is bound.
 */
package com.zalratix.nest.trad.adapter

import android.text.Editable
import android.text.Html
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalratix.nest.R
import com.zalratix.nest.trad.TradMyFragment
import com.zalratix.nest.trad.bean.TradeBean
import com.sylabex.base.utils.LogUtils

/**
 * 我的 帖子
 */
class TradeMyAdapter(layoutRes: Int, fragment: TradMyFragment) :
    BaseQuickAdapter<TradeBean, BaseViewHolder>(layoutRes) {
    private var fragment: TradMyFragment? = fragment

    /**
     * Content at or above this many characters is cut to this length and followed by "..." and the
     * coloured tag.
     */
    public var limit:Int=80
    override fun convert(helper: BaseViewHolder, item: TradeBean) {
        val titleView = helper.getView<TextView>(R.id.title)
        val contentView = helper.getView<TextView>(R.id.contentView)
        val shareView = helper.getView<View>(R.id.shareView)
        helper.getView<View>(R.id.collectionView)
        var timeView=helper.getView<TextView>(R.id.timeView)



        val content = item.content
        // For example, 100 characters of content become the first 80, plus "..." and the tag.
        // Content of 79 characters is shown in full as plain text.
        if (content.length>=limit){
            val rawText = content.substring(0, limit)
            val spannedText = Html.fromHtml("$rawText...<font color= '#02A460'>全文</font> ")
            LogUtils.e("content ="+spannedText)
            // The builder keeps the colour span that Html.fromHtml produced.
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
        // The item is captured when the row is bound, so each tap shares the item that was bound
        // to that row.
        shareView.setOnClickListener(View.OnClickListener {
            fragment?.share(item)
        })


    }


}
