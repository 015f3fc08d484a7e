/*
 * Binds policy rows in a daily list from PolicyBean. convert calls dealDailyPadding with an extra
 * 0 argument, then dealData fills the title, publish date, type badge and a horizontal tag strip
 * through the generated view binding. Missing dates are shown as "--" by dealNullData.
 */
package com.zalratix.nest.home.adapter

import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalratix.nest.R
import com.zalratix.nest.databinding.ItemExplainBinding
import com.zalratix.nest.lib.adapter.PolicyTagAdapter
import com.zalratix.nest.lib.bean.PolicyBean
import com.zalratix.nest.utils.dealDailyPadding
import java.util.regex.Matcher
import java.util.regex.Pattern

class DailyExplainAdapter(resId: Int) : BaseQuickAdapter<PolicyBean,
        BaseViewHolder>(resId) {
    var limit = 80


    override fun convert(helper: BaseViewHolder, item: PolicyBean) {
        dealDailyPadding(data.size, helper, 0)
        dealData(helper, item)
    }


    private fun dealData(helper: BaseViewHolder, data: PolicyBean) {
        // The binding is rebuilt from itemView on each bind, only to reach the row's views.
        var binding = ItemExplainBinding.bind(helper.itemView)
        binding.titleView.setText(data.name)
        binding.publishTimeView.setText(dealNullData(data.publish_date))

        binding.effectiveView.setText(data.type)
        binding.effectiveView.visibility = View.VISIBLE
        // The tag row is hidden only when type is empty and tag_list is null. An empty but
        // non-null list keeps the row visible even though both of its children may then be hidden.
        if (TextUtils.isEmpty(data.type) && data.tag_list == null) {
            binding.tagLayout.visibility = View.GONE

        } else {
            binding.tagLayout.visibility = View.VISIBLE
        }
        if (TextUtils.isEmpty(data.type)) {
            binding.effectiveView.visibility = View.GONE
        } else {
            binding.effectiveView.setTextColor(mContext.getColor(R.color.color_00A040))
            binding.effectiveView.setBackground(mContext.getDrawable(R.drawable.green_white_rect2))
        }

        // A new horizontal manager and PolicyTagAdapter are created on every bind; a null or empty
        // list hides the strip instead.
        val manager = LinearLayoutManager(mContext)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        binding.tagView.layoutManager = manager
        val tagList = data.tag_list
        if (tagList != null && tagList.size > 0) {
            val adapter = PolicyTagAdapter(R.layout.item_policy_tag)
            adapter.setNewData(tagList)
            binding.tagView.adapter = adapter
            binding.tagView.visibility = View.VISIBLE
        } else {
            binding.tagView.visibility = View.GONE
        }

    }


    private fun dealNullDataList(dataSource: ArrayList<String>?): CharSequence? {
        var data: CharSequence? = "--"
        if (dataSource != null && dataSource.size > 0) {
            var dataString = ""
            for (value in dataSource) {
                if (dataString.equals("")) {
                    dataString = value
                } else {
                    dataString = dataString + "," + value
                }

            }
            data = dataString
        }
        return data
    }

    private fun dealNullData(name: String?): CharSequence? {
        // TextUtils.isEmpty is true for null too, so null, "" and "/" all show "--".
        return if (TextUtils.isEmpty(name) || name.equals("/")) {
            "--"
        } else {
            name
        }
    }


    private fun matcherSearchText(color: Int, text: String, key: String): SpannableString {
        val spannableString = SpannableString(text)
        val p = Pattern.compile(key)
        val m: Matcher = p.matcher(spannableString)
        while (m.find()) {
            val start: Int = m.start()
            val end: Int = m.end()
            spannableString.setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString
    }
}
