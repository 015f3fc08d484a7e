/*
 * Binds each PrivacyBean to a row that shows its name, its description and a status label chosen
 * from isOpen.
 */
package com.zalratix.nest.mine.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalratix.nest.R
import com.zalratix.nest.mine.bean.PrivacyBean

class PrivacySettingAdapter(layoutResId: Int) :
    BaseQuickAdapter<PrivacyBean, BaseViewHolder>(layoutResId) {


    override fun convert(helper: BaseViewHolder, item: PrivacyBean) {
        val nameView = helper.getView<TextView>(R.id.nameView)
        val descView = helper.getView<TextView>(R.id.descView)
        val statusView = helper.getView<TextView>(R.id.statusView)

        nameView.text = item.name
        descView.text = item.desc
        // Both branches set the text so that a recycled row never keeps the previous item's
        // status.
        if (item.isOpen) {
            statusView.text = "已开启"
        } else {
            statusView.text = "未设置"
        }
    }

}
