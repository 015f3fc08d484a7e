/*
 * Binds PolicyConditionBean rows to a name label and styles each row from two independent flags:
 * isExtend picks the row background and isSelected picks the text colour.
 */
package com.zalratix.nest.lib.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalratix.nest.R
import com.zalratix.nest.lib.bean.PolicyConditionBean

class PolicyProvinceAdapter(layout: Int) : BaseQuickAdapter<PolicyConditionBean, BaseViewHolder>(layout) {


    override fun convert(helper: BaseViewHolder, item: PolicyConditionBean) {
        val textView = helper.getView<TextView>(R.id.nameView)
        textView.text = item.name
        // Both branches set a background, so a recycled row never keeps the colour of the item it
        // showed before.
        if (item.isExtend) {
            helper.itemView.setBackgroundColor(mContext.resources.getColor(R.color.white,null))
        } else {
            helper.itemView.setBackgroundColor(mContext.resources.getColor(R.color.color_f5f5f5,null))


        }

        // Selected items get green text and all others dark grey, whatever the background is.
        if (item.isSelected) {
            textView.setTextColor(mContext.getColor(R.color.green))
        } else {
            textView.setTextColor(mContext.getColor(R.color.color_333333))
        }
    }
}
