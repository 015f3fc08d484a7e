/*
 * Shows each BannerBean's image in a banner slot by loading its img_url with Glide into the
 * holder's image view, scoped to the owning fragment.
 */
package com.zalratix.nest.lib

import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.zalratix.nest.home.bean.BannerBean
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

/**
 * Banner图adapter
 */
class TechnologyLibFragmentInitBannerClosure1x1(list: ArrayList<BannerBean>,private val fragment: TechnologyLibFragment
) : BannerImageAdapter<BannerBean>(list) {
    /**
     * Glide is bound to the fragment, so requests still in flight follow that fragment's
     * lifecycle; position and size are not used.
     */
    override fun onBindView(holder: BannerImageHolder, data: BannerBean, position: Int, size: Int) {
        //图片加载自己实现
        Glide.with(fragment as Fragment).load(data.img_url).into(holder.imageView)
    }
}
