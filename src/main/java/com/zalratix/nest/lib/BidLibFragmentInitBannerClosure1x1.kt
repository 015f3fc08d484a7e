/*
 * Banner adapter that loads each BannerBean's img_url into the holder's image view with Glide.
 * Glide is bound to the fragment, so requests follow that fragment's lifecycle.
 */
package com.zalratix.nest.lib

import com.bumptech.glide.Glide
import com.zalratix.nest.home.bean.BannerBean
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

class BidLibFragmentInitBannerClosure1x1 internal constructor(list: ArrayList<BannerBean>, private val fragment: BidLibFragment) :
    BannerImageAdapter<BannerBean>(list) {

    override fun onBindView(holder: BannerImageHolder, data: BannerBean, position: Int, size: Int) {
        Glide.with(fragment).load(data.img_url).into(holder.imageView)
    }

}
