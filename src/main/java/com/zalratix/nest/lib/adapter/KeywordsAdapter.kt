/*
 * Binds KeyBean keywords as tag chips with the key as their text. Type 1 selects the green color
 * and outline, and every other type value gets the grey style.
 */
package com.zalratix.nest.lib.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalratix.nest.R
import com.zalratix.nest.lib.bean.KeyBean

class KeywordsAdapter(layout: Int) : BaseQuickAdapter<KeyBean, BaseViewHolder>(layout) {
    override fun convert(helper: BaseViewHolder, item: KeyBean) {
        val tagView = helper.getView<TextView>(R.id.tagView)
        tagView.text = item.key
        // Styling is skipped when there is no context, so the chip keeps its previous colors.
        if (mContext != null) {
            if (item.type == 1) {
                tagView.setTextColor(mContext.getColor(R.color.green))
                tagView.setBackground(mContext.getDrawable(R.drawable.green_line_rect2))
            } else {
                tagView.setTextColor(mContext.getColor(R.color.color_888888))
                tagView.setBackground(mContext.getDrawable(R.drawable.line9_radius_rect2))
            }
        }
    }
}
