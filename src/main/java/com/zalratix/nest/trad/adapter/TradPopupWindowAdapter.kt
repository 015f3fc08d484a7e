/*
 * Lists HomePopuBean entries as text rows for a popup, tagging each row's content view with its
 * item so the item can be read back from the view, and hiding the divider under the last row.
 */
package com.zalratix.nest.trad.adapter

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalratix.nest.R
import com.zalratix.nest.bean.HomePopuBean
import com.sylabex.base.utils.LogUtils

class TradPopupWindowAdapter(layoutResId: Int, data: List<HomePopuBean>) :
    BaseQuickAdapter<HomePopuBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: HomePopuBean) {
        helper.setTag(R.id.content_view,item)
        helper.getView<TextView>(R.id.name_view).text = item.content
        val line_view = helper.getView<View>(R.id.line_view)
        LogUtils.e(helper.adapterPosition.toString() + "---" + itemCount.toString())
        // With five items, only position 4 equals itemCount - 1 and loses its divider. Every other
        // row sets it visible again, since a recycled row may have been the last one before.
        if (helper.adapterPosition == itemCount - 1) {
            line_view.visibility = View.GONE
        } else {
            line_view.visibility = View.VISIBLE
        }
    }

}
