/*
 * Shows each chosen ConditionBean as a tag with its name and registers closeView for child clicks,
 * so the adapter's child-click listener can act on that item's close button.
 */
package com.zalratix.nest.lib.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalratix.nest.R
import com.zalratix.nest.lib.bean.ConditionBean

class SelectedAdapter(layout: Int) : BaseQuickAdapter<ConditionBean, BaseViewHolder>(layout) {
    override fun convert(helper: BaseViewHolder, item: ConditionBean) {
        val tagLayout = helper.getView<TextView>(R.id.tagView)
        helper.addOnClickListener(R.id.closeView)
        tagLayout.text = item.name
    }
}
