/*
 * Fills the banner carousel by loading each BannerBean's img_url into the holder's image view with
 * Glide, tied to the given StandardLibActivity.
 */
package com.zalratix.nest.lib

import com.bumptech.glide.Glide
import com.zalratix.nest.home.bean.BannerBean
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

class StandardLibBannerAdapter : BannerImageAdapter<BannerBean> {
    private var activity : StandardLibActivity
    constructor(list : ArrayList<BannerBean>,activity : StandardLibActivity) : super(list) {
        this.activity = activity
    }
    override fun onBindView(
        holder: BannerImageHolder,
        data: BannerBean,
        position: Int,
        size: Int
    ) {
        // Tying Glide to the activity makes pending loads stop when that activity is destroyed.
        Glide.with(activity).load(data.img_url).into(holder.imageView)
    }
}
