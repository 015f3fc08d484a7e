/*
 * Glide target for a share image. It stores the loaded bitmap in the shared AtomicReference, then
 * calls showBottomShareWeChat with the fragment's activity, the ShareResult and that bitmap.
 */
package com.zalratix.nest.home

import android.graphics.Bitmap
import android.graphics.drawable.Drawable

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.zalratix.nest.home.bean.ShareResult
import com.zalratix.nest.utils.showBottomShareWeChat
import com.sylabex.base.utils.LogUtils

import java.util.concurrent.atomic.AtomicReference

class CricleLingoFragmentShareSuccessClosure(private val bitmap: AtomicReference<Bitmap?>,
                             private val fragment: CricleLingoFragment,
                             private val result: ShareResult):CustomTarget<Bitmap>() {

    /**
     * Only logs; the bitmap already stored in the reference is left there.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
        LogUtils.e("onLoadCleared")
    }

    /**
     * The share sheet still opens on failure, using whatever bitmap the reference already holds,
     * which may be null.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        showBottomShareWeChat(fragment.requireActivity(),result,bitmap.get())
    }


    override fun onResourceReady(
        resource: Bitmap,
        transition: Transition<in Bitmap>?,
    ) {
        LogUtils.e("onResourceReady")
        bitmap.set(resource)
        showBottomShareWeChat(fragment.requireActivity(),result,bitmap.get())
    }
}
