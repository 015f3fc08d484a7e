/*
 * Shows a three-column picker over a tree of PolicyConditionBean items (provinces, their cities,
 * each city's towns) and collects the chosen town-level beans in selectedList. onViewCreated reads
 * the tree and any earlier selection from the arguments, and initView wires one RecyclerView and
 * adapter per level. isExtend marks the province and city whose children are on screen. isSelected
 * marks chosen items, and the town click handler propagates it up and down the tree. Index 0 of a
 * province's cities and of a city's towns acts as an "all" entry kept in step with its siblings.
 * Confirm hands selectedList to the parent fragment and removes this one.
 */
package com.zalratix.nest.lib

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalratix.nest.R
import com.zalratix.nest.base.BaseLazyFragment
import com.zalratix.nest.base.Const
import com.zalratix.nest.databinding.FragmentPolicyCitySelectorBinding
import com.zalratix.nest.lib.adapter.PolicyCityAdapter
import com.zalratix.nest.lib.adapter.PolicyProvinceAdapter
import com.zalratix.nest.lib.adapter.PolicyTownAdapter
import com.zalratix.nest.lib.bean.PolicyConditionBean
import com.sylabex.base.utils.LogUtils

/**
 * Hosted as a child fragment: it removes itself through parentFragmentManager and reports its
 * result to parentFragment.
 */
class PolicyCitySelectorFragment : Fragment() {

    private var _binding: FragmentPolicyCitySelectorBinding? = null
    /**
     * Non-null view of the binding; reading it while _binding is still null throws.
     */
    private val binding get() = _binding!!

    /**
     * Province-level tree, replaced by the "data" argument in onViewCreated; every click handler
     * mutates its beans' isExtend and isSelected flags in place.
     */
    var grandList = ArrayList<PolicyConditionBean>()

