/*
 * Banner adapter that loads each item's img_url into its slide's image view with Glide, bound to
 * the hosting fragment's activity; while the fragment has no activity, the image is not loaded.
 */
package com.zalratix.nest.lib

import com.bumptech.glide.Glide
import com.zalratix.nest.home.bean.BannerBean
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

class ProposedProjectFragmentInitBannerClosure1x1(list: ArrayList<BannerBean>, private val fragment: ProposedProjectFragment) : BannerImageAdapter<BannerBean>(list) {

    override fun onBindView(holder: BannerImageHolder, data: BannerBean, position: Int, size: Int) {
        fragment.activity?.let {
            Glide.with(it).load(data.img_url).into(holder.imageView)
        }
    }
}
