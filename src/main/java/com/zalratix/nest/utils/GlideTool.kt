/*
 * Loads an avatar URL into an ImageView with Glide, falling back to a local drawable resource. A
 * null or empty URL sets the drawable directly without starting a Glide request.
 */
package com.zalratix.nest.utils

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.sylabex.base.utils.ScreenUtil

/**
 * 加载图片 工具类
 *
 */
class GlideTool {

    companion object {
        fun loadBitmap(
            context: Context, headView: ImageView, userAvatar: String?, w: Float, h: Float, res: Int
        ) {
            if (TextUtils.isEmpty(userAvatar)) {
                headView.setImageResource(res)
                return
            }
            // Width and height go through dip2px and into override, so Glide decodes at that size
            // rather than the source size.
            val iw = ScreenUtil.dip2px(w)
            val ih = ScreenUtil.dip2px(h)
            if (!TextUtils.isEmpty(userAvatar)) {
                // The image is circle-cropped, and res serves as both placeholder and error image.
                // A 0.2 thumbnail shows a smaller copy first.
                Glide.with(context).asBitmap()
                    .apply(
                        RequestOptions.bitmapTransform(CircleCrop())
                            .placeholder(res)
                            .error(res).override(iw, ih)
                    ).load(userAvatar).thumbnail(0.2f).into(headView)
            }
        }

        fun loadBitmapV(
            context: Context, headView: ImageView, userAvatar: String?, w: Float, h: Float, res: Int
        ) {
            if (userAvatar.isNullOrEmpty()) {
                headView.setImageResource(res)
                return
            }

            val iw = ScreenUtil.dip2px(w)
            val ih = ScreenUtil.dip2px(h)

            // Unlike loadBitmap, this applies no crop, size override or error image; res is used
            // only as the placeholder.
            Glide.with(context)
                .load(userAvatar)
                .placeholder(res)
                .into(headView)
        }
    }
}
