/*
 * Draws one ProvinceBean city as a chip with its name, using the green style when isChecked. It
 * registers tagView for child clicks, so CityProvinceAdapter's listener receives the taps.
 */
package com.zalratix.nest.lib.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalratix.nest.R
import com.zalratix.nest.bean.ProvinceBean

class CityProvinceChildAdapter : BaseQuickAdapter<ProvinceBean, BaseViewHolder> {

    constructor(layoutId: Int) : super(layoutId)

    override fun convert(helper: BaseViewHolder, item: ProvinceBean) {
        val tagView = helper.getView<TextView>(R.id.tagView)
        tagView.text = item.name
        helper.addOnClickListener(R.id.tagView)
        // The style follows isChecked on each bind. Toggling the bean and calling
        // notifyDataSetChanged is therefore enough to repaint it.
        if (item.isChecked) {
            tagView.background = mContext.getDrawable(R.drawable.condition_green_radius_rect2)
            tagView.setTextColor(mContext.getColor(R.color.green))
        } else {
            tagView.background = mContext.getDrawable(R.drawable.condition_radius_rect2)
            tagView.setTextColor(mContext.getColor(R.color.color_333333))
        }
    }
}
