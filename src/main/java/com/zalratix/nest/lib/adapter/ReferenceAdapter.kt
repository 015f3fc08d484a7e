/*
 * Renders PolicyReferenceBean items as cards with a title, publish date, data sources, a type
 * badge and a horizontal row of tags. convert hands each item to dealData, which fills the views
 * through ItemLeaderAndReferenceBinding and uses the two formatters to turn missing values into
 * "--". Tag strings are drawn by a nested PolicyTagAdapter that is created anew for each bound
 * row.
 */
package com.zalratix.nest.lib.adapter

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalratix.nest.R
import com.zalratix.nest.databinding.ItemLeaderAndReferenceBinding
import com.zalratix.nest.lib.bean.PolicyReferenceBean

class ReferenceAdapter(layoutRes: Int) : BaseQuickAdapter<PolicyReferenceBean, BaseViewHolder>(layoutRes) {
    var limit = 80
    override fun convert(helper: BaseViewHolder, item: PolicyReferenceBean) {
        dealData(helper, item)
    }

    /**
     * 处理数据
     */
    private fun dealData(helper: BaseViewHolder, data: PolicyReferenceBean) {
        val binding = ItemLeaderAndReferenceBinding.bind(helper.itemView)
        binding.titleView.text = data.name
        binding.publishTimeView.text = dealNullData(data.publish_date)
        // Data sources are joined with commas, e.g. ["A", "B"] gives "A,B", while a null or empty
        // list gives "--".
        binding.departmentView.text = dealNullDataList(data.data_source)
        binding.effectiveView.text = data.type
        // Made visible first because views are recycled; the type check below hides it again when
        // type is empty.
        binding.effectiveView.visibility = View.VISIBLE

        // The tag area hides only when type is empty and tag_list is null; a non-null but empty
        // tag_list keeps the area visible even if nothing inside it is shown.
        if (TextUtils.isEmpty(data.type) && data.tag_list == null) {
            binding.tagLayout.visibility = View.GONE
        } else {
            binding.tagLayout.visibility = View.VISIBLE
        }


        if (TextUtils.isEmpty(data.type)) {
            binding.effectiveView.visibility = View.GONE
        } else {
            binding.effectiveView.setTextColor(mContext.getColor(R.color.color_00A040))
            binding.effectiveView.background = mContext.getDrawable(R.drawable.green_white_rect2)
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
     * After the first entry, each further entry is appended with a leading comma; an empty first
     * entry leaves str empty, so the next entry is taken without a comma.
     */
    private fun dealNullDataList(dataSource: ArrayList<String>?): CharSequence {
        var dataSourceStr = "--"
        if (dataSource != null && dataSource.size > 0) {
            var str = ""
            for (item in dataSource) {
                if (str == "") {
                    str = item
                } else {
                    str += ",$item"
                }
            }
            dataSourceStr = str
        }
        return dataSourceStr
    }


    /**
     * Returns "--" for null, empty or a lone "/" and the string unchanged otherwise, so the date
     * view is never blank.
     */
    private fun dealNullData(name: String?): CharSequence? {

        if (TextUtils.isEmpty(name) || name == "/") {
            return "--"
        }
        return name
    }
}
