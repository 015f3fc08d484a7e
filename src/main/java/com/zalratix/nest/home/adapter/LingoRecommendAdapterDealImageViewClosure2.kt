/*
 * Opens a full-screen viewer for a recommendation item's image when the view is clicked. It passes
 * item.getPreImageList() and the image view held in singleImageView to PhotoViewer, and Glide
 * loads each shown URL. Both atomic references must be non-null at click time, because get()!!
 * throws otherwise.
 */
package com.zalratix.nest.home.adapter

import android.view.View
import android.widget.ImageView
import com.zalratix.nest.MainActivity
import com.zalratix.nest.home.bean.LingoRecommendBean
import com.bumptech.glide.Glide
import com.wanglu.photoviewerlibrary.PhotoViewer
import java.util.concurrent.atomic.AtomicReference

internal class LingoRecommendAdapterDealImageViewClosure2(
    private val item: LingoRecommendBean,
    private val singleImageView: AtomicReference<ImageView?>,
    private val activity: AtomicReference<MainActivity?>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        PhotoViewer.setSingleView(item.getPreImageList(), singleImageView.get()!!)
            .setOnPhotoViewerCreatedListener { }
            .setShowImageViewInterface(object : PhotoViewer.ShowImageViewInterface {
                override fun show(iv: ImageView, url: String) {
                    Glide.with(iv.context)
                        .load(url)
                        .into(iv)
                }
            })
            .start(activity.get() as MainActivity)
    }
}
