/*
 * Binds PolicyBean policies into full policy cards through view binding. dealData fills in the
 * title, an optional summary, the publish and implementation dates, the issuing departments, the
 * document number, a validity badge and a horizontal tag strip. The badge style is chosen by an
 * exact match on the timeliness text. dealNullData and dealNullDataList turn missing values into
 * "--" placeholders.
 */
package com.zalratix.nest.lib.adapter

import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalratix.nest.R
import com.zalratix.nest.databinding.ItemPolicyBinding
import com.zalratix.nest.lib.bean.PolicyBean

class PolicyAdapter(layoutRes: Int) : BaseQuickAdapter<PolicyBean, BaseViewHolder>(layoutRes) {
    var limit = 80

    override fun convert(helper: BaseViewHolder, item: PolicyBean) {
        dealData(helper, item)
    }

    private fun dealData(helper: BaseViewHolder, data: PolicyBean) {
        val binding = ItemPolicyBinding.bind(helper.itemView)
        binding.titleView.text = data.name
        // An empty detail hides the summary, and the text is set only when the summary is shown.
        if (TextUtils.isEmpty(data.detail)) {
            binding.contentView.visibility = View.GONE
        } else {
            binding.contentView.text = data.detail
            binding.contentView.visibility = View.VISIBLE
        }
        //发布时间
        binding.publishTimeView.text = dealNullData(data.publish_date)
        //实施时间
        binding.implementTimeView.text = dealNullData(data.implementation_date)
        //部门
        binding.departmentView.text = dealNullDataList(data.data_source)
        //发文字号
        binding.issuedNumbeView.text = dealNullData(data.issue_number)
        binding.effectiveView.text = data.timeliness
        // Made visible first so the else branch of the when below can hide it on a reused row.
        binding.effectiveView.visibility = View.VISIBLE
        // The container hides only when timeliness is empty and tag_list is null. Unrecognised
        // timeliness text keeps the container visible even though the badge is hidden.
        if (TextUtils.isEmpty(data.timeliness) && data.tag_list == null) {
            binding.tagLayout.visibility = View.GONE
        } else {
            binding.tagLayout.visibility = View.VISIBLE
        }
        // Five exact strings each pick a color and background pair. Null, empty or any other text
        // falls to else and hides the badge, so a value with an extra trailing space also hides
        // it.
        when (data.timeliness) {
            "现行有效" -> {
                binding.effectiveView.setTextColor(mContext.getColor(R.color.color_00A040))
                binding.effectiveView.setBackground(mContext.getDrawable(R.drawable.green_white_rect2))
            }
            "已失效" -> {
                binding.effectiveView.setTextColor(mContext.getColor(R.color.color_EB2F2F))
                binding.effectiveView.setBackground(mContext.getDrawable(R.drawable.red_white_rect2))
            }
            "尚未生效" -> {
                binding.effectiveView.setTextColor(mContext.getColor(R.color.color_099AF1))
                binding.effectiveView.setBackground(mContext.getDrawable(R.drawable.blue_white_rect2))
            }
            "部分失效" -> {
                binding.effectiveView.setTextColor(mContext.getColor(R.color.color_C3C3C3))
                binding.effectiveView.setBackground(mContext.getDrawable(R.drawable.grey_white_rect2))
            }
            "已被修改" -> {
                binding.effectiveView.setTextColor(mContext.getColor(R.color.color_D89F04))
                binding.effectiveView.setBackground(mContext.getDrawable(R.drawable.yellow_white_rect2))
            }
            else -> {
                binding.effectiveView.visibility = View.GONE
            }
        }
        //标签
        val linearManager = LinearLayoutManager(mContext)
        linearManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.tagView.layoutManager = linearManager
        val tagList = data.tag_list
        // A null list and an empty list both hide the strip.
        if (tagList != null && tagList.size > 0) {
            val adapter = PolicyTagAdapter(R.layout.item_policy_tag)
            adapter.setNewData(tagList)
            binding.tagView.adapter = adapter
            binding.tagView.visibility = View.VISIBLE
        } else {
            binding.tagView.visibility = View.GONE
        }
    }

    private fun dealNullData(name: String?): CharSequence? {
        return if (TextUtils.isEmpty(name) || "/" == name) "--" else name
    }

    /**
     * Joins with commas: ["A","B","C"] builds "A", then "A,B", then "A,B,C". A null or empty list
     * returns "--", while a list of only empty strings returns "".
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
                        // Evaluates to value plus a comma plus item, since both let receivers are
                        // non-null literals and each block always runs.
                        1?.let { value.plus(",") } + 0?.let { item }
                    }
                }
                result = value
            }
        }
        return result
    }
}
