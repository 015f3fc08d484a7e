/*
 * Lays out a video cover according to the shape of its bitmap. run fetches the cover image
 * synchronously through Glide, then posts to the UI thread, which sizes the box as landscape or
 * portrait, stores that choice in isHorizontalScreen and shows the bitmap. The shared references
 * let the caller read the orientation and pass in views that may be rebound while the load runs.
 */
package com.zalratix.nest.home.adapter

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import com.bumptech.glide.Glide
import com.zalratix.nest.home.bean.LingoBean
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.ScreenUtil

import java.util.concurrent.atomic.AtomicReference

internal class SearchLingoAdapterDealVideoLingoClosure(private val adapter: SearchLingoAdapter, private val item: LingoBean, private val isHorizontalScreen: AtomicReference<Boolean?>, private val videoLayout: AtomicReference<View?>, private val videoView: AtomicReference<View?>) : Runnable {
    override fun run() {
        try {
            val bitmap = AtomicReference<Bitmap?>()
            // get blocks until the image is decoded, so run belongs on a background thread; any
            // failure lands in the catch and changes nothing.
            bitmap.set(Glide.with(adapter.mContext).asBitmap().load(item.video?.cover_img).submit().get())
            // The safe calls mean nothing is posted when the fragment or its activity is null.
            adapter.mFragment?.activity?.runOnUiThread{
                // The view's tag must still equal this cover URL; if the row was rebound to
                // another item, the stale bitmap is dropped.
                if (videoView.get()?.tag != item.video?.cover_img) return@runOnUiThread
                val width: Int = bitmap.get()!!.width
                val height: Int = bitmap.get()!!.height
                LogUtils.e("宽高  width = $width height = $height")
                // A 1280 by 720 cover is landscape and gets a full-width box 165 dp high; a square
                // cover counts as portrait and gets 232 by 269 dp.
                if (width > height) {
                    isHorizontalScreen.set(true)
                    val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(165.0f))
                    params.topMargin = ScreenUtil.dip2px(10.0f)
                    params.leftMargin = ScreenUtil.dip2px(43.0f)
                    params.rightMargin = ScreenUtil.dip2px(10.0f)
                    videoLayout.get()!!.layoutParams = params
                } else {
                    isHorizontalScreen.set(false)
                    val params = LinearLayout.LayoutParams(ScreenUtil.dip2px(232.0f), ScreenUtil.dip2px(269.0f))
                    params.topMargin = ScreenUtil.dip2px(10.0f)
                    params.leftMargin = ScreenUtil.dip2px(43.0f)
                    params.rightMargin = ScreenUtil.dip2px(10.0f)
                    videoLayout.get()!!.layoutParams = params
                }
                (videoView.get() as ImageView?)!!.setImageBitmap(bitmap.get())
            }
        } catch (e: Exception) {

        }
    }
}
