/*
 * Lays out a flat list of ConditionBeans as a sectioned list. Each item's type picks a header
 * layout or a tag layout. Headers show only their name. Content items show a tag styled by
 * isChecked and a VIP icon driven by isPay. The layouts are registered in init, so item types must
 * match HEADER and CONTENT to get a layout.
 */
package com.zalratix.nest.lib.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalratix.nest.R
import com.zalratix.nest.lib.DoubleConditionSelectorFragment
import com.zalratix.nest.lib.bean.ConditionBean

class DoubleConditionAdapter(data: MutableList<ConditionBean>) : BaseMultiItemQuickAdapter<ConditionBean, BaseViewHolder>(data){
    private lateinit var mFragment:DoubleConditionSelectorFragment

    /**
     * Each item type is mapped to its layout here, before any binding happens.
     */
    init {
        addItemType(ConditionBean.HEADER, R.layout.item_condition_header)
        addItemType(ConditionBean.CONTENT, R.layout.item_condition_double)
    }

    fun setFragment(fragment: DoubleConditionSelectorFragment) {
        this.mFragment=fragment
    }

    override fun convert(helper: BaseViewHolder, item: ConditionBean) {
        // 0: header, 1: content
        when(item.type) {
            0 -> dealHeader(helper,item)
            1 -> dealContent(helper,item)
        }
    }
    private fun dealContent(helper: BaseViewHolder, item: ConditionBean) {
        val tagView:TextView=helper.getView(R.id.tagView)
        tagView.text=item.name
        val vipView:ImageView=helper.getView(R.id.vipView)
        // Hiding the icon with GONE when not paid also clears an icon left visible from a recycled
        // paid item.
        if(item.isPay){
            vipView.visibility=View.VISIBLE
        }else{
            vipView.visibility=View.GONE
        }
        if(item.isChecked) {
            tagView.background=mContext.getDrawable(R.drawable.condition_green_radius_rect2)
            tagView.setTextColor(mContext.getColor(R.color.green))
        }else {
            tagView.background=mContext.getDrawable(R.drawable.condition_radius_rect2)
            tagView.setTextColor(mContext.getColor(R.color.color_333333))
        }
    }

    private fun dealHeader(helper: BaseViewHolder, item: ConditionBean){
        // Headers only set their title and have no checked styling or click handling of their own.
        val titleView:TextView=helper.getView(R.id.titleView)
        titleView.text=item.name
    }

}
