/*
 * Renders ThrouthBean policy records as cards bound through ItemPolicyBinding. Each card shows a
 * title, optional detail text, publish and implementation dates, issuing departments, an issue
 * number, a timeliness badge and a tag row. convert delegates to dealData, which fills missing
 * values through dealNullData and dealNullDataList and colours the badge by matching timeliness
 * against a fixed set of strings. Tags are shown through a nested PolicyTagAdapter created on each
 * bind.
 */
package com.zalratix.nest.lib.adapter

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalratix.nest.R
import com.zalratix.nest.bean.ThrouthBean
import com.zalratix.nest.databinding.ItemPolicyBinding
import com.zalratix.nest.lib.bean.Company

class ThroughPolicyAdapter(layoutRes: Int) : BaseQuickAdapter<ThrouthBean, BaseViewHolder>(layoutRes) {
    var limit = 80
    override fun convert(helper: BaseViewHolder, item: ThrouthBean) {
        dealData(helper, item)
    }

    /**
     * 处理数据
     */
    private fun dealData(helper: BaseViewHolder, data: ThrouthBean) {
        val binding = ItemPolicyBinding.bind(helper.itemView)
        binding.titleView.text = data.name
        // Detail text is written only when present; an empty detail hides the view and leaves its
        // previous text hidden.
        if (TextUtils.isEmpty(data.detail)) {
            binding.contentView.visibility = View.GONE
        } else {
            binding.contentView.text = data.detail
            binding.contentView.visibility = View.VISIBLE
        }
        // Each of these shows "--" for null, empty or "/" values, e.g. an issue_number of "/"
        // displays "--".
        binding.publishTimeView.text = dealNullData(data.publish_date)
        binding.implementTimeView.text = dealNullData(data.implementation_date)
        // Department names are joined with commas, so companies named A and B show "A,B".
        binding.departmentView.text = dealNullDataList(data.department)
        binding.issuedNumbeView.text = dealNullData(data.issue_number)
        binding.effectiveView.text = data.timeliness
        // Reset to visible because views are recycled; the when block below hides it for unknown
        // values.
        binding.effectiveView.visibility = View.VISIBLE

        // The tag area hides only when timeliness is empty and tag_list is null; an empty non-null
        // list keeps it visible.
        if (TextUtils.isEmpty(data.timeliness) && data.tag_list == null) {
            binding.tagLayout.visibility = View.GONE
        } else {
            binding.tagLayout.visibility = View.VISIBLE
        }

        // Each of five exact timeliness strings maps to its own text colour and matching outlined
        // background. Any other value, including null or empty, hides the badge. Matching is
        // exact, so a value with extra spaces falls through to the hiding branch.
        when (data.timeliness) {
            "现行有效" -> {
                binding.effectiveView.setTextColor(mContext.getColor(R.color.color_00A040))
                binding.effectiveView.background = mContext.getDrawable(R.drawable.green_white_rect2)
            }
            "尚未生效" -> {
                binding.effectiveView.setTextColor(mContext.getColor(R.color.color_099AF1))
                binding.effectiveView.background = mContext.getDrawable(R.drawable.blue_white_rect2)
            }
            "已失效" -> {
                binding.effectiveView.setTextColor(mContext.getColor(R.color.color_EB2F2F))
                binding.effectiveView.background = mContext.getDrawable(R.drawable.red_white_rect2)
            }
            "部分失效" -> {
                binding.effectiveView.setTextColor(mContext.getColor(R.color.color_C3C3C3))
                binding.effectiveView.background = mContext.getDrawable(R.drawable.grey_white_rect2)
            }
            "已被修改" -> {
                binding.effectiveView.setTextColor(mContext.getColor(R.color.color_D89F04))
                binding.effectiveView.background = mContext.getDrawable(R.drawable.yellow_white_rect2)
            }
            else -> binding.effectiveView.visibility = View.GONE
        }

        //标签
        val manager = LinearLayoutManager(mContext)
        manager.orientation = RecyclerView.HORIZONTAL
        binding.tagView.layoutManager = manager
        val list = data.tag_list
        if (list != null && list.size > 0) {
            val adapter = PolicyTagAdapter(R.layout.item_policy_tag)
            adapter.setNewData(list)
            binding.tagView.adapter = adapter
            binding.tagView.visibility = View.VISIBLE
        } else {
            binding.tagView.visibility = View.GONE
        }

    }

    /**
     * Joins the name of each Company with commas after the first; a null or empty list gives "--".
     */
    private fun dealNullDataList(dataSource: ArrayList<Company>?): CharSequence {
        var dataSourceStr = "--"
        if (dataSource != null && dataSource.size > 0) {
            var str = ""
            for (item in dataSource) {
                if (str == "") {
                    str = item.name
                } else {
                    str += ",${item.name}"
                }
            }
            dataSourceStr = str
        }
        return dataSourceStr
    }


    /**
     * Returns "--" for null, empty or a lone "/" and the input unchanged otherwise, so none of the
     * date or number fields is left blank.
     */
    private fun dealNullData(name: String?): CharSequence? {

        if (TextUtils.isEmpty(name) || name == "/") {
            return "--"
        }
        return name
    }
}
