/*
 * Binds PolicyConditionBean entries into city picker rows. isExtend chooses a white or light grey
 * row background, and isSelected chooses green or dark text.
 */
package com.zalratix.nest.lib.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalratix.nest.R
import com.zalratix.nest.lib.bean.PolicyConditionBean

class PolicyCityAdapter(layout: Int) : BaseQuickAdapter<PolicyConditionBean, BaseViewHolder>(layout) {
    override fun convert(helper: BaseViewHolder, item: PolicyConditionBean) {
        val nameView = helper.getView<TextView>(R.id.nameView)
        // Each flag sets its color on both branches, so recycled rows drop the previous item's
        // highlight.
        if (item.isExtend) {
            helper.itemView.setBackgroundColor(mContext.resources.getColor(R.color.white, null))
        } else {
            helper.itemView.setBackgroundColor(mContext.resources.getColor(R.color.color_f5f5f5, null))
        }
        nameView.text = item.name
        if (item.isSelected) {
            nameView.setTextColor(mContext.getColor(R.color.green))
        } else {
            nameView.setTextColor(mContext.getColor(R.color.color_333333))
        }
    }
}
