/*
 * Binds BidBean items into a tender row: a subscription marker, tender and winning-bidder names, a
 * tagged title, and a bottom strip with region, budget and release time. Name and title formatting
 * is handed to dealTender, dealBidder and dealBidTag. The first two also receive the optional
 * IBidAdapterView. The two company areas are registered as child clicks, so taps there reach the
 * adapter's child-click listener instead of the item click.
 */
package com.zalratix.nest.home.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalratix.nest.R
import com.zalratix.nest.home.BidBean
import com.zalratix.nest.home.view.IBidAdapterView
import com.zalratix.nest.utils.dealBidTag
import com.zalratix.nest.utils.dealBidder
import com.zalratix.nest.utils.dealDailyPadding
import com.zalratix.nest.utils.dealTender

/**
 * 首页招投标返回 布局
 */
class DailyProjectAdapter(layoutResId: Int) :
    BaseQuickAdapter<BidBean, BaseViewHolder>(layoutResId) {

    /**
     * This is null until setIBidAdapterView is called. Whatever it holds at bind time is passed as
     * is to dealTender and dealBidder, so set it before data is shown.
     */
    private var bidView: IBidAdapterView? = null

    fun setIBidAdapterView(view: IBidAdapterView) {
        this.bidView = view
    }


    override fun convert(helper: BaseViewHolder, item: BidBean) {
        dealDailyPadding(data.size, helper)
        helper.let {
            dealBid(it, item)
        }
    }

    private fun dealBid(helper: BaseViewHolder, item: BidBean) {
        val itemView = helper.getView<View>(R.id.itemView)
        val titleTV = helper.getView<TextView>(R.id.titleView)
        val companyTV = helper.getView<TextView>(R.id.invitedCompanyView)
        val winTV = helper.getView<TextView>(R.id.winCompanyView)
        val cityTV = helper.getView<TextView>(R.id.cityView)
        val moneyTV = helper.getView<TextView>(R.id.moneyView)
        val timeTV = helper.getView<TextView>(R.id.timeView)
        val bottomLayout = helper.getView<View>(R.id.bottomLayout)
        val subscribeView = helper.getView<View>(R.id.subscribeView)
        if (item.is_subscribe){
            subscribeView.visibility = View.VISIBLE
        }else{
            subscribeView.visibility = View.GONE
        }
        // Caps the region label at 4 ems and cuts it with an end ellipsis.
        cityTV.maxEms = 4
        cityTV.ellipsize = TextUtils.TruncateAt.END
        helper.addOnClickListener(R.id.inviteLayout)
        helper.addOnClickListener(R.id.winLayout)
        dealTender(mContext, bidView, item, companyTV)
        dealBidder(mContext, bidView, item, winTV)
        // The notice type's name is passed alongside the title, so dealBidTag can build the tagged
        // title text.
        dealBidTag(
            mContext,
            item.notice_type.name,
            item.title,
            titleTV
        )

        if (TextUtils.isEmpty(item.region)) {
            cityTV.visibility = View.GONE
        } else {
            cityTV.visibility = View.VISIBLE
            cityTV.text = item.region
        }

        if (TextUtils.isEmpty(item.tender_budget)) {
            moneyTV.visibility = View.GONE
        } else {
            moneyTV.visibility = View.VISIBLE
            moneyTV.text = item.tender_budget
        }


        if (TextUtils.isEmpty(item.released_at)) {
            timeTV.visibility = View.GONE
        } else {
            timeTV.visibility = View.VISIBLE
            timeTV.text = item.released_at
        }

        // The bottom strip hides only when budget, region and release time are all empty. If any
        // one is present, the strip stays visible and the empty fields are hidden individually
        // above.
        if (TextUtils.isEmpty(item.tender_budget) && TextUtils.isEmpty(item.region) && TextUtils.isEmpty(
                item.released_at
            )
        ) {
            bottomLayout.visibility = View.GONE
        } else {
            bottomLayout.visibility = View.VISIBLE
        }
    }
}
