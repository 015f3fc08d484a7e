/*
 * Shows a flat list of groups whose children can each be checked. In onViewCreated it reads the
 * limit, title, type, group data and any preselected items from the fragment arguments, then
 * passes limit, title and type to a DoubleAllAdapter that holds a reference back to this fragment.
 * dealDate then checks every child whose id matches a preselected item and shares that selection
 * with both the adapter and the host ConditionSelectorActivity. delete and reset change the
 * checked flags in the adapter's current data and resubmit it.
 */
package com.zalratix.nest.lib

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalratix.nest.R
import com.zalratix.nest.base.Const
import com.zalratix.nest.databinding.FragmentDoubleConditionSelectorBinding
import com.zalratix.nest.home.bean.FieldBean
import com.zalratix.nest.lib.adapter.DoubleAllAdapter
import com.zalratix.nest.lib.bean.ConditionBean
import com.sylabex.base.utils.ToastUtils
import com.othershe.groupindexlib.decoration.GroupHeaderItemDecoration

/**
 * 筛选范围 地点和字段
 *  二级筛选 平铺
 */
class DoubleAllSelectorFragment : BaseConditionFragment() {

    /**
     * Throws if read before onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!
    private var _binding: FragmentDoubleConditionSelectorBinding? = null
    private lateinit var adapter: DoubleAllAdapter
    private var title: String? = null
    var selectedList: ArrayList<ConditionBean> = arrayListOf()
    /**
     * Default cap, replaced in onViewCreated by the LIMIT argument, which itself falls back to 5.
     */
    private var limit: Int = 5
    private var type: String = "field"

    companion object {
        @JvmStatic
        fun newInstance() = DoubleAllSelectorFragment()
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
        // Argument reads happen here rather than in onCreate, so they must stay ahead of the
        // adapter setup below.
        limit = arguments?.getInt(Const.LIMIT, 5)!!
        title = arguments?.getString("title")
        type = arguments?.getString(Const.TYPE).toString()


        val linearLayoutManager = LinearLayoutManager(context)
        val itemDecoration = GroupHeaderItemDecoration(context)
        itemDecoration.setBgColor("#FFFFFF")
        itemDecoration.setTextColor("#333333")


        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerView.layoutManager = linearLayoutManager

        adapter = DoubleAllAdapter(R.layout.item_all_double)

        // Gives the adapter a back-reference so it can reach this fragment's public methods.
        adapter.setFragment(this)


        adapter.setLimit(limit)
        adapter.setTitle(title)
        adapter.setType(type)
        binding.recyclerView.adapter = adapter


        // Must run after the adapter is created, because it writes adapter.selectList and the
        // adapter data.
        dealDate()
    }

    /**
     * When selected items are passed, the adapter and the activity receive the same list instance,
     * and children are matched by id across every group. Example: a preselected id 7 and children
     * with ids 5 and 7 leave only child 7 checked.
     */
    private fun dealDate() {
        val list = arguments?.get("data") as ArrayList<FieldBean>
        arguments?.get(Const.SELECTED_DATA)?.let {
            adapter.selectList = it as ArrayList<ConditionBean>
            setSelectList(it)
            // 对原来的数据报的字段解析
            // for循环 数据设置对应
            it.forEach { selectItem ->
                list.forEach { data ->
                    data.children?.forEach {
                        if (it.id == selectItem.id) {
                            it.isChecked = true
                        }
                    }
                }
            }
        }

        adapter.setNewData(list)
    }

    /**
     * The cast requires the host activity to be a ConditionSelectorActivity.
     */
    fun setSelectList(selectedList: ArrayList<ConditionBean>) {
        (activity as ConditionSelectorActivity).setSelectedRecycle(selectedList)
    }

    fun showToast(message: String) {
        ToastUtils.show_middle(requireContext(), message, Toast.LENGTH_SHORT)
    }


    /**
     * Matches the removed item's name against each child's content, not its id, so every child
     * with that content in any group is unchecked; adapter.selectList is left unchanged.
     */
    override fun delete(data: ConditionBean) {
        val adapterData = adapter.data
        adapterData.forEach {

            it.children?.forEach {
                if (data.name == it.content) {
                    it.isChecked = false
                }
            }
        }
        adapter.setNewData(adapterData)
    }

    /**
     * Empties the shared selection list and unchecks every child in every group before
     * resubmitting the data.
     */
    override fun reset() {
        adapter.selectList?.clear()

        val data = adapter.data
        data.forEach {

                it.children?.let {

                    if (it.size > 0) {
                        it.forEach {
                            it.isChecked = false
                        }
                    }
                }
        }
        adapter.setNewData(data)
    }
}
