/*
 * Fills popup menu rows with each HomePopuBean's text and image resource. The bean is stored as a
 * tag on content_view so click handling can read it back, and the divider is hidden on the last
 * row.
 */
package com.zalratix.nest.home.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalratix.nest.R
import com.zalratix.nest.bean.HomePopuBean
import com.sylabex.base.utils.LogUtils

class PopupWindowAdapter : BaseQuickAdapter<HomePopuBean, BaseViewHolder> {

    constructor(layoutResId: Int, data: List<HomePopuBean>) : super(layoutResId, data)

    override fun convert(helper: BaseViewHolder, item: HomePopuBean) {
        helper.setTag(R.id.content_view, item)
        val nameView = helper.getView<TextView>(R.id.name_view)
        val imageView = helper.getView<ImageView>(R.id.image)
        nameView.text = item.content
        helper.setImageResource(R.id.image, item.image)

        val lineView = helper.getView<View>(R.id.line_view)
        LogUtils.e("${helper.adapterPosition}---$itemCount")
        // With 4 items, only adapterPosition 3 hides the divider; other rows show it again,
        // because rows are reused.
        if (helper.adapterPosition == itemCount - 1) {
            lineView.visibility = View.GONE
        } else {
            lineView.visibility = View.VISIBLE
        }
    }



}
