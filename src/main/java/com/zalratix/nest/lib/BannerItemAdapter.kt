/*
 * Banner adapter for the library page carousel: for each BannerBean, Glide loads img_url into the
 * holder's image view, using the context given to the constructor.
 */
package com.zalratix.nest.lib

import android.content.Context
import com.bumptech.glide.Glide
import com.zalratix.nest.home.bean.BannerBean
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

/**
 * 资料库页轮播图的适配器：用 Glide 显示每条 banner 的图片
 */
class BannerItemAdapter(list: List<BannerBean>, private val context: Context) :
    BannerImageAdapter<BannerBean>(list) {
    override fun onBindView(
        holder: BannerImageHolder,
        data: BannerBean,
        position: Int,
        size: Int
    ) {
        // The image is loaded asynchronously each time a page is bound.
        Glide.with(context).load(data.img_url).into(holder.imageView)
    }
}
