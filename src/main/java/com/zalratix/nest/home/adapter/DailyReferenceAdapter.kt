/*
 * Binds policy-document rows: each row shows a title, a publish date, sources joined by commas, an
 * optional type badge and a horizontal strip of tags. convert first passes the list size and the
 * holder to dealDailyPadding, then dealData fills the row through its view binding. dealNullData
 * and dealNullDataList turn missing values into "--". matcherSearchText colours every regex match
 * of a keyword inside a text.
 */
package com.zalratix.nest.home.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalratix.nest.R
import com.zalratix.nest.databinding.ItemLeaderAndReferenceBinding
import com.zalratix.nest.lib.adapter.PolicyTagAdapter
import com.zalratix.nest.lib.bean.PolicyBean
import com.zalratix.nest.utils.dealDailyPadding
import java.util.regex.Pattern

class DailyReferenceAdapter(layoutResId: Int) :
    BaseQuickAdapter<PolicyBean, BaseViewHolder>(layoutResId) {

    var limit = 80

    override fun convert(helper: BaseViewHolder, item: PolicyBean) {
        // dealDailyPadding gets the total row count along with the holder, so padding is handled
        // before any content is bound.
        dealDailyPadding(data.size, helper)
        dealData(helper, item)
    }


    private fun dealData(helper: BaseViewHolder, data: PolicyBean) {
        // A binding is made from the recycled item view on every bind and no state is kept between
        // binds, so each visibility below must be set in both directions.
        val binding = ItemLeaderAndReferenceBinding.bind(helper.itemView)
        binding.titleView.text = data.name
        binding.publishTimeView.text = dealNullData(data.publish_date)
        binding.departmentView.text = dealNullDataList(data.data_source)
        binding.effectiveView.text = data.type
        // The badge is shown by default here and hidden again below when type is empty; the reset
        // matters because a reused row may still be GONE from an earlier item.
        binding.effectiveView.visibility = View.VISIBLE
        // The tag area is hidden only when type is empty and tag_list is null; an empty but
        // non-null tag_list keeps the area visible while tagView itself is hidden further down.
        if(TextUtils.isEmpty(data.type)&&data.tag_list==null){
            binding.tagLayout.visibility = View.GONE
        }else{
            binding.tagLayout.visibility =View.VISIBLE
        }
        if (TextUtils.isEmpty(data.type)) {
           binding.effectiveView.visibility = View.GONE
        } else {
            binding.effectiveView.setTextColor(mContext.getColor(R.color.color_00A040))
            binding.effectiveView.background = mContext.getDrawable(R.drawable.green_white_rect2)
        }
        // A new horizontal layout manager is built on every bind, and a new PolicyTagAdapter too
        // when tags exist.
        val manager = LinearLayoutManager(mContext)
        manager.orientation = RecyclerView.HORIZONTAL
        binding.tagView.layoutManager = manager
        // A null list and an empty list both hide tagView.
        if (data.tag_list != null && data.tag_list!!.size > 0) {
            val tagAdapter = PolicyTagAdapter(R.layout.item_policy_tag)
            tagAdapter.setNewData(data.tag_list)
            binding.tagView.adapter = tagAdapter
            binding.tagView.visibility = View.VISIBLE
        } else {
            binding.tagView.visibility = View.GONE
        }
    }

    /**
     * Entries are joined with a bare comma, e.g. ["A","B","C"] gives "A,B,C"; a null or empty list
     * gives "--". The first-item test checks for an empty accumulator, so leading empty entries
     * drop out: ["", "B"] gives "B".
     */
    private fun dealNullDataList(dataSource: ArrayList<String>?): CharSequence? {
        dataSource?.let {
            if (it.size > 0) {
                var source = ""
                dataSource.forEach { source1 ->
                    if (source == "") {
                        source = source1
                    } else {
                        source = source + "," + source1
                    }
                }
                return source
            }
        }
        return "--"
    }

    private fun dealNullData(name: String?): CharSequence? {
        // Null, empty or a lone "/" is shown as "--"; any other value is returned unchanged.
        if (TextUtils.isEmpty(name) || name == "/") {
            return "--"
        }
        return name
    }

    // 高亮显示搜索词汇
    private fun matcherSearchText(color: Int, text: String, keyword: String): SpannableString {
        val ss = SpannableString(text)

        // The keyword is compiled as a regular expression, not a literal, so characters such as
        // "." or "(" keep their regex meaning and an invalid pattern throws
        // PatternSyntaxException.
        val p = Pattern.compile(keyword)
        val m = p.matcher(ss)

        // Each non-overlapping match gets its own span: keyword "ab" in "abcab" colours ranges 0–2
        // and 3–5. Exclusive flags keep text later inserted at a span's edges uncoloured.
        while (m.find()) {
            val start = m.start()
            val end = m.end()
            ss.setSpan(
                ForegroundColorSpan(color),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return ss
    }

}
