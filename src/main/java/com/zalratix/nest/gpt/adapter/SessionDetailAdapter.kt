/*
 * Renders chat messages in two row layouts chosen by view type. Right rows show their content at
 * once. Left rows either show it at once or type it out through TypingTextView in a coroutine.
 * Each left row stores its running typing job as a view tag, so when a recycled row is bound again
 * the old animation is cancelled first.
 */
package com.zalratix.nest.gpt.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalratix.nest.R
import com.zalratix.nest.gpt.TypingTextView
import com.zalratix.nest.gpt.bean.MessageInfo
import com.sylabex.base.utils.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SessionDetailAdapter(data: List<MessageInfo>) :
    BaseMultiItemQuickAdapter<MessageInfo, BaseViewHolder>(data) {

    init {
        addItemType(SessionDetailData.left, R.layout.item_session_left)
        addItemType(SessionDetailData.right, R.layout.item_session_right)
    }

    override fun convert(helper: BaseViewHolder, item: MessageInfo) {
        LogUtils.e("执行力 = ${helper.itemViewType}")
        when (helper.itemViewType) {
            SessionDetailData.left -> {
                dealLeft(helper, item)
            }
            SessionDetailData.right -> {
                dealRight(helper, item)
            }
        }
    }

    private fun dealRight(helper: BaseViewHolder, item: MessageInfo) {
        LogUtils.e("执行力 dealRight = ${item.content}")
        val messageText = helper.getView<TextView>(R.id.messageText)
        messageText.text = item.content
    }

    private fun dealLeft(helper: BaseViewHolder, item: MessageInfo) {
        LogUtils.e("执行力 dealLeft = ${item.content}")
        val messageText = helper.getView<TypingTextView>(R.id.messageText)
        (messageText.getTag(R.id.messageText) as? Job)?.cancel()
        // The tag is cleared after the previous job is cancelled, so a row bound without animation
        // keeps no old job.
        messageText.setTag(R.id.messageText, null)
        // Only items flagged print are animated, and the job runs on the Main dispatcher because
        // it changes the view's text.
        if (item.print) {
            val job = GlobalScope.launch (Dispatchers.Main) {
                messageText.startTypingAnimation(item.content) {

                }
            }
            messageText.setTag(R.id.messageText, job)
        } else {
            messageText.setText(item.content)
        }
    }
}
