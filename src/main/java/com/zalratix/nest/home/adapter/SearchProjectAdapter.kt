/*
 * Binds project search results into rows: a title with an icon chosen by project_type, and a
 * bottom line of province, investment and crawl time that shows only the values that exist.
 * convert passes each item to dealBid. setAdapterType sets the row style for all later binds, and
 * type 2 also narrows the province label. The whole bottom line is hidden when none of its three
 * fields would appear.
 */
package com.zalratix.nest.home.adapter

import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalratix.nest.R
import com.zalratix.nest.lib.bean.ProposalBean
import com.zalratix.nest.widget.CenterImageSpan
import com.sylabex.base.utils.ScreenUtil

import java.util.regex.Pattern

class SearchProjectAdapter(layoutRes: Int) : BaseQuickAdapter<ProposalBean, BaseViewHolder>(layoutRes) {
  private var key: String? = null
  var limit = 80

  /**
   * Style: 0 pads 13dp on both sides, while 1 and 2 use 10dp on the left. Type 2 also limits the
   * province to 4 ems, and any other value leaves the padding untouched.
   */
  private var mType = 0

  fun setAdapterType(type: Int) {
    mType = type
  }


  override fun convert(helper: BaseViewHolder, item: ProposalBean) {
    //招标投标
    dealBid(helper, item)
  }


  private fun dealBid(helper: BaseViewHolder, data: ProposalBean) {
    val itemView = helper.getView<View>(R.id.itemView)
    when (mType) {
      0 -> {//普通
        itemView.setPadding(ScreenUtil.dip2px(13f), ScreenUtil.dip2px(15f),
          ScreenUtil.dip2px(13f), ScreenUtil.dip2px(15f))
        itemView.setBackgroundResource(R.drawable.white_radius_rect8)
      }
      1 -> {
        itemView.setPadding(ScreenUtil.dip2px(10f), ScreenUtil.dip2px(15f),
          ScreenUtil.dip2px(13f), ScreenUtil.dip2px(15f))
        itemView.setBackgroundResource(R.drawable.white_radius_rect8)
      }
      2 -> {
        itemView.setPadding(ScreenUtil.dip2px(10f), ScreenUtil.dip2px(15f),
          ScreenUtil.dip2px(13f), ScreenUtil.dip2px(15f))
        itemView.setBackgroundResource(R.drawable.white_radius_rect8)
      }
    }
    val titleView = helper.getView<TextView>(R.id.titleView)
    val cityView = helper.getView<TextView>(R.id.cityView)
    val moneyView = helper.getView<TextView>(R.id.moneyView)
    val timeView = helper.getView<TextView>(R.id.timeView)
    val bottomLayout = helper.getView<View>(R.id.bottomLayout)
    // Both branches set maxEms because the setting stays on the reused TextView from one bind to
    // the next.
    if (mType == 2) {
      cityView.maxEms = 4
      cityView.ellipsize = TextUtils.TruncateAt.END
    } else {
      cityView.maxEms = 20
      cityView.ellipsize = TextUtils.TruncateAt.END
    }
    // An exact string match on project_type picks the icon, and null or any unlisted type gets the
    // generic icon.
    val centerImageSpan = when (data.project_type) {
      "核准" -> CenterImageSpan(mContext, R.mipmap.ic_project_check)
      "审批" -> CenterImageSpan(mContext, R.mipmap.ic_project_approval)
      "备案" -> CenterImageSpan(mContext, R.mipmap.ic_project_record)
      else -> CenterImageSpan(mContext, R.mipmap.ic_bid_other)
    }
    val spannableString = SpannableString("   ${data.project_name}")
    // The image span covers indexes 0 to 2, so it replaces two of the three leading spaces and
    // leaves one as the gap before the name.
    spannableString.setSpan(centerImageSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    titleView.text = spannableString
    if (TextUtils.isEmpty(data.province)) {
      cityView.visibility = View.GONE
    } else {
      cityView.visibility = View.VISIBLE
      cityView.text = data.province
    }
    // An investment equal to the exact text "0.0" is treated as absent, but "0" or "0.00" would
    // still be shown.
    if (!TextUtils.isEmpty(data.investment) && data.investment != "0.0") {
      moneyView.visibility = View.VISIBLE
      moneyView.text = data.investment
    } else {
      moneyView.visibility = View.GONE
    }
    if (TextUtils.isEmpty(data.crawled_at)) {
      timeView.visibility = View.GONE
    } else {
      timeView.visibility = View.VISIBLE
      timeView.text = data.crawled_at
    }
    // This repeats the three visibility tests above, so the bottom layout shows whenever at least
    // one of its children is visible.
    if ((!TextUtils.isEmpty(data.investment) && data.investment != "0.0")
        || !TextUtils.isEmpty(data.province) || !TextUtils.isEmpty(data.crawled_at)) {
      bottomLayout.visibility = View.VISIBLE
    } else {
      bottomLayout.visibility = View.GONE
    }
  }

  private fun matcherSearchText(color: Int, text: String, keyword: String): SpannableString {
    val string = SpannableString(text)
    val pattern = Pattern.compile(keyword)
    val matcher = pattern.matcher(string)
    while (matcher.find()) {
      val start = matcher.start()
      val end = matcher.end()
      string.setSpan(ForegroundColorSpan(color), start, end, 33)
    }
    return string
  }

}
