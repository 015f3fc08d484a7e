/*
 * Binds each TopicBean into a row with its title, a 44 by 44 image loaded through GlideTool with a
 * default drawable, and a selected or unselected icon chosen from isCheck.
 */
package com.zalratix.nest.home.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalratix.nest.R
import com.zalratix.nest.home.bean.TopicBean
import com.zalratix.nest.utils.GlideTool
import com.sylabex.base.utils.LogUtils

class SelectorSocialAdapter : BaseQuickAdapter<TopicBean, BaseViewHolder> {


    constructor(
        layoutRes: Int
    ) : super(layoutRes) {

    }

    override fun convert(helper: BaseViewHolder, item: TopicBean) {
        LogUtils.e("执行了")
        helper.setText(R.id.contentView, item.title)

        val imageView = helper.getView<ImageView>(R.id.imageView)
        GlideTool.loadBitmap(
            mContext, imageView, item.img_url, 44f, 44f,
            R.drawable.ic_def_cricle
        )

        val checkedView = helper.getView<ImageView>(R.id.checkedView)
        // Each bind sets one of the two icons, so changing isCheck and binding the row again is
        // how the selection display changes.
        if (item.isCheck) {
            checkedView.setImageResource(R.mipmap.ic_selected)
        } else {
            checkedView.setImageResource(R.mipmap.ic_unse)
        }
    }


}
