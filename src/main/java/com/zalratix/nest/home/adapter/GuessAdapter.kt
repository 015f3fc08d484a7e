/*
 * Quick adapter that shows each GuessFieldBean's content as the text of its row.
 */
package com.zalratix.nest.home.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalratix.nest.home.bean.GuessFieldBean

/**
 * “猜你想定制”的领域列表：每项是领域名
 */
class GuessAdapter(layoutIn: Int) : BaseQuickAdapter<GuessFieldBean, BaseViewHolder>(layoutIn) {

    /**
     * The row layout's root must be a TextView, or this cast throws.
     */
    override fun convert(helper: BaseViewHolder, item: GuessFieldBean) {
        (helper.itemView as TextView).text = item.content
    }
}
