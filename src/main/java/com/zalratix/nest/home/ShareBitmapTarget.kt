/*
 * Glide target that passes a loaded bitmap, together with the share result, to
 * CircleDetailActivity.showBottomShare, and still opens the share sheet when loading fails.
 */
package com.zalratix.nest.home

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.zalratix.nest.home.bean.ShareResult
import com.sylabex.base.utils.LogUtils

class ShareBitmapTarget(
    private val activity: CircleDetailActivity,
    private val result: ShareResult
) :
    CustomTarget<Bitmap>() {
    private var bitmap: Bitmap? = null

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        LogUtils.e("onResourceReady")
        // The bitmap is kept so that a later failure callback can still pass it on.
        bitmap = resource
        activity.showBottomShare(result, bitmap)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        // Only logs; the stored bitmap reference is kept.
        LogUtils.e("onLoadCleared")
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        // The sheet opens anyway; bitmap is null here unless this target loaded one earlier.
        activity.showBottomShare(result, bitmap)
    }
}
