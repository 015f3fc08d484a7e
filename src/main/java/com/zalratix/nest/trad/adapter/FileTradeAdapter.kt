/*
 * Binds each FileBean to a row with its name, an icon chosen from its MIME type, and a close
 * button. The close button reports the item and its position to a PublishTradActivity set through
 * setActivity.
 */
package com.zalratix.nest.trad.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalratix.nest.R
import com.zalratix.nest.trad.PublishTradActivity
import com.zalratix.nest.trad.bean.FileBean

class FileTradeAdapter(layRes: Int) : BaseQuickAdapter<FileBean, BaseViewHolder>(layRes) {
    private var activity: PublishTradActivity? = null
    fun setActivity(activity: PublishTradActivity) {
        this.activity = activity

    }

    override fun convert(helper: BaseViewHolder, item: FileBean) {
        val typeView = helper.getView<ImageView>(R.id.typeView)
        helper.getView<TextView>(R.id.nameView).text = item.name
        // Kotlin == tolerates a null mimeType, so null or unlisted types such as image/png fall
        // through to the generic icon. The legacy and OpenXML Word types share one icon, and so do
        // the two Excel types.
        if (item.mimeType == "application/pdf") {
            typeView.setImageResource(R.mipmap.ic_pdf)
        } else if (item.mimeType == "application/msword"  || item.mimeType == "application/vnd.openxmlformats-officedocument.wordprocessingml.document") {
            typeView.setImageResource(R.mipmap.ic_word)
        }else if (item.mimeType == "text/plain"){
            typeView.setImageResource(R.mipmap.ic_txt)
        }else  if (item.mimeType == "application/vnd.ms-excel"  || item.mimeType == "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"){
            typeView.setImageResource(R.mipmap.ic_xls)
        }else{
            typeView.setImageResource(R.mipmap.ic_unname)
        }
        helper.getView<View>(R.id.closeView).setOnClickListener {
            // layoutPosition is read at tap time, not at bind time, so it matches the row's
            // current place after earlier rows are removed.
            if (activity != null) {
                activity?.closeFile(item,helper.layoutPosition)
            }
        }

    }
}
