/*
 * Draws each FieldBean as a text tag whose style follows its isChecked flag: green rounded
 * background with green text when checked, plain rounded background with dark text otherwise.
 * Nothing here changes the flag, so a row restyles only when it is rebound.
 */
package com.zalratix.nest.login.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalratix.nest.R
import com.zalratix.nest.home.bean.FieldBean

class InterestedAdapter(layoutId: Int) : BaseQuickAdapter<FieldBean, BaseViewHolder>(layoutId) {
    override fun convert(helper: BaseViewHolder, item: FieldBean) {
        val view = helper.getView<TextView>(R.id.tagView)
        view.text = item.content
        // Both branches set the background and the text color, so a recycled view never keeps the
        // previous item's style.
        if (item.isChecked) {
            view.background = mContext.getDrawable(R.drawable.condition_green_radius_rect2)
            view.setTextColor(mContext.getColor(R.color.green))
        } else {
            view.background = mContext.getDrawable(R.drawable.condition_radius_rect2)
            view.setTextColor(mContext.getColor(R.color.color_333333))
        }
    }
}
