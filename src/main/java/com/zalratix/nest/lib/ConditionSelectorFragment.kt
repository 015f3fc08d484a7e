/*
 * Shows a three-column grid of flat ConditionBean options under a title and lets the user toggle
 * options up to a limit. Preselected entries from the arguments become selectedList, and the
 * matching options are checked. Each tap flips an option's isChecked, adds it to or removes it
 * from selectedList, redraws the grid and sends the list to the host ConditionSelectorActivity.
 * delete and reset only change the options' checked flags, and reset also empties selectedList.
 */
package com.zalratix.nest.lib

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalratix.nest.R
import com.zalratix.nest.base.Const
import com.zalratix.nest.databinding.FragmentConditionSelectorBinding
import com.zalratix.nest.lib.adapter.ConditionAdapter
import com.zalratix.nest.lib.bean.ConditionBean
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.ToastUtils

class ConditionSelectorFragment : BaseConditionFragment() {
    private var _binding: FragmentConditionSelectorBinding? = null
    private val binding get() = _binding!!
    private var limit = 5
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var adapter: ConditionAdapter
    private var title: String? = null
    /**
     * Replaced by the preselected list in onViewCreated; taps then append entries to it and remove
     * entries from it.
     */
    var selectedList = ArrayList<ConditionBean>()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentConditionSelectorBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        limit = arguments?.getInt(Const.LIMIT, 5)!!
        title = arguments?.getString("title")
        binding.titleView.text = "选择$title"

        // The field is typed LinearLayoutManager but holds a GridLayoutManager, which extends it;
        // 3 is the column count.
        layoutManager = GridLayoutManager(context, 3)
        binding.recyclerView.layoutManager = layoutManager
        adapter = ConditionAdapter(R.layout.item_condition)
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { baseQuickAdapter, view, position ->
            val data = baseQuickAdapter.data as ArrayList<ConditionBean>
            val check = data[position].isChecked
            // A positive limit blocks only new checks: with a limit of 3 and three entries
            // selected, tapping an unchecked option shows the toast and stops, while tapping a
            // checked one still unchecks it. A limit of 0 or less turns the cap off.
            if (limit > 0 && !check
                && selectedList.size == limit
            ) {
                showToast("最多选择${limit}个${title}")
                return@setOnItemClickListener
            }


            data[position].isChecked = !data[position].isChecked
            if (data[position].isChecked) {
                selectedList.add(data[position])
            } else {
                // Walks backwards so that removeAt does not shift entries still to be visited;
                // every entry with the same name is removed.
                for (i in selectedList.size - 1 downTo 0) {
                    if (selectedList[i].name == data[position].name) {
                        selectedList.removeAt(i)
                    }
                }
            }
            // Redraws the whole grid, then sends the updated selection to the host.
            baseQuickAdapter.notifyDataSetChanged()
            (activity as ConditionSelectorActivity).setSelectedRecycle(selectedList)

        }
        title = arguments?.getString("title")
        val newData = arguments?.get("data")
        val selectData = arguments?.get(Const.SELECTED_DATA)
        // Without "data" the adapter gets no items.
        if (newData != null) {
            val dealData = newData as ArrayList<ConditionBean>
            if (selectData != null) {
                selectedList = selectData as ArrayList<ConditionBean>
                (activity as ConditionSelectorActivity).setSelectedRecycle(selectedList)
                // Checks each option whose id equals a selected id; all other options keep the
                // state they arrived with.
                selectedList.forEach { y ->
                    dealData.forEach {
                        if (it.id == y.id) {
                            it.isChecked = true
                            LogUtils.e("item id == $id")
                        }
                    }
                }
            }
            adapter.setNewData(dealData)


        }
    }

    fun showToast(message: String) {
        ToastUtils.show_middle(requireContext(), message, 0)
    }


    companion object {
        @JvmStatic
        fun newInstance() =
            ConditionSelectorFragment()
    }

    override fun delete(data: ConditionBean) {
        val newList = adapter.data
        newList.forEach {
            // Matches by id, so every option sharing the removed entry's id is unchecked.
            if (it.id == data.id) {
                it.isChecked = false
            }
        }
        adapter.setNewData(newList)
    }

    override fun reset() {
        // Empties the selection, then unchecks every option and resubmits the same list.
        selectedList.clear()
        val newList = adapter.data
        newList.forEach {
            it.isChecked = false
        }
        adapter.setNewData(newList)
    }
}
