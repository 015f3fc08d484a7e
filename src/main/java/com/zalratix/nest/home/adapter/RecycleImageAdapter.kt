/*
 * Shows image URLs as rounded, center-cropped thumbnails through Glide. When totalCount exceeds
 * three, the third cell shows an overlay counting the images not shown. Recycling cancels pending
 * Glide loads and resets a default image.
 */
package com.zalratix.nest.home.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalratix.nest.R
import com.sylabex.base.utils.ScreenUtil

class RecycleImageAdapter(layRes: Int) :
    BaseQuickAdapter<String, BaseViewHolder>(layRes) {
    /**
     * Set by the caller before binding; the default of 0 keeps the overlay hidden.
     */
    var totalCount: Int = 0

    override fun convert(helper: BaseViewHolder, url: String) {
        val imageView: ImageView = helper.getView(R.id.image)
        val textView : TextView = helper.getView(R.id.numView)
        val outerView : View = helper.getView(R.id.outerView)

        // An empty URL skips the load, leaving whatever drawable the view already holds.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(imageView.context).asBitmap().load(url).placeholder(R.drawable.def_image).transforms(CenterCrop(),
                RoundedCorners(ScreenUtil.dip2px(4f))
            ).dontAnimate().into(imageView)
        }
        // 第三张图上显示剩余图片数
        if (helper.layoutPosition == 2&&totalCount>3) {
            // For example, totalCount 7 shows "4" on position 2, the third cell, which is 7 minus
            // the three cells shown.
            outerView.visibility = View.VISIBLE
            textView.text = (totalCount-3).toString()
        }else{
            outerView.visibility = View.GONE
        }
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        val imageView: ImageView? = holder.getView(R.id.image)
        if (imageView != null) {
            // Clearing cancels the request so a late load cannot land in a reused view.
            Glide.with(mContext).clear(imageView)
            imageView.setImageResource(R.drawable.ic_pic_def)
        }
        super.onViewRecycled(holder)
    }
}
