/*
 * Binds ThrouthBean tender records to cards that show the title, inviting and winning companies,
 * area, amount and release time. convert passes each item to dealBid, which first styles the card
 * according to mType and then hands the company and title views, together with bidView, to the
 * shared dealTender, dealBidder and dealBidTag helpers. Finally it shows or hides each bottom
 * field depending on whether its value is present. setAdapterType and setIBidAdapterView should be
 * called before rows are bound, because dealBid reads both on every row.
 */
package com.zalratix.nest.lib.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalratix.nest.R
import com.zalratix.nest.bean.ThrouthBean
import com.zalratix.nest.home.view.IBidAdapterView
import com.zalratix.nest.utils.dealBidTag
import com.zalratix.nest.utils.dealBidder
import com.zalratix.nest.utils.dealTender
import com.sylabex.base.utils.ScreenUtil
import java.util.regex.Matcher
import java.util.regex.Pattern

class ThroughBidAdapter(layoutRes: Int) : BaseQuickAdapter<ThrouthBean, BaseViewHolder>(layoutRes) {
    var limit = 80
    /**
     * Passed unchanged to dealTender and dealBidder; it stays null until setIBidAdapterView is
     * called.
     */
    private var bidView: IBidAdapterView? = null
    private var key: String? = null
    /**
     * Layout variant set by setAdapterType. Values 0, 1 and 2 set the card padding and background,
     * and 2 also narrows the area label; any other value leaves the padding and background as the
     * layout or a recycled row left them.
     */
    private var mType = 0


    fun setIBidAdapterView(view: IBidAdapterView) {
        this.bidView = view
    }

    fun setAdapterType(type: Int) {
        mType = type
    }

    override fun convert(helper: BaseViewHolder, item: ThrouthBean) {
        dealBid(helper, item)
    }

    /**
     * 处理招标信息
     */
    private fun dealBid(helper: BaseViewHolder, data: ThrouthBean) {
        val itemView = helper.getView<View>(R.id.itemView)
        // Type 0 uses 13dp left padding and types 1 and 2 use 10dp; all three use 15dp top and
        // bottom and 13dp right, converted to pixels by ScreenUtil.dip2px.
        when (mType) {
            0 -> {
                itemView.setPadding(ScreenUtil.dip2px(13f), ScreenUtil.dip2px(15f), ScreenUtil.dip2px(13f), ScreenUtil.dip2px(15f))
                itemView.setBackgroundResource(R.drawable.white_radius_rect8)
            }
            1 -> {
                itemView.setPadding(ScreenUtil.dip2px(10f), ScreenUtil.dip2px(15f), ScreenUtil.dip2px(13f), ScreenUtil.dip2px(15f))
                itemView.setBackgroundResource(R.drawable.white_radius_rect8)
            }
            2 -> {
                itemView.setPadding(ScreenUtil.dip2px(10f), ScreenUtil.dip2px(15f), ScreenUtil.dip2px(13f), ScreenUtil.dip2px(15f))
                itemView.setBackgroundResource(R.drawable.white_radius_rect8)
            }
        }

        val titleTextView = helper.getView<TextView>(R.id.titleView)
        val inviteTextView = helper.getView<TextView>(R.id.invitedCompanyView)
        val winTextView = helper.getView<TextView>(R.id.winCompanyView)
        val cityTextView = helper.getView<TextView>(R.id.cityView)
        val moneyTextView = helper.getView<TextView>(R.id.moneyView)
        val timeTextView = helper.getView<TextView>(R.id.timeView)
        val bottomLaout = helper.getView<View>(R.id.bottomLayout)
        helper.getView<View>(R.id.subscribeView)
        // maxEms is written in both branches because rows are recycled. Type 2 caps the area at 4
        // ems and other types at 20, and both cut long names at the end.
        if (mType == 2) {
            cityTextView.maxEms = 4
            cityTextView.ellipsize = TextUtils.TruncateAt.END
        } else {
            cityTextView.maxEms = 20
            cityTextView.ellipsize = TextUtils.TruncateAt.END
        }

        //邀请
        helper.addOnClickListener(R.id.inviteLayout)
        //中标
        helper.addOnClickListener(R.id.winLayout)
        // The helpers fill the inviting and winning company views and the title, and the notice
        // type's name is passed so the title can carry its tag.
        dealTender(mContext, bidView, data, inviteTextView)
        dealBidder(mContext, bidView, data, winTextView)
        dealBidTag(mContext, data.notice_type.name, data.name, titleTextView)
        //处理城市
        if (TextUtils.isEmpty(data.area)) {
            cityTextView.visibility = View.GONE
        } else {
            cityTextView.visibility = View.VISIBLE
            cityTextView.text = data.area
        }
        //处理金额
        if (TextUtils.isEmpty(data.amount) || "--" == data.amount) {
            moneyTextView.visibility = View.GONE
        } else {
            moneyTextView.visibility = View.VISIBLE
            moneyTextView.text = data.amount
        }
        //处理时间
        if (TextUtils.isEmpty(data.released_at)) {
            timeTextView.visibility = View.GONE
        } else {
            timeTextView.visibility = View.VISIBLE
            timeTextView.text = data.released_at
        }
        // The whole bottom row hides only when budget, area and released_at are all empty;
        // otherwise each field keeps the visibility set above.
        if (TextUtils.isEmpty(data.budget)
            && TextUtils.isEmpty(data.area) && TextUtils.isEmpty(data.released_at)) {
            bottomLaout.visibility = View.GONE
        } else {
            bottomLaout.visibility = View.VISIBLE
        }
    }


    /**
     * 高亮搜索内容
     * @param color      高亮的颜色值
     * @param originText 原始的文本
     * @param matchText  搜索的高亮的内容
     */
    private fun matcherSearchText(color: Int, originText: String, matchText: String): SpannableString? {
        val spannableString = SpannableString(originText)
        val p: Pattern = Pattern.compile(matchText)
        val m: Matcher = p.matcher(spannableString)
        while (m.find()) {
            val start: Int = m.start()
            val end: Int = m.end()
            spannableString.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannableString
    }
}
