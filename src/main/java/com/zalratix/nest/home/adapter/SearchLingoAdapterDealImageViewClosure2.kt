/*
 * On click, opens PhotoViewer on the item's preview image list, anchored at the single image view,
 * loads each image with Glide, and starts on the activity held in the reference. Both references
 * must be filled before a click, or the non-null assertions throw.
 */
package com.zalratix.nest.home.adapter

import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.zalratix.nest.home.SearchDetailActivity
import com.zalratix.nest.home.bean.LingoBean
import com.wanglu.photoviewerlibrary.PhotoViewer

import java.util.concurrent.atomic.AtomicReference

internal class SearchLingoAdapterDealImageViewClosure2(private val item: LingoBean, private val singleImageView: AtomicReference<ImageView?>, private val activity: AtomicReference<SearchDetailActivity?>) : View.OnClickListener {
    override fun onClick(view: View) {
        PhotoViewer.setSingleView(item.getPreImageList(), singleImageView.get()!!).setOnPhotoViewerCreatedListener { }.setShowImageViewInterface(object : PhotoViewer.ShowImageViewInterface {

            override fun show(iv: ImageView, url: String) {
                Glide.with(iv.context).load(url).into(iv)
            }
        }).start(activity.get()!!)
    }
}
