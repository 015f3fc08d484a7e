/*
 * Binds PolicyBean items into leader-speech and reference rows through view binding. dealData sets
 * the title, the publish date, the comma-joined data sources, the type badge and a horizontal tag
 * strip drawn by PolicyTagAdapter. dealNullData and dealNullDataList turn missing values into "--"
 * placeholders. All visibility is set again on each bind, so recycled rows carry nothing over.
 */
package com.zalratix.nest.lib.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalratix.nest.R
import com.zalratix.nest.databinding.ItemLeaderAndReferenceBinding
import com.zalratix.nest.lib.bean.PolicyBean

import java.util.regex.Pattern

class LeaderSpeechAdapter(layoutRes: Int) : BaseQuickAdapter<PolicyBean, BaseViewHolder>(layoutRes) {
    var limit = 80

    override fun convert(helper: BaseViewHolder, item: PolicyBean) {
        dealData(helper, item)
    }

    private fun matcherSearchText(color: Int, text: String, keyword: String): SpannableString {
        val ss = SpannableString(text)
        val pattern = Pattern.compile(keyword)
        val matcher = pattern.matcher(ss)
        while (matcher.find()) {
            val start = matcher.start()
            val end = matcher.end()
            ss.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return ss
    }

    private fun dealData(helper: BaseViewHolder, data: PolicyBean) {
        val binding = ItemLeaderAndReferenceBinding.bind(helper.itemView)
        binding.titleView.text = data.name
        //发布时间
        binding.publishTimeView.text = dealNullData(data.publish_date)
        //部门
        binding.departmentView.text = dealNullDataList(data.data_source)
        binding.effectiveView.text = data.type
        // Reset to visible so the type check below can hide it; otherwise a reused row could stay
        // hidden.
        binding.effectiveView.visibility = View.VISIBLE
        // The container hides only when type is empty and tag_list is null. An empty non-null list
        // leaves it visible with both children hidden.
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
        //标签
        val linearManager = LinearLayoutManager(mContext)
        linearManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.tagView.layoutManager = linearManager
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

    /**
     * Returns the input unchanged unless it is null, empty or exactly "/", which all map to "--".
     */
    private fun dealNullData(name: String?): CharSequence? {
        var result: CharSequence? = name
        if (TextUtils.isEmpty(name) || "/" == name) {
            result = "--"
        }
        return result
    }

    /**
     * An empty-string item found while value is still empty is treated as nothing yet joined. So
     * ["","B"] yields "B", and a list of only empty strings yields "" rather than "--".
     */
    private fun dealNullDataList(dataSource: ArrayList<String>?): CharSequence {
        var result: CharSequence = "--"
        if (dataSource != null) {
            if (dataSource.size > 0) {
                var value = ""
                for (index in dataSource.indices) {
                    val item = dataSource[index]
                    value = if ("" == value) {
                        item
                    } else {
                        "$value,$item"
                    }
                }
                result = value
            }
        }
        return result
    }
}