    /**
     * Town-level beans the user has chosen, in display order. contains and remove match beans
     * through the bean's equals. The reset button assigns a new empty list instead of clearing
     * this one.
     */
    var selectedList = ArrayList<PolicyConditionBean>()


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        LogUtils.e("onCreateView -- policyCitySelectorFragment")
        // Inflated with the fragment's own layoutInflater rather than the inflater parameter, and
        // not attached here because the fragment manager adds the root to the container.
        _binding = FragmentPolicyCitySelectorBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs only when a "data" list was passed, so without it the columns stay empty
        // and no click handlers are set. The selection is read first so that initView can choose
        // between the fresh layout and the restoring layout.
        val obj = arguments?.getParcelableArrayList<PolicyConditionBean>("data")
        val list= arguments?.getParcelableArrayList<PolicyConditionBean>(Const.SELECTED_DATA)
        if (list != null) {
            selectedList = list
        }
        obj?.let {
            grandList = it
            initView()
        }
    }

    private fun initView() {
        // The province and city columns share this one decoration, while the town column gets
        // divider2 with a different drawable.
        val divider = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        divider.setDrawable(resources.getDrawable(R.drawable.divider_rect_province))

        val divider2 = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        divider2.setDrawable(resources.getDrawable(R.drawable.divider_rect_line))

        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.privacyView.layoutManager = layoutManager
        val layoutManager1 = LinearLayoutManager(context)
        layoutManager1.orientation = LinearLayoutManager.VERTICAL
        binding.cityView.layoutManager = layoutManager1
        val layoutManager2 = LinearLayoutManager(context)
        layoutManager2.orientation = LinearLayoutManager.VERTICAL
        binding.townView.layoutManager = layoutManager2
        binding.privacyView.addItemDecoration(divider)
        binding.cityView.addItemDecoration(divider)
        binding.townView.addItemDecoration(divider2)

        // privacyView holds provinces, cityView the cities of the expanded province, and townView
        // the towns of the expanded city.
        val provinceAdapter = PolicyProvinceAdapter(R.layout.item_province)
        val cityAdapter = PolicyCityAdapter(R.layout.item_policy_city)
        val townAdapter = PolicyTownAdapter(R.layout.item_town)
        binding.privacyView.adapter = provinceAdapter
        binding.cityView.adapter = cityAdapter
        binding.townView.adapter = townAdapter

        // With nothing selected, the first province and its first city are expanded. grandList
        // must hold at least one province, and that province at least one city, or the index
        // lookups throw.
        if (selectedList.size == 0) {
            grandList.forEach { grand ->
                grand.isExtend = false
                grand.childList.forEach { parent ->
                    parent.isExtend = false
                }
                // Each pass replaces the city column's data, and the call after the loop
                // overwrites it with the first province's cities, so only those remain shown.
                cityAdapter.setNewData(grand.childList)
            }
            grandList[0].isExtend = true
            grandList[0].childList[0].isExtend = true

            provinceAdapter.setNewData(grandList)
            cityAdapter.setNewData(grandList[0].childList)
            townAdapter.setNewData(grandList[0].childList[0].childList)
        } else {
            // Expand the province and city of the last selected item and remember their 1-based positions
            var position = 0
            var cityPosition = 0
            var isGetPosition = 0
            // Only the last selected bean's grandId and parentId are used. Counting stops at the
            // first matching province by setting the counter to -1. With a match at the third
            // province it reads 1, 2, 3, so position is 3 and the list scrolls to index 2. If no
            // province matches, position stays 0.
            grandList.forEach { grand ->
                if (isGetPosition != -1) {
                    isGetPosition++
                }
                if (grand.id == selectedList[selectedList.size - 1].grandId) {
                    if (isGetPosition != -1) {
                        position = isGetPosition
                        isGetPosition = -1
                    }
                    grand.isExtend = true
                    var isGetCityPosition = 0
                    grand.childList.forEach { parent ->
                        if (isGetCityPosition != -1) {
                            isGetCityPosition++
                        }
                        // The same 1-based count is kept for cities within the matching province.
                        // The town column is filled from the matching city; if no city matches,
                        // its data is not set here.
                        if (parent.id == selectedList[selectedList.size - 1].parentId) {
                            if (isGetCityPosition != -1) {
                                cityPosition = isGetCityPosition
                                isGetCityPosition = -1
                            }
                            parent.isExtend = true
                            townAdapter.setNewData(parent.childList)
                        } else
                            parent.isExtend = false
                    }
                    cityAdapter.setNewData(grand.childList)
                } else
                    grand.isExtend = false
            }
            provinceAdapter.setNewData(grandList)

            LogUtils.e("位置 = ${position} -- ${cityPosition}")
            // position and cityPosition are 1-based, so 1 is subtracted to get the adapter index.
            binding.privacyView.scrollToPosition(position - 1)
            binding.cityView.scrollToPosition(cityPosition - 1)
        }


        // Clicking a province expands only that province, resets its cities so the first one is
        // expanded, and shows that first city's towns. A province without cities would throw at
        // childList[0].
        provinceAdapter.setOnItemClickListener { adapter, view, position ->
            val data = adapter.getItem(position) as PolicyConditionBean
            provinceAdapter.data.forEach { item ->
                item.isExtend = item.id == data.id
            }
            repeat(data.childList.size) { index ->
                data.childList[index].isExtend = index == 0
            }
            provinceAdapter.notifyDataSetChanged()

            cityAdapter.setNewData(data.childList)
            townAdapter.setNewData(data.childList[0].childList)
        }

        // Clicking a city expands only that city and shows its towns; the province column keeps
        // its state.
        cityAdapter.setOnItemClickListener { adapter, view, position ->
            val data = adapter.getItem(position) as PolicyConditionBean
            cityAdapter.data.forEach { item ->
                item.isExtend = item.id == data.id
            }
            cityAdapter.notifyDataSetChanged()

            townAdapter.setNewData(data.childList)
        }

        townAdapter.setOnItemClickListener { adapter, view, position ->
            val data = adapter.getItem(position) as PolicyConditionBean
            // The toggle happens first, so every branch below reads isSelected as the new state.
            data.isSelected = !data.isSelected
            // An id of 0 marks the "all" entry; with parentId 0 as well it stands for the whole province
            if (data.id == 0L) {
                // The province-wide entry; the code treats it as the first town of the province's
                // first city.
                if (data.parentId == 0L) {
                    if (data.isSelected) {
                        // Every town of the province is first removed and then re-added in tree
                        // order, so the province's towns end up grouped at the end of
                        // selectedList. The province and each of its cities are also flagged as
                        // selected.
                        provinceAdapter.data.forEach {
                            if (it.id == data.grandId) {
                                it.childList.forEach { city ->
                                    city.childList.forEach { town ->
                                        town.isSelected = false
                                        selectedList.remove(town)
                                    }
                                }
                            }
                        }
                        provinceAdapter.data.forEach {
                            if (it.id == data.grandId) {
                                it.isSelected = true
                                it.childList.forEach { city ->
                                    city.isSelected = true
                                    city.childList.forEach { town ->
                                        town.isSelected = true
                                        if (!selectedList.contains(town)) {
                                            selectedList.add(town)
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // Deselecting the province-wide entry clears the flags on the province,
                        // its cities and its towns, and removes all those towns from selectedList.
                        // This walks grandList rather than the adapter data.
                        grandList.forEach {
                            if (it.id == data.grandId) {
                                it.isSelected = false
                                it.childList.forEach { city ->
                                    city.isSelected = false
                                    city.childList.forEach { town ->
                                        town.isSelected = false
                                        selectedList.remove(town)
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // The city-wide "all" entry in the town column.
                    if (data.isSelected) {
                        // Walking backwards keeps the indices of not-yet-visited entries stable
                        // while removing. Every bean sharing this parentId is dropped before the
                        // column's beans are appended, so the city's towns sit together at the end
                        // in column order.
                        for (num in selectedList.size - 1 downTo 0) {
                            if (data.parentId == selectedList[num].parentId) {
                                selectedList.remove(selectedList[num])
                            }
                        }
                        townAdapter.data.forEach {
                            it.isSelected = true
                            if (!selectedList.contains(it)) {
                                selectedList.add(it)
                            }
                        }
                        cityAdapter.data.forEach {
                            if (it.id == data.parentId) {
                                it.isSelected = true
                            }
                        }
                        provinceAdapter.data.forEach {
                            if (it.id == data.grandId) {
                                it.isSelected = true
                            }
                        }
                        // Despite its name, this flag becomes true when some town is still
                        // unselected. Only cities from index 1 and towns from index 1 are checked,
                        // and cities with a single town are skipped. With one province or none,
                        // the check is skipped and the flag stays false.
                        var isSelected = false
                        if (provinceAdapter.data.size > 1) {
                            provinceAdapter.data.forEach {
                                if (it.id == data.grandId && it.childList.size > 1) {
                                    for (i in 1 until it.childList.size) {
                                        if (it.childList[i].childList.size > 1) {
                                            for (j in 1 until it.childList[i].childList.size) {
                                                if (!it.childList[i].childList[j].isSelected) {
                                                    isSelected = true
                                                    LogUtils.e("未选中 = ${it.childList[i].childList[j].name}")
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // When every checked town is selected, the province's first city and its
                        // first town (the province-wide entry) are flagged. That town is then
                        // inserted before the first selectedList entry of the same province. find
                        // resets selectedPosition for each province it tests, so if no such entry
                        // exists the town goes in at index 0.
                        if (!isSelected) {
                            var selectedPosition = 0
                            val provinceData =
                                provinceAdapter.data.find { province ->
                                    selectedPosition = 0
                                    province.id == data.grandId
                                }?.apply {
                                    LogUtils.e("全选 = ${childList[0].name}")
                                    childList[0].isSelected = true
                                    childList[0].childList[0].isSelected = true

                                    for (i in 0 until selectedList.size) {
                                        if (selectedList[i].grandId == townAdapter.data[0].grandId) {
                                            selectedPosition = i
                                            LogUtils.e("调用00------$selectedPosition")
                                            break
                                        }
                                    }
                                }

                            provinceData?.let { grand ->
                                selectedList.add(selectedPosition, grand.childList[0].childList[0])
                            }
                        }
                    } else {
                        // Deselecting the city-wide entry also clears and removes the
                        // province-wide entry, then clears and removes every town in the column.
                        provinceAdapter.data.forEach {
                            if (it.id == data.grandId) {
                                it.childList[0].isSelected = false
                                it.childList[0].childList[0].isSelected = false
                                selectedList.remove(it.childList[0].childList[0])
                            }
                        }
                        repeat(townAdapter.data.size) { index ->
                            townAdapter.data[index].isSelected = false
                            selectedList.remove(townAdapter.data[index])
                        }

                        cityAdapter.data.forEach {
                            if (it.id == data.parentId) {
                                it.isSelected = false
                            }
                        }

                        // The province stays selected only while one of its cities still carries
                        // isSelected; the first city was cleared just above, so it does not count.
                        var hasSelectedCity = false
                        var parent: PolicyConditionBean? = null
                        provinceAdapter.data.forEach { grand ->
                            if (grand.id == data.grandId) {
                                grand.childList.forEach { child ->
                                    if (child.isSelected) {
                                        LogUtils.e("选中市 = ${child.name}")
                                        hasSelectedCity = true
                                    }
                                }
                                parent = grand
                            }
                        }
                        parent?.isSelected = hasSelectedCity
                    }
                }
            } else {
                // An ordinary town.
                if (data.isSelected) {
                    if (!selectedList.contains(data)) {
                        selectedList.add(data)
                    }
                    // Selecting any town flags its city and its province.
                    cityAdapter.data.forEach {
                        if (it.id == data.parentId) {
                            it.isSelected = true
                        }
                    }
                    provinceAdapter.data.forEach {
                        if (it.id == data.grandId) {
                            it.isSelected = true
                        }
                    }
                    // True when any town after index 0 in the column is unselected. Example: towns
                    // [all, A, B], with A already chosen and B now clicked, give false. The "all"
                    // entry is then flagged and inserted at A's index in selectedList, giving all,
                    // A, B.
                    var isSelected = false
                    if (townAdapter.data.size > 1) {
                        repeat(townAdapter.data.size - 1) { index ->
                            if (!townAdapter.data[index + 1].isSelected) {
                                isSelected = true
                            }
                        }
                    }
                    LogUtils.e("选择个数 = " + selectedList.size)

                    if (!isSelected) {
                        townAdapter.data[0].isSelected = true
                        var selectedPosition = 0

                        for (i in 0 until selectedList.size) {
                            if (selectedList[i].parentId == townAdapter.data[0].parentId) {
                                selectedPosition = i
                                break
                            }
                        }
                        if (!selectedList.contains(townAdapter.data[0])) {
                            selectedList.add(selectedPosition, townAdapter.data[0])
                        }
                        LogUtils.e("选择个数后 = " + selectedList.size)
                    }

                    // The flag is not reset, so a city that is not fully chosen already keeps the
                    // province-wide entry off. Otherwise the same province scan as in the
                    // city-wide branch runs, and here the insert is skipped when the entry is
                    // already present.
                    if (provinceAdapter.data.size > 1) {
                        provinceAdapter.data.forEach {
                            if (it.id == data.grandId && it.childList.size > 1) {
                                for (i in 1 until it.childList.size) {
                                    if (it.childList[i].childList.size > 1) {
                                        for (j in 1 until it.childList[i].childList.size) {
                                            if (!it.childList[i].childList[j].isSelected) {
                                                isSelected = true
                                                LogUtils.e("未选中 = ${it.childList[i].childList[j].name}")
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if (!isSelected) {
                        var selectedPosition = 0
                        val provinceData =
                            provinceAdapter.data.find { province ->
                                selectedPosition = 0
                                province.id == data.grandId
                            }?.apply {
                                LogUtils.e("全选 = ${childList[0].name}")
                                childList[0].isSelected = true
                                childList[0].childList[0].isSelected = true

                                for (i in 0 until selectedList.size) {
                                    if (selectedList[i].grandId == townAdapter.data[0].grandId) {
                                        selectedPosition = i
                                        LogUtils.e("调用00------$selectedPosition")
                                        break
                                    }
                                }
                            }

                        provinceData?.let { grand ->
                            if (!selectedList.contains(grand.childList[0].childList[0])) {
                                selectedList.add(selectedPosition, grand.childList[0].childList[0])
                            }
                        }
                    }
                } else {
                    // Deselecting an ordinary town drops it. If the city-wide entry was on, that
                    // entry and the province-wide entry are both cleared and removed, since
                    // neither is complete any more.
                    selectedList.remove(data)

                    if (townAdapter.data[0].isSelected) {
                        provinceAdapter.data.forEach {
                            if (it.id == data.grandId) {
                                it.childList[0].isSelected = false
                                it.childList[0].childList[0].isSelected = false
                                selectedList.remove(it.childList[0].childList[0])
                            }
                        }
                        townAdapter.data[0].isSelected = false
                        selectedList.remove(townAdapter.data[0])
                    }

                    // The city loses its flag only when no town in the column is still selected.
                    var isSelected = false
                    repeat(townAdapter.data.size) { index ->
                        if (townAdapter.data[index].isSelected)
                            isSelected = true
                    }
                    if (!isSelected)
                        cityAdapter.data.forEach {
                            if (it.id == data.parentId) {
                                it.isSelected = false
                            }
                        }

                    // This scan reads grandList and looks for any selected town at city index 1 or
                    // above and town index 1 or above. If none is found, the province and its
                    // province-wide entry are cleared. With a single province the scan is skipped,
                    // so the province is always cleared.
                    var isSelectedTown = false
                    if (grandList.size > 1) {
                        grandList.forEach {
                            if (it.id == data.grandId && it.childList.size > 1) {
                                for (i in 1 until it.childList.size) {
                                    if (it.childList[i].childList.size > 1) {
                                        for (j in 1 until it.childList[i].childList.size) {
                                            if (it.childList[i].childList[j].isSelected) {
                                                isSelectedTown = true
                                                LogUtils.e("选中 = ${it.childList[i].childList[j].name}")
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if (!isSelectedTown) {
                        grandList.forEach {
                            if (it.id == data.grandId) {
                                it.isSelected = false
                                it.childList[0].isSelected = false
                                it.childList[0].childList[0].isSelected = false
                            }
                        }
                    }
                }
            }

            // All three columns are redrawn after every town click, because flags on any level may
            // have changed.
            provinceAdapter.notifyDataSetChanged()
            cityAdapter.notifyDataSetChanged()
            townAdapter.notifyDataSetChanged()
        }

        // Tapping the root removes this fragment without passing selectedList back.
        binding.rootView.setOnClickListener {
            parentFragmentManager.beginTransaction().remove(this).commit()
        }

        binding.resetView.setOnClickListener {
            // A new list is assigned rather than the old one cleared, so any other reference to
            // the previous list keeps its contents.
            selectedList = ArrayList()
            provinceAdapter.data.forEach {
                it.isSelected = false
                it.isExtend = false
                it.childList.forEach { city ->
                    city.isSelected = false
                    city.isExtend = false
                    city.childList.forEach { town ->
                        town.isSelected = false
                    }
                }
            }
            // As in the initial layout, the first province and its first city are expanded again.
            // The province column is only notified, not given new data, and it needs at least one
            // province with at least one city.
            val data = provinceAdapter.data[0]
            data.isExtend = true
            repeat(data.childList.size) {
                data.childList[it].isExtend = it == 0
            }
            cityAdapter.setNewData(data.childList)
            townAdapter.setNewData(data.childList[0].childList)
            provinceAdapter.notifyDataSetChanged()
        }

        // parentFragment must be a BaseLazyFragment; if it is another type or there is no parent,
        // the cast throws. The selectedList object itself is passed, not a copy.
        binding.confirmView.setOnClickListener {
            (parentFragment as BaseLazyFragment).setSelectedList(selectedList)
            parentFragmentManager.beginTransaction().remove(this).commit()
        }
    }

    /**
     * newInstance stores the full tree under "data" and the earlier selection under
     * Const.SELECTED_DATA, the two keys that onViewCreated reads back.
     */
    companion object {
        @JvmStatic
        fun newInstance(param1: ArrayList<PolicyConditionBean>, param2: ArrayList<PolicyConditionBean>) =
            PolicyCitySelectorFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList("data", param1)
                    putParcelableArrayList(Const.SELECTED_DATA, param2)
                }
            }
    }
}
