/*
 * Fills a single-layout list, whose layout resource the caller passes in, by writing each
 * ModuleBean's name into tagView.
 */
package com.zalratix.nest.home.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalratix.nest.R
import com.zalratix.nest.home.bean.ModuleBean

class UnSettingAdapter(layoutRes: Int) : BaseQuickAdapter<ModuleBean, BaseViewHolder>(layoutRes) {
    /**
     * A null item sets null text, so the tag shows empty.
     */
    override fun convert(helper: BaseViewHolder, item: ModuleBean?) {
        helper.getView<TextView>(R.id.tagView).text = item?.name
    }

}
