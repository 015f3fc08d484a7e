/*
 * A multi-type adapter for topic rows: type 4 rows get the title text and a 44x44 image loaded
 * through GlideTool. Type 1 rows use the no-more footer layout, and convert binds nothing on them.
 */
package com.zalratix.nest.home.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalratix.nest.R
import com.zalratix.nest.home.bean.TopicBean
import com.zalratix.nest.utils.GlideTool

class RecommendSocialAdapter(data: ArrayList<TopicBean>) :
    BaseMultiItemQuickAdapter<TopicBean, BaseViewHolder>(data) {
    override fun convert(helper: BaseViewHolder, item: TopicBean) {
        // Items of any other type are left exactly as inflated.
        if (item.type == 4) {
            //内容
            val contentView = helper.getView<TextView>(R.id.contentView)
            contentView.text = item.title.toString()

            val imageView = helper.getView<ImageView>(R.id.imageView)
            imageView.tag = item.img_url

            GlideTool.loadBitmap(mContext, imageView, item.img_url, 44f, 44f, R.drawable.ic_def_cricle)
        }
    }

    init {
        addItemType(4, R.layout.item_recommend_social)
        addItemType(1, R.layout.item_no_more)
    }
}
