/*
 * Binds each SearchBean row to an image and its name, much like the company list but with its own
 * icons. When tag is 2 it uses the profession icon and passes 13F twice to GlideTool.loadBitmap;
 * any other value uses ic_marjor and 20F. The tag is set by the caller through setTag and is read
 * again on every bind, so already drawn rows change only after a rebind.
 */
package com.zalratix.nest.login.adapter

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalratix.nest.R
import com.zalratix.nest.login.bean.SearchBean
import com.zalratix.nest.utils.GlideTool
import com.sylabex.base.utils.LogUtils

class ProfessionAdapter(layoutId: Int) : BaseQuickAdapter<SearchBean, BaseViewHolder>(layoutId) {

    /**
     * Defaults to 2, so the profession branch applies until setTag gives another value.
     */
    private var tag = 2

    override fun convert(helper: BaseViewHolder, item: SearchBean) {

        val imageView = helper.getView<ImageView>(R.id.imageView)
        val textView = helper.getView<TextView>(R.id.nameView)
        // Runs once per bound row, so a long list writes one log line for every item drawn.
        LogUtils.e("type = $tag")
        if (tag == 2) {
            // A null or empty logo skips the network load and shows the local fallback icon
            // directly.
            if (TextUtils.isEmpty(item.logo)) {
                imageView.setImageDrawable(mContext.resources.getDrawable(R.mipmap.ic_profession))
            } else {
                GlideTool.loadBitmap(
                    mContext,
                    imageView,
                    item.logo,
                    13F,
                    13F,
                    R.mipmap.ic_profession
                )
            }
        } else {
            if (TextUtils.isEmpty(item.logo)) {
                imageView.setImageDrawable(mContext.resources.getDrawable(R.mipmap.ic_marjor))
            } else {
                GlideTool.loadBitmap(
                    mContext,
                    imageView,
                    item.logo,
                    20F,
                    20F,
                    R.mipmap.ic_marjor
                )
            }
        }
        textView.text = item.name
    }

    /**
     * Stores the value without notifying the adapter, so visible rows are not refreshed by this
     * call.
     */
    fun setTag(tag: Int) {
        this.tag = tag
    }


}
