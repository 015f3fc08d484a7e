/*
 * Loads each URL that PhotoViewer asks it to show into the given ImageView, using Glide with that
 * view's context.
 */
package com.zalratix.nest.home.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.wanglu.photoviewerlibrary.PhotoViewer

class LingoRecommendAdapterDealImageViewClosure3x2 internal constructor() : PhotoViewer.ShowImageViewInterface {
    override fun show(iv: ImageView, url: String) {
        Glide.with(iv.context)
            .load(url)
            .into(iv)
    }

}
