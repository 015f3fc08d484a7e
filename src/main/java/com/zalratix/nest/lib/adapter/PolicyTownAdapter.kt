/*
 * Binds PolicyConditionBean rows to a name label and a selection icon, both driven by the item's
 * isSelected flag. Each bind also registers the tagView child for clicks, so the child-click
 * listener set on this adapter receives taps together with the row position.
 */
package com.zalratix.nest.lib.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalratix.nest.R
import com.zalratix.nest.lib.PolicyCitySelectorFragment
import com.zalratix.nest.lib.bean.PolicyConditionBean

class PolicyTownAdapter(layout: Int) : BaseQuickAdapter<PolicyConditionBean, BaseViewHolder>(layout) {
    private var fragment: PolicyCitySelectorFragment? = null

    fun setFragment(fragment: PolicyCitySelectorFragment) {
        this.fragment = fragment
    }

    override fun convert(helper: BaseViewHolder, item: PolicyConditionBean) {
        val textView = helper.getView<TextView>(R.id.nameView)
        val imageView = helper.getView<ImageView>(R.id.selectedView)
        textView.text = item.name
        // Registered on every bind, so recycled rows keep reporting child clicks for the position
        // they currently show.
        helper.addOnClickListener(R.id.tagView)
        // Both branches set the icon and the text colour, so a recycled row cannot keep the
        // selected look of an earlier item.
        if (item.isSelected) {
            imageView.setImageDrawable(mContext.getDrawable(R.mipmap.ic_policyselected))
            textView.setTextColor(mContext.getColor(R.color.green))
        } else {
            imageView.setImageDrawable(mContext.getDrawable(R.mipmap.ic_unselected))
            textView.setTextColor(mContext.getColor(R.color.color_333333))
        }
    }
}
