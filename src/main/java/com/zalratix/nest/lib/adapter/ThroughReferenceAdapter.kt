/*
 * Binds each ThrouthBean to one ItemLeaderAndReferenceBinding row. The row shows a title, a
 * publish date, comma-joined department names, a green type badge and a horizontal tag strip.
 * convert passes every item to dealData. dealData uses the two private helpers to turn missing
 * values into "--". The layout id given to the constructor must inflate views that match that
 * binding.
 */
package com.zalratix.nest.lib.adapter

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalratix.nest.R
import com.zalratix.nest.bean.ThrouthBean
import com.zalratix.nest.databinding.ItemLeaderAndReferenceBinding
import com.zalratix.nest.lib.bean.Company

class ThroughReferenceAdapter(layoutResId: Int) :BaseQuickAdapter<ThrouthBean, BaseViewHolder>(layoutResId){
    var limit:Int = 80

    override fun convert(helper: BaseViewHolder, item: ThrouthBean) {
        dealData(helper, item)
    }

    private fun dealData(
        helper: BaseViewHolder,
        data: ThrouthBean
    ) {
        // The binding is rebuilt from the holder's view on each bind, so no per-row state is kept
        // in the adapter.
        val binding: ItemLeaderAndReferenceBinding = ItemLeaderAndReferenceBinding.bind(helper.itemView)
        binding.titleView.setText(data.name)
        binding.publishTimeView.setText(dealNullData(data.publish_date))
        binding.departmentView.setText(dealNullDataList(data.department))

        binding.effectiveView.setText(data.type)
        // Reset to VISIBLE first because holders are recycled; a badge hidden for an earlier item
        // would otherwise stay hidden.
        binding.effectiveView.visibility = View.VISIBLE
        // The tag area is hidden only when type is empty and tag_list is null. An empty non-null
        // list keeps the area shown, while the strip below goes GONE.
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
        // A new horizontal manager, and a new PolicyTagAdapter when there are tags, is attached on
        // every bind.
        val linearLayoutManager: LinearLayoutManager = LinearLayoutManager(mContext)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.tagView.layoutManager = linearLayoutManager
        val tagList = data.tag_list
        if (tagList != null
                && tagList.size > 0
        ) {
            val policyTagAdapter: PolicyTagAdapter = PolicyTagAdapter(R.layout.item_policy_tag)
            policyTagAdapter.setNewData(tagList)
            binding.tagView.adapter = policyTagAdapter
            binding.tagView.visibility = View.VISIBLE
        } else {
            binding.tagView.visibility = View.GONE
        }
    }

    /**
     * Builds the names into one string, e.g. [A, B] gives "A,B"; a null or empty list gives "--".
     * An empty first name leaves the text empty, so ["", B] gives "B".
     */
    private fun dealNullDataList(dataSource: java.util.ArrayList<Company>?): CharSequence {
        return if (dataSource != null && dataSource.size > 0) {
            var companyName = ""
            for (company in dataSource) {
                if (companyName == "") {
                    companyName = company.name
                } else {
                    companyName += "," + company.name
                }
            }
            companyName
        } else {
            "--"
        }
    }
    /**
     * Null, empty or a lone "/" becomes "--"; any other date passes through unchanged.
     */
    private fun dealNullData(name: String?): CharSequence? {
        return if (TextUtils.isEmpty(name) || name == "/") {
            "--"
        } else {
            name
        }
    }

}
