/*
 * Binds a left-hand topic category (LeftTopicBean) as a row whose look follows item.isCheck. The
 * checked row gets a white background and a visible indicator line. The others get a color_eeeef0
 * background with the line hidden.
 */
package com.zalratix.nest.home.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalratix.nest.R
import com.zalratix.nest.home.SearchTopicActivity
import com.zalratix.nest.home.bean.LeftTopicBean

class SearchTopicLeftAdapter(layoutIn: Int) : BaseQuickAdapter<LeftTopicBean, BaseViewHolder>(layoutIn) {
    private var mActivity: SearchTopicActivity? = null
    var limit = 80
    fun setFragment(activity: SearchTopicActivity) {
        this.mActivity = activity
    }

    override fun convert(helper: BaseViewHolder, item: LeftTopicBean) {
        val nameView = helper.getView<TextView>(R.id.nameView)
        val itemView = helper.getView<View>(R.id.itemView)
        val lineView = helper.getView<View>(R.id.lineView)

        nameView.text = item.content
        // Both branches set the background and the line visibility, so a recycled row drops the
        // previous item's selected state. Selection is read from the bean, not tracked by the
        // adapter.
        if (item.isCheck) {
            itemView.setBackgroundColor(mContext.getColor(R.color.white))
            lineView.visibility = View.VISIBLE
        } else {
            lineView.visibility = View.GONE
            itemView.setBackgroundColor(mContext.getColor(R.color.color_eeeef0))
        }
    }
}
