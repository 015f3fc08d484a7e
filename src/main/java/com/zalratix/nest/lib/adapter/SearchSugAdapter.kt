/*
 * Shows each SearchBean's name as one search suggestion row in the library search page, using the
 * layout passed to the constructor.
 */
package com.zalratix.nest.lib.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalratix.nest.R
import com.zalratix.nest.login.bean.SearchBean

//库搜索页的搜索建议
class SearchSugAdapter(layout: Int) : BaseQuickAdapter<SearchBean, BaseViewHolder>(layout) {
    override fun convert(helper: BaseViewHolder, item: SearchBean) {
        helper.setText(R.id.contentView, item.name)
    }
}
