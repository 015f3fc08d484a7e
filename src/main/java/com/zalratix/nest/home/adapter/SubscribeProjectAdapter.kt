/*
 * Binds ProposalBean items into a two-type list: type 0 rows use the project layout, and type 1
 * uses the empty-home layout without binding data. Each project row gets a title that starts with
 * an icon chosen from the project type. It then shows province, investment and crawl time, hiding
 * each one that is missing and hiding the bottom row when none is present.
 */
package com.zalratix.nest.home.adapter

import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalratix.nest.R
import com.zalratix.nest.home.view.IBidAdapterView
import com.zalratix.nest.lib.bean.ProposalBean
import com.zalratix.nest.widget.CenterImageSpan
import com.sylabex.base.utils.ScreenUtil

class SubscribeProjectAdapter(data: MutableList<ProposalBean>) : BaseMultiItemQuickAdapter<ProposalBean, BaseViewHolder>(data) {

    private var bidView: IBidAdapterView? = null
    private var key: String? = null

    init {
        addItemType(0, R.layout.item_search_project)
        addItemType(1, R.layout.view_empty_home)
    }

    fun setIBidAdapterView(view: IBidAdapterView) {
        this.bidView = view
    }

    override fun convert(helper: BaseViewHolder, item: ProposalBean) {
        when(helper.itemViewType) {
            0 -> {
                dealBid(helper,item)
            }
        }
    }

    private fun dealBid(helper: BaseViewHolder,data : ProposalBean) {
        helper.getView<View>(R.id.itemView).apply {
            setPadding(ScreenUtil.dip2px(10f),ScreenUtil.dip2px(15f),ScreenUtil.dip2px(13f),ScreenUtil.dip2px(15f))
            setBackgroundResource(R.drawable.white_radius_rect8)
        }
        val titleView = helper.getView<TextView>(R.id.titleView)
        val cityView = helper.getView<TextView>(R.id.cityView)
        val moneyView = helper.getView<TextView>(R.id.moneyView)
        val timeView = helper.getView<TextView>(R.id.timeView)
        val bottomLayout = helper.getView<View>(R.id.bottomLayout)
        cityView.maxEms = 4
        cityView.ellipsize = TextUtils.TruncateAt.END
        // The three known type strings each map to their own icon; any other value, including
        // null, gets the generic icon.
        val span = when(data.project_type) {
            "备案" -> {
                CenterImageSpan(mContext, R.mipmap.ic_project_record)
            }
            "核准" -> {
                CenterImageSpan(mContext, R.mipmap.ic_project_check)
            }
            "审批" -> {
                CenterImageSpan(mContext, R.mipmap.ic_project_approval)
            }
            else -> {
                CenterImageSpan(mContext, R.mipmap.ic_bid_other)
            }
        }
        // leading spaces leave room for the type icon span
        val ss = SpannableString("   "+data.project_name)
        // The span covers indices 0 to 2, which are the first two of the three spaces, so the
        // third space separates the icon from the name.
        ss.setSpan(span, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        titleView.text = ss

        if (TextUtils.isEmpty(data.province)) {
            cityView.visibility = View.GONE
        }else {
            cityView.visibility = View.VISIBLE
            cityView.text = data.province
        }

        // An investment of exactly "0.0" counts as absent, so a zero amount is hidden rather than
        // shown as 0.0.
        if (TextUtils.isEmpty(data.investment) || data.investment == "0.0") {
            moneyView.visibility = View.GONE
        }else {
            moneyView.visibility = View.VISIBLE
            moneyView.text = data.investment
        }

        if (TextUtils.isEmpty(data.crawled_at)) {
            timeView.visibility = View.GONE
        }else {
            timeView.visibility = View.VISIBLE
            timeView.text = data.crawled_at
        }

        // This repeats the three checks above so that the bottom row disappears only when
        // province, investment and time are all absent.
        if ((TextUtils.isEmpty(data.investment) || data.investment == "0.0") &&
                TextUtils.isEmpty(data.province) && TextUtils.isEmpty(data.crawled_at)) {
            bottomLayout.visibility = View.GONE
        }else {
            bottomLayout.visibility = View.VISIBLE
        }

    }
}
