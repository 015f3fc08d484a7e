/*
 * Each search history string is shown in contentView. The delete button is registered as a child
 * click, so the owning screen's child click listener decides which entry to remove.
 */
package com.zalratix.nest.lib.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalratix.nest.R

//库搜索页的搜索记录，点删除按钮移除一条
class HistoryAdapter(layout: Int) : BaseQuickAdapter<String, BaseViewHolder>(layout) {
    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.contentView, item)
        // Registering deleteView routes its taps to the adapter's child click listener instead of
        // the item click.
        helper.addOnClickListener(R.id.deleteView)
    }
}
