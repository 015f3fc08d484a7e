/*
 * Shows grouped conditions in a three-column grid where rows of view type 0 span the full width as
 * headers. onViewCreated reads the limit, title, condition list and preselected items from the
 * arguments, checks items whose ids match the preselection, then binds a DoubleConditionAdapter
 * and the grid layout. Tapping an item of type 1 toggles it within the limit, updates selectedList
 * and pushes the list to the host ConditionSelectorActivity. delete and reset clear checked flags
 * in the adapter data.
 */
package com.zalratix.nest.lib

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import com.zalratix.nest.base.Const
import com.zalratix.nest.databinding.FragmentDoubleConditionSelectorBinding
import com.zalratix.nest.lib.adapter.DoubleConditionAdapter
import com.zalratix.nest.lib.bean.ConditionBean
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.ToastUtils

/**
 * 分组条件筛选 网格展示
 */
class DoubleConditionSelectorFragment : BaseConditionFragment() {

    private val binding get() = _binding!!
    private var _binding: FragmentDoubleConditionSelectorBinding? = null
    private lateinit var adapter: DoubleConditionAdapter
    private var title: String? = null
    /**
     * Checked items in tap order; replaced by the passed selection list when one is given, and
     * sent to the host after every toggle.
     */
    var selectedList: ArrayList<ConditionBean> = arrayListOf()
    /**
     * A value of 0 or less disables the cap, because the click check requires limit > 0.
     */
    private var limit: Int = 5

    companion object {
        @JvmStatic
        fun newInstance() = DoubleConditionSelectorFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDoubleConditionSelectorBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        limit = arguments?.getInt(Const.LIMIT, 5)!!
        title = arguments?.getString("title")

        // With no data the method returns here, before the adapter, layout manager and click
        // listener are set up.
        val data = arguments?.get("data") ?: kotlin.run {
            LogUtils.e("获取到的数据为null")
            return
        }

        val list = data as ArrayList<ConditionBean>
        arguments?.get(Const.SELECTED_DATA)?.let {
            // Keeps the passed list instance itself, so later adds and removes change that same
            // list.
            selectedList = it as ArrayList<ConditionBean>

            (activity as ConditionSelectorActivity).setSelectedRecycle(selectedList)
            selectedList.forEach { selectItem ->
                list.forEach {
                    if (it.id == selectItem.id) {
                        it.isChecked = true
                    }
                }
            }
        }
        adapter = DoubleConditionAdapter(list)
        // The adapter is bound to the RecyclerView before being set as its adapter.
        adapter.bindToRecyclerView(binding.recyclerView)
        binding.recyclerView.adapter = adapter

        // 分组标题占满一行，条目每行 3 个
        val gridLayoutManager = GridLayoutManager(context, 3)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Example: header, a, b, c, d lays out as a header row, then a b c, then d alone.
                return if (binding.recyclerView.adapter!!.getItemViewType(position) == 0) 3 else 1
            }

        }



        binding.recyclerView.layoutManager = gridLayoutManager


        adapter.setOnItemClickListener { adapter, view, position ->
            val data = adapter.data as ArrayList<ConditionBean>

            // 只处理 type 为 1 的条目
            if (data[position].type != 1) {
                // Items of any other type, such as headers, ignore taps.
                return@setOnItemClickListener
            }

            val data1 = adapter.data as ArrayList<ConditionBean>
            val isChecked = data1[position].isChecked
            // Example: with a limit of 5 and five items already selected, tapping an unchecked
            // item only shows a toast, but unchecking an item is still allowed.
            if (limit > 0 && !isChecked && selectedList.size == limit) {
                showToast("最多选择${limit}个$title")
                return@setOnItemClickListener
            }
            data1[position].isChecked = !data1[position].isChecked
            if (data1[position].isChecked) {
                selectedList.add(data1[position])
            } else {
                // Walks backwards so removeAt does not shift unvisited entries, and removes every
                // entry with the same name.
                for (x in selectedList.size - 1 downTo 0) {
                    if (selectedList[x].name == data1[position].name) {
                        selectedList.removeAt(x)
                    }
                }
            }
            adapter.notifyDataSetChanged()



            (activity as ConditionSelectorActivity).setSelectedRecycle(selectedList)


        }
    }

    fun showToast(message: String) {
        ToastUtils.show_middle(requireContext(), message, Toast.LENGTH_SHORT)
    }


    /**
     * Matches by id and leaves selectedList untouched.
     */
    override fun delete(data: ConditionBean) {
        val adapterData = adapter.data

        adapterData.forEach {
            if (data.id == it.id) {
                it.isChecked = false
            }
        }
        adapter.setNewData(adapterData)
    }

    /**
     * Clears the selection and all flags but does not push the now-empty list to the host.
     */
    override fun reset() {

        selectedList.clear()
        val data = adapter.data

        data.forEach {
            it.isChecked = false
        }
        adapter.setNewData(data)
    }


}
