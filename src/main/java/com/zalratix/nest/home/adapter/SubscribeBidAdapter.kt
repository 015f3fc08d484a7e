/*
 * Binds BidBean items into a two-type list: type 0 rows use the bid layout, and type 1 uses the
 * empty-home layout, which is shown with no data bound. Each BidBean's reported item type picks
 * its layout. For bid rows, formatting of the tendering company, the winning company and the
 * tagged title is handed to the shared dealTender, dealBidder and dealBidTag helpers, along with
 * the context and the IBidAdapterView set through setIBidAdapterView. Region, budget and release
 * time are then shown or hidden one by one.
 */
package com.zalratix.nest.home.adapter

import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalratix.nest.R
import com.zalratix.nest.home.BidBean
import com.zalratix.nest.home.view.IBidAdapterView
import com.zalratix.nest.utils.dealBidTag
import com.zalratix.nest.utils.dealBidder
import com.zalratix.nest.utils.dealTender
import com.sylabex.base.utils.ScreenUtil

import java.util.regex.Pattern

class SubscribeBidAdapter(data: MutableList<BidBean>) : BaseMultiItemQuickAdapter<BidBean, BaseViewHolder>(data) {

    /**
     * Passed unchanged to dealTender and dealBidder; it stays null until setIBidAdapterView is
     * called.
     */
    private var bidView: IBidAdapterView? = null
    private var key: String? = null
    var limit = 80

    init {
        addItemType(0, R.layout.item_search_bid)
        addItemType(1, R.layout.view_empty_home)
        this.limit = 80
    }

    fun setIBidAdapterView(view: IBidAdapterView) {
        this.bidView = view
    }

    override fun convert(helper: BaseViewHolder, item: BidBean) {
        // Only type 0 is filled in, so empty-state rows keep whatever their layout declares.
        when(helper.itemViewType) {
            0 -> {
                dealBid(helper,item)
            }
        }
    }

    private fun dealBid(helper: BaseViewHolder,data : BidBean) {
        // Padding is 10, 15, 13 and 15 dp for left, top, right and bottom, converted to pixels on
        // each bind.
        helper.getView<View>(R.id.itemView).apply {
            setPadding(ScreenUtil.dip2px(10f),ScreenUtil.dip2px(15f),ScreenUtil.dip2px(13f),ScreenUtil.dip2px(15f))
            setBackgroundResource(R.drawable.white_radius_rect8)
        }
        val titleView = helper.getView<TextView>(R.id.titleView)
        val invitedCompanyView = helper.getView<TextView>(R.id.invitedCompanyView)
        val winCompanyView = helper.getView<TextView>(R.id.winCompanyView)
        val cityView = helper.getView<TextView>(R.id.cityView)
        val moneyView = helper.getView<TextView>(R.id.moneyView)
        val timeView = helper.getView<TextView>(R.id.timeView)
        val bottomLayout = helper.getView<View>(R.id.bottomLayout)
        val subscribeView = helper.getView<View>(R.id.subscribeView)
        // Both branches set visibility because a recycled holder may still show the previous
        // item's subscribed mark.
        if (data.is_subscribe) {
            subscribeView.visibility = View.VISIBLE
        }else {
            subscribeView.visibility = View.GONE
        }
        // Limits the region to about four characters' width and ends longer names with an
        // ellipsis.
        cityView.maxEms = 4
        cityView.ellipsize = TextUtils.TruncateAt.END
        // These two areas report taps through the adapter's child-click callback instead of the
        // row's item click.
        helper.addOnClickListener(R.id.inviteLayout)
        helper.addOnClickListener(R.id.winLayout)
        dealTender(mContext, bidView, data, invitedCompanyView)
        dealBidder(mContext,bidView,data,winCompanyView)
        dealBidTag(mContext,data.notice_type.name,data.title,titleView)

        // A null or empty region hides the city label instead of showing a blank gap.
        if (TextUtils.isEmpty(data.region)) {
            cityView.visibility = View.GONE
        }else {
            cityView.visibility = View.VISIBLE
            cityView.text = data.region
        }

        if (TextUtils.isEmpty(data.tender_budget)) {
            moneyView.visibility = View.GONE
        }else {
            moneyView.visibility = View.VISIBLE
            moneyView.text = data.tender_budget
        }

        if (TextUtils.isEmpty(data.released_at)) {
            timeView.visibility = View.GONE
        }else {
            timeView.visibility = View.VISIBLE
            timeView.text = data.released_at
        }

        // The whole bottom row is hidden only when all three fields are empty; for example, a
        // region with no budget or date keeps the row and shows just the city.
        if (TextUtils.isEmpty(data.tender_budget) &&
                TextUtils.isEmpty(data.region) && TextUtils.isEmpty(data.released_at)) {
            bottomLayout.visibility = View.GONE
        }else {
            bottomLayout.visibility = View.VISIBLE
        }

    }

    private fun matcherSearchText(color: Int, text: String?, keyword: String): SpannableString? {
        val ss = SpannableString(text)
        val pattern = Pattern.compile(keyword)
        val matcher = pattern.matcher(ss)
        while (matcher.find()) {
            val start = matcher.start()
            val end = matcher.end()
            ss.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return ss
    }
}
