/*
 * Supplies banner slides from a list of image URLs. onCreateHolder builds a full-size,
 * center-cropped ImageView with rounded clipping, and onBindView loads each slide's URL into it
 * with Glide.
 */
package com.zalratix.nest.home.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils

class BannerImageAdapter(imageUrls: List<String>) :
    BannerAdapter<String, BannerImageAdapter.ImageHolder>(imageUrls) {
        override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerImageAdapter.ImageHolder {
            // The !! operator throws if the banner passes a null parent.
            val imageView = ImageView(parent!!.context);
            imageView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            );
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP;
            //通过裁剪实现圆角 
            BannerUtils.setBannerRound(imageView, 20f);
            return ImageHolder(imageView);
        }

        override fun onBindView(
            holder: BannerImageAdapter.ImageHolder,
            data: String,
            position: Int,
            size: Int
        ) {
            // Binding the request to the item view ties it to that view's lifecycle and replaces
            // any earlier load when the holder is reused.
            Glide.with(holder.itemView)
                .load(data)
                .into(holder.imageView);
        }


        class ImageHolder : RecyclerView.ViewHolder {
            var imageView: ImageView

            constructor(view: View) : super(view) {
                // The cast holds because onCreateHolder always passes an ImageView.
                imageView = view as ImageView
            }
        }
    }
