/*
 * Binds PolicyBean items into a policy row. The row holds a title, optional detail text,
 * publication and implementation dates, sources, an issue number, a coloured timeliness badge and
 * a horizontal tag list. convert calls dealDailyPadding with the list size, the holder and 0
 * before dealData fills the row. The badge style is chosen by matching timeliness against five
 * fixed strings; any other value, null included, hides the badge. Missing dates, numbers and
 * sources render as "--".
 */
package com.zalratix.nest.home.adapter

import android.annotation.SuppressLint
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalratix.nest.R
import com.zalratix.nest.databinding.ItemPolicyBinding
import com.zalratix.nest.lib.adapter.PolicyTagAdapter
import com.zalratix.nest.lib.bean.PolicyBean
import com.zalratix.nest.utils.dealDailyPadding
import java.util.regex.Pattern

@SuppressLint("SetTextI18n")
class DailyPolicyAdapter(layoutResId: Int) :
    BaseQuickAdapter<PolicyBean, BaseViewHolder>(layoutResId) {

    var limit = 80

    override fun convert(helper: BaseViewHolder, item: PolicyBean) {
        dealDailyPadding(data.size, helper, 0)
        helper.let {
            dealData(it, item)
        }
    }

    private fun dealData(helper: BaseViewHolder, item: PolicyBean) {
        val binding = ItemPolicyBinding.bind(helper.itemView)


        binding.titleView.text = item.name
        // Detail text is assigned only when non-empty. When it is empty, the view is just hidden
        // and keeps the stale text from the recycled row.
        if (TextUtils.isEmpty(item.detail)) {
            binding.contentView.visibility = View.GONE
        } else {
            binding.contentView.text = item.detail
            binding.contentView.visibility = View.VISIBLE
        }

        binding.publishTimeView.text = dealNullData(item.publish_date)
        binding.implementTimeView.text = dealNullData(item.implementation_date)
        binding.departmentView.text = dealNullDataList(item.data_source)
        binding.issuedNumbeView.text = dealNullData(item.issue_number)
        binding.effectiveView.text = item.timeliness
        // The badge is made visible before the when block so that a recycled row whose badge was
        // hidden shows it again when the new value matches.
        binding.effectiveView.visibility = View.VISIBLE
        // The tag area is hidden only when timeliness is empty and tag_list is null. An empty
        // non-null list leaves tagLayout visible with tagView gone.
        if (TextUtils.isEmpty(item.timeliness) && item.tag_list == null) {
            binding.tagLayout.visibility = View.GONE
        } else {
            binding.tagLayout.visibility = View.VISIBLE
        }
        // 有效性：已失效、尚未生效、已被修改、现行有效、部分失效，其余不显示
        when (item.timeliness) {
            "已失效" -> {
                // Each branch pairs a colour resource with the rect2 background drawable of the
                // same hue name.
                binding.effectiveView.setTextColor(mContext.getColor(R.color.color_EB2F2F))
                binding.effectiveView.background = mContext.getDrawable(R.drawable.red_white_rect2)
            }
            "尚未生效" -> {
                binding.effectiveView.setTextColor(mContext.getColor(R.color.color_099AF1))
                binding.effectiveView.background =
                    mContext.getDrawable(R.drawable.blue_white_rect2)
            }
            "已被修改" -> {
                binding.effectiveView.setTextColor(mContext.getColor(R.color.color_D89F04))
                binding.effectiveView.background =
                    mContext.getDrawable(R.drawable.yellow_white_rect2)
            }
            "现行有效" -> {
                binding.effectiveView.setTextColor(mContext.getColor(R.color.color_00A040))
                binding.effectiveView.background = mContext.getDrawable(R.drawable.green_white_rect2)
            }
            "部分失效" -> {
                binding.effectiveView.setTextColor(mContext.getColor(R.color.color_C3C3C3))
                binding.effectiveView.background = mContext.getDrawable(R.drawable.grey_white_rect2)
            }
            else -> {
                // Null, an empty string or any value outside the five cases ends here. Its text
                // was already set above, but the badge is hidden.
                binding.effectiveView.visibility = View.GONE

            }
        }

        // A new horizontal layout manager and a new PolicyTagAdapter are created on each bind, so
        // no tag state carries over between recycled rows.
        val linearLayoutManager = LinearLayoutManager(mContext)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.tagView.layoutManager = linearLayoutManager
        val tagList = item.tag_list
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
     * Joins the sources with bare commas, so ["A", "B"] gives "A,B", and null or empty gives "--".
     * Leading "" elements are absorbed, because temp stays "" until a non-empty element arrives.
     */
    private fun dealNullDataList(dataSource: ArrayList<String>?): CharSequence {
        var result: CharSequence = "--"
        if (dataSource != null && dataSource.size > 0) {
            var temp: CharSequence = ""
            for (tempStr in dataSource) {
                if (temp == "") {
                    temp = tempStr
                } else {
                    temp = "${temp},${tempStr}"
                }
            }
            result = temp
        }
        return result
    }

    /**
     * Maps null, "" and "/" to "--". The !! cannot throw, because TextUtils.isEmpty is true for
     * null.
     */
    private fun dealNullData(yours: String?): CharSequence {
        if (TextUtils.isEmpty(yours) || yours == "/") {
            return "--"
        }
        return yours!!
    }


    /*关键词匹配*/
    private fun matcherSearchText(color: Int, text: String, keyword: String): SpannableString {
        // Treats keyword as a regular expression and adds an exclusive colour span over each match
        // found by the matcher.
        val ss = SpannableString(text)
        val pattern = Pattern.compile(keyword)
        val matcher = pattern.matcher(ss)
        while (matcher.find()) {
            val start = matcher.start()
            val end = matcher.end()
            ss.setSpan(ForegroundColorSpan(color), start, end, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return ss
    }


}
