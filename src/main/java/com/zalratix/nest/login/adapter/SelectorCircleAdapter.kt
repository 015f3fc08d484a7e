/*
 * Row adapter for choosing circles during sign-up: title, icon and selected mark, all drawn from
 * the TopicBean, whose isCheck flag the screen toggles.
 */
package com.zalratix.nest.login.adapter

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalratix.nest.R
import com.zalratix.nest.home.bean.TopicBean

/**
 * 注册时选择感兴趣圈子的列表：圈子图标、名称和选中标记
 */
class SelectorCircleAdapter(layoutRes: Int, private val context: Context) :
    BaseQuickAdapter<TopicBean, BaseViewHolder>(layoutRes) {

    override fun convert(helper: BaseViewHolder, item: TopicBean) {
        helper.setText(R.id.contentView, item.title)
        val imageView = helper.getView<ImageView>(R.id.image)
        // The placeholder drawable shows while the icon loads.
        Glide.with(context).load(item.img_url).placeholder(R.drawable.ic_def_cricle).into(imageView)
        val checkedView = helper.getView<ImageView>(R.id.checkedView)
        // The row shows one of two images, chosen by the bean's isCheck flag.
        checkedView.setImageResource(if (item.isCheck) R.mipmap.ic_selected else R.mipmap.ic_unse)
    }
}
