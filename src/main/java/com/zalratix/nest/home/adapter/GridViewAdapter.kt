/*
 * Supplies cells for the image grid of each post. Each cell loads its URL with a placeholder and
 * rounded corners. When a post has more images than the grid shows, the third cell gets an overlay
 * with the count of the remaining images, taken from totalCount. getView reads totalCount at bind
 * time, so setCount must come before the grid lays out its cells.
 */
package com.zalratix.nest.home.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.zalratix.nest.R
import com.zalratix.nest.widget.MyGridView
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.ScreenUtil

/**
 *         类描述 ：每条帖子的九宫格adapter
 */
class GridViewAdapter(private val mContext: Context, private var mList: ArrayList<String>, private var gridView: MyGridView) : BaseAdapter() {

    /**
     * Total number of images in the post, which may exceed mList.size; set through setCount.
     */
    var totalCount = 0

    override fun getItem(position: Int): Any {
        return mList[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertV = convertView
        if (convertV == null) {
            // Only a missing cell is inflated, with no parent; recycled cells are reused.
            convertV = LayoutInflater.from(mContext).inflate(R.layout.item_image, null)
        }
        val view = convertV!!.findViewById<ImageView>(R.id.image)
        val numView = convertV.findViewById<TextView>(R.id.numView)
        val outerView = convertV.findViewById<View>(R.id.outerView)
        val url = mList[position]
        val width = ScreenUtil.dip2px(80f)
        val height = ScreenUtil.dip2px(80f)
        val options = RequestOptions.bitmapTransform(RoundedCorners(ScreenUtil.dip2px(4f)))
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.drawable.ic_pic_def)
            .error(R.drawable.ic_pic_def)
                .override(width, height)
        // A null or empty URL starts no load, and the ImageView is left as it was.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(view.context).load(url).placeholder(R.drawable.ic_pic_def)
                .transforms(CenterCrop(), RoundedCorners(ScreenUtil.dip2px(4f))).into(view)
        }
        // The overlay appears only at index 2 and only when totalCount exceeds 3: with 7 images
        // the third cell reads "4", and with exactly 3 there is no overlay. Other cells hide it so
        // reused views lose it.
        if (position == 2 && totalCount > 3) {
            outerView.visibility = View.VISIBLE
            numView.text = (totalCount - 3).toString()
        } else {
            outerView.visibility = View.GONE
        }
        return convertV
    }

    override fun getCount(): Int {
        // Logs on every call, and the grid calls this often.
        LogUtils.e("getCount = ${mList.size}")
        return mList.size
    }

    fun setList(images: ArrayList<String>) {
        // Replaces the reference only; the caller must notify the grid to redraw.
        mList = images
    }

    fun getList(): ArrayList<String> {
        return mList
    }

    fun setCount(totalCount: Int) {
        this.totalCount = totalCount
    }

}
