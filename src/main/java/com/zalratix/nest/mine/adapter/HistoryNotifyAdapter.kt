/*
 * Shows a notification history list with three row kinds, chosen by each HistoryBean's item type.
 * convert dispatches on the holder's view type: NORMAL rows get an avatar, title, content and
 * time, and the MORE row forwards clicks to the owning activity's getAllHistory. NO_MORE rows get
 * no binding, so they show their layout as inflated.
 */
package com.zalratix.nest.mine.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalratix.nest.R
import com.zalratix.nest.mine.HistoryNotifyActivity
import com.zalratix.nest.mine.bean.HistoryBean
import com.zalratix.nest.utils.GlideTool

class HistoryNotifyAdapter(data: List<HistoryBean>,activity: HistoryNotifyActivity) :
    BaseMultiItemQuickAdapter<HistoryBean, BaseViewHolder>(data) {
    /**
     * Kept so the MORE row can call back into the screen that owns this list.
     */
    private var mActivity=activity

    /**
     * Every item type that appears in the data needs a layout registered here before the list is
     * shown.
     */
    init {
        // item 类型
        addItemType(HistoryBean.NORMAL, R.layout.item_history_notify)
        addItemType(HistoryBean.MORE, R.layout.item_history_more)
        addItemType(HistoryBean.NO_MORE, R.layout.item_no_more)
    }

    override fun convert(helper: BaseViewHolder, item: HistoryBean) {
        val itemType = helper.itemViewType
        if (itemType == HistoryBean.NORMAL) {
            dealNormal(helper, item)
        } else if (itemType == HistoryBean.MORE) {
            dealMore(helper)
        }
    }

    /**
     * The listener is set again on every bind and replaces any earlier one on that recycled view.
     */
    private fun dealMore(helper: BaseViewHolder) {
        helper.getView<View>(R.id.moreView).setOnClickListener {
            mActivity.getAllHistory();
        }
    }

    private fun dealNormal(helper: BaseViewHolder, item: HistoryBean) {
        val headView = helper.getView<ImageView>(R.id.headView)
        val titleView = helper.getView<TextView>(R.id.titleView)
        val contentView = helper.getView<TextView>(R.id.contentView)
        val timeView = helper.getView<TextView>(R.id.timeView)
        // When avatar is null no load is started, so the head view keeps whatever image it already
        // holds.
        if (item.avatar != null) {
            GlideTool.loadBitmap(mContext, headView, item.avatar, 34f, 34f, R.mipmap.ic_small_head)
        }
        titleView.text = item.title
        contentView.text = item.content
        timeView.text = item.created_at
    }

}
