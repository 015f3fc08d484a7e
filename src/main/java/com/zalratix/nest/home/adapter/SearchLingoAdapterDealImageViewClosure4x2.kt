/*
 * An image hook for PhotoViewer that loads each requested URL into the given ImageView with Glide,
 * using that view's context.
 */
package com.zalratix.nest.home.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.wanglu.photoviewerlibrary.PhotoViewer

/**
 * 请自行根据项目需求更换图片加载框架
 * */
class SearchLingoAdapterDealImageViewClosure4x2 internal constructor() : PhotoViewer.ShowImageViewInterface {
    override fun show(iv: ImageView, url: String) {
        Glide.with(iv.context).load(url).into(iv)
    }

}
