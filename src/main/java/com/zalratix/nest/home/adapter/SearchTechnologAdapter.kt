/*
 * Binds a technology result (TechnologBean) into a row. Padding and background are chosen by
 * mType, set through setAdapterType and read on every convert. The row then shows the name,
 * detail, department and year, with "--" for missing values. The class also holds a highlighting
 * helper that turns each regex match of a keyword into a colored span.
 */
package com.zalratix.nest.home.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalratix.nest.R
import com.zalratix.nest.lib.bean.TechnologBean
import com.zalratix.nest.utils.dealDailyPadding
import com.sylabex.base.utils.ScreenUtil
import java.util.regex.Pattern

class SearchTechnologAdapter(layoutIn: Int) : BaseQuickAdapter<TechnologBean, BaseViewHolder>(layoutIn) {


    private var key: String? = null
    private var mType = 0//0:搜索结果，1：常规列表，2：每日荐读

    fun setAdapterType(type: Int) {
        mType = type
    }


    override fun convert(helper: BaseViewHolder, item: TechnologBean) {
        dealPatent(helper, item)
    }


    private fun dealPatent(helper: BaseViewHolder, item: TechnologBean) {
        val itemView = helper.getView<View>(R.id.itemView)
        // Type 0 uses 15dp left and 13dp right; type 1 uses 10dp on both sides with 17dp on top.
        // Both set the rounded white background, while type 2 hands off to dealDailyPadding with
        // the item count. Other values leave the recycled view unchanged.
        when (mType) {
            0 -> {
                itemView.setPadding(
                    ScreenUtil.dip2px(15.toFloat()), ScreenUtil.dip2px(15.toFloat()), ScreenUtil.dip2px(13.toFloat()), ScreenUtil.dip2px(
                        15.toFloat()
                    )
                )
                itemView.setBackgroundResource(R.drawable.white_radius_rect8)
            }
            1 -> {
                itemView.setPadding(ScreenUtil.dip2px(10f), ScreenUtil.dip2px(17f), ScreenUtil.dip2px(10f), ScreenUtil.dip2px(15f))
                itemView.setBackgroundResource(R.drawable.white_radius_rect8)
            }
            2 -> {
                dealDailyPadding(data.size, helper)
            }
        }
        val titleView = helper.getView<TextView>(R.id.titleView)
        val contentView = helper.getView<TextView>(R.id.contentView)
        val departmentView = helper.getView<TextView>(R.id.departmentView)
        val publishTimeView = helper.getView<TextView>(R.id.publishTimeView)
        titleView.text = item.tech_name
        if (TextUtils.isEmpty(item.tech_detail)) {
            contentView.visibility = View.GONE
        } else {
            contentView.visibility = View.VISIBLE
            contentView.text = item.tech_detail
        }
        // An empty or null department shows "--". The year also shows "--" when it is "0", and any
        // other non-empty year string is shown unchanged.
        if (TextUtils.isEmpty(item.document_department)) {
            departmentView.text = "--"
        } else {
            departmentView.text = item.document_department
        }
        if (TextUtils.isEmpty(item.document_year) || (item.document_year == "0")) {
            publishTimeView.text = "--"
        } else {
            publishTimeView.text = item.document_year
        }
    }


    /**
     * 获得所有关键字高亮显示
     */
    private fun matcherSearchText(color: Int, text: String, keyword: String): SpannableString {
        val ss = SpannableString(text)
        // keyword is compiled as a regular expression, so characters such as . or ( act as pattern
        // syntax. Each match gets its own span; for example, "ab" in "abcab" colors ranges 0–2 and
        // 3–5. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at a span's edges uncolored.
        val p = Pattern.compile(keyword)
        val m = p.matcher(ss)
        while (m.find()) {
            val start = m.start()
            val end = m.end()
            ss.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return ss
    }
}
