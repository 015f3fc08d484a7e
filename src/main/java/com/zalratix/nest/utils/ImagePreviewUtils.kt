/*
 * Opens the ImagePreview library's viewer at the given index, with drag-to-close on and the
 * download button hidden.
 */
package com.zalratix.nest.utils

import android.app.Activity

import cc.shinichi.library.ImagePreview
import cc.shinichi.library.bean.ImageInfo

object ImagePreviewUtils {
    fun showImage(
        activity: Activity,
        imageList: ArrayList<String>,
        position: Int
    ) {
        ImagePreview.getInstance()
            .setContext(activity)
            .setImageList(imageList)
            .setIndex(position)
            .setEnableDragClose(true)
            .setShowDownButton(false)
            .start()
    }

    /**
     * Takes ImageInfo entries instead of plain URL strings. It also hides the origin button and
     * always loads the original image.
     */
    fun showImageInfo(
        activity: Activity,
        imageList: ArrayList<ImageInfo>,
        position: Int
    ) {
        ImagePreview.getInstance()
            .setContext(activity)
            .setImageInfoList(imageList)
            .setIndex(position)
            .setEnableDragClose(true)
            .setShowDownButton(false)
            .setShowOriginButton(false)
            .setLoadStrategy(ImagePreview.LoadStrategy.AlwaysOrigin)
            .start()
    }
}
