/*
 * Shows provinces with their cities in a vertical list and leaves per-city selection to
 * `CityProvinceAdapter`. The adapter is given the title as its type, the selection limit and a
 * reference to this fragment. `dealDate` hands the preselected list to both the adapter and the
 * host activity, then marks as checked each city whose numeric code equals a selected entry's id.
 * `delete` and `reset` uncheck cities across all provinces and refresh the adapter with the same
 * list.
 */
package com.zalratix.nest.lib

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalratix.nest.R
import com.zalratix.nest.base.Const
import com.zalratix.nest.bean.ProvinceBean
import com.zalratix.nest.databinding.FragmentCityProvinceSelectorBinding
import com.zalratix.nest.lib.adapter.CityProvinceAdapter
import com.zalratix.nest.lib.bean.ConditionBean
import com.sylabex.base.utils.ToastUtils
import com.othershe.groupindexlib.decoration.GroupHeaderItemDecoration

class CityProvinceSelectorFragment : BaseConditionFragment() {
    private var _binding: FragmentCityProvinceSelectorBinding? = null
    private val binding get() = _binding!!
    /**
     * Defaults to 5 both here and when the argument is missing.
     */
    private var limit = 5
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var groupHeaderItemDecoration: GroupHeaderItemDecoration
    private lateinit var adapter: CityProvinceAdapter

    companion object {
        @JvmStatic
        fun newInstance() = CityProvinceSelectorFragment()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentCityProvinceSelectorBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    @SuppressLint("UseRequireInsteadOfGet")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read here rather than in `onCreateView` so that it is set before `adapter.setLimit`
        // below.
        limit = arguments!!.getInt(Const.LIMIT, 5)
        layoutManager = LinearLayoutManager(context)
        groupHeaderItemDecoration = GroupHeaderItemDecoration(context)
        groupHeaderItemDecoration.setBgColor("#FFFFFF")
        groupHeaderItemDecoration.setTextColor("#333333")
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerView.layoutManager = layoutManager
        val title = arguments?.getString("title")
        adapter = CityProvinceAdapter(R.layout.item_city_province)
        adapter.setType(title)
        adapter.setLimit(limit)
        adapter.setFragment(this)
        binding.recyclerView.adapter = adapter
        dealDate()
    }

    /**
     * The "data" argument is required: the cast to a non-null list throws if it is absent.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun dealDate() {
        // 获取传递的数据
        val list = arguments!!.get("data") as ArrayList<ProvinceBean>
        val selectData = arguments!!.get(Const.SELECTED_DATA)
        if (selectData != null) {
            // The same list instance goes to both the adapter and the host activity.
            val selectedList = selectData as ArrayList<ConditionBean>
            // 将已选数据存入adapter
            adapter.setSelectList(selectedList)
            setSelectList(selectedList)
            // 将selectedList中已经选择的项的isChecked属性设置为true
            for (srcItem in selectedList) {
                for (destItem in list) {
                    if (destItem.city_list != null) {
                        for (cityBean in destItem.city_list!!) {
                            // Matching is by code rather than by name. For example, a city with
                            // code "110100" is checked when a selected entry has id 110100L. A
                            // null code makes `!!` throw, and a non-numeric code makes `toLong`
                            // throw.
                            if (cityBean.code!!.toLong() == srcItem.id) {
                                cityBean.isChecked = true
                            }
                        }
                    }
                }
            }
        }
        // 更新适配器数据
        adapter.setNewData(list)


    }

    fun showToast(message: String) {
        ToastUtils.show_middle(requireContext(), message, Toast.LENGTH_SHORT)
    }

    fun setSelectList(selectedList: java.util.ArrayList<ConditionBean>) {
        (activity as ConditionSelectorActivity).setSelectedRecycle(selectedList)
    }

    /**
     * Matches by name across every province, so same-named cities in different provinces are all
     * unchecked.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun delete(data: ConditionBean) {
        val list = adapter.data
        for (parent in list) {
            if (parent.city_list != null) {
                for (child in parent.city_list!!) {
                    if (data.name == child.name) {
                        child.isChecked = false
                    }
                }
            }
        }
        adapter.setNewData(list)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun reset() {

        // Empties the adapter's selection list in place, which is the list that `dealDate` passed
        // in from the arguments.
        adapter.getSelectList().clear()
        val list = adapter.data
        if (list != null && list.size > 0) { //  循环list
            for (parent in list) {
                if (parent.city_list != null && parent.city_list!!.size > 0) {
                    for (child in parent.city_list!!) {
                        child.isChecked = false
                    }
                }
            }
        }
        // Reuses the same list object so the adapter redraws with every city unchecked.
        adapter.setNewData(list)
    }


}
