/*
 * Shows one child option of a field group as a tag styled by its isChecked flag, plus a VIP icon.
 * The icon shows only when the adapter's type is "field" and the item's is_pay is true.
 * DoubleAllAdapter sets type before loading data, so the first bind already uses it.
 */
package com.zalratix.nest.lib.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalratix.nest.R
import com.zalratix.nest.home.bean.FieldBean

class DoubleAllChildAdapter(layout: Int) : BaseQuickAdapter<FieldBean, BaseViewHolder>(layout){
    private var type="field"
    override fun convert(helper: BaseViewHolder, item: FieldBean) {
        val tagView:TextView=helper.getView(R.id.tagView)
        tagView.text=item.content
        val vipView: ImageView =helper.getView(R.id.vipView)
        // For any type other than "field", the VIP icon is hidden even for items that are paid.
        if(type=="field") {
            if (item.is_pay) {
                vipView.visibility=View.VISIBLE
            } else {
                vipView.visibility=View.GONE
            }
        }else {
            vipView.visibility=View.GONE
        }
        // Both branches set the background and the text colour, so that recycled holders take on
        // only the current item's state.
        if(item.isChecked) {
            tagView.background=mContext.getDrawable(R.drawable.condition_green_radius_rect2)
            tagView.setTextColor(mContext.getColor(R.color.green))
        }else {
            tagView.background=mContext.getDrawable(R.drawable.condition_radius_rect2)
            tagView.setTextColor(mContext.getColor(R.color.color_333333))
        }
    }

    fun setType(type: String) {
        this.type=type
    }
}
