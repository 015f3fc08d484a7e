/*
 * Supplies image cells for a grid. Each position loads the URL at that index of mList with Glide,
 * centre-cropped with 4dp rounded corners, and falls back to def_image if the load fails. setList
 * swaps the backing list; as with any BaseAdapter, the grid only redraws after the caller notifies
 * it.
 */
package com.zalratix.nest.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.zalratix.nest.R
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.ScreenUtil

class DetailGridViewAdapter(private val mContext: Context, private var mList: ArrayList<String>) : BaseAdapter() {

    var totalCount = 0

    override fun getItem(position: Int): Any {
        return mList[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertV = convertView
        // Recycled cells are reused; only a missing cell is inflated, with no parent, so the
        // root's layout params from the XML are not applied.
        if (convertV == null) {
            convertV = LayoutInflater.from(mContext).inflate(R.layout.item_image_detail, null)
        }
        val view = convertV!!.findViewById<ImageView>(R.id.image)
        val url = mList[position]
        LogUtils.e("picurl = $url")
        // findViewById returns null when the layout lacks the id; the load is then skipped.
        view?.let {
            Glide.with(it.context).load(url)
                    .transforms(CenterCrop(), RoundedCorners(ScreenUtil.dip2px(4f)))
                    .error(R.drawable.def_image)
                    .into(it)
        }
        return convertV
    }

    override fun getCount(): Int {
        return mList.size
    }

    fun setList(images: ArrayList<String>) {
        // Replaces the list reference, not its contents; getCount reports the new size straight
        // away.
        mList = images
    }

    fun getList(): ArrayList<String> {
        return mList
    }

    fun setCount(totalCount: Int) {
        this.totalCount = totalCount
    }

}
