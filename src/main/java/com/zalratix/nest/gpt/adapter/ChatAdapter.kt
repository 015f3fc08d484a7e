/*
 * Binds each ChatResult to a list row, showing its name, message count and newest message date in
 * three text views of the supplied layout.
 */
package com.zalratix.nest.gpt.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalratix.nest.R
import com.zalratix.nest.gpt.bean.ChatResult

class ChatAdapter(layoutResId: Int) : BaseQuickAdapter<ChatResult, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, item: ChatResult) {
        val titleView = helper.getView<TextView>(R.id.titleView)
        val numberView = helper.getView<TextView>(R.id.numberView)
        val timeView = helper.getView<TextView>(R.id.timeView)

        titleView.text = item.name
        // The count is followed by a fixed text suffix, so a messageCount of 5 shows as 5 then
        // that suffix.
        numberView.text = "${item.messageCount}条对话"
        timeView.text = item.messageNewDate
    }
}
