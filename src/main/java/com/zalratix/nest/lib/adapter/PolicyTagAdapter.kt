/*
 * Shows each string as the text of one tag view, bound through view binding; the reference,
 * explain and policy adapters use it to fill their horizontal tag rows.
 */
package com.zalratix.nest.lib.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalratix.nest.databinding.ItemPolicyTagBinding

class PolicyTagAdapter(layout: Int) : BaseQuickAdapter<String, BaseViewHolder>(layout) {


    override fun convert(helper: BaseViewHolder, item: String) {
        val binding = ItemPolicyTagBinding.bind(helper.itemView)
        binding.tagView.text=item
    }
}
