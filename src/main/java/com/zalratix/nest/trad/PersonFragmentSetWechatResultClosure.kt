/*
 * Glide target that, once the image has loaded as a Bitmap, stores it in the shared
 * AtomicReference and hands it with the share result to the fragment's showBottomShare.
 */
package com.zalratix.nest.trad

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.zalratix.nest.home.bean.ShareResult
import com.sylabex.base.utils.LogUtils
import java.util.concurrent.atomic.AtomicReference

/**
 * @Description 微信结果回调
 */
class PersonFragmentSetWechatResultClosure(private val bitmap: AtomicReference<Bitmap?>, private val fragment: PersonFragment, private val result: ShareResult) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        LogUtils.e("onResourceReady")
        // Stored before the call, so whoever holds the same reference sees the bitmap too.
        bitmap.set(resource)
        fragment.showBottomShare(result,bitmap.get())
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        LogUtils.e("onLoadCleared")

    }
}
