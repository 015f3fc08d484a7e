/*
 * Decodes the launcher icon from its mipmap resource and shows it in the given ImageView with
 * rounded corners.
 */
package com.zalratix.nest.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.widget.ImageView
import androidx.core.graphics.drawable.RoundedBitmapDrawable
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.zalratix.nest.R

class SelectPicUtils {

    /**
     * Each call decodes the resource again, and the 10f corner radius is in pixels.
     */
    fun roundImage(context: Context, imageView: ImageView) {

        //获得原图像
        val originalBitmap: Bitmap = BitmapFactory.decodeResource(context.resources, R.mipmap.ic_launcher)

        //创建圆角drawable
        //第二个参数为要处理的图片
        val bitmap:RoundedBitmapDrawable = RoundedBitmapDrawableFactory.create(context.resources,originalBitmap)
        //设置圆角半径
        bitmap.cornerRadius = 10.toFloat()
        // Replaces any drawable the ImageView already held.
        imageView.setImageDrawable(bitmap)
    }
}
