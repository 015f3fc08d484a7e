/*
 * Shows city or area names as an alphabetically grouped list with a letter side bar and a "全国"
 * header button, and reports the chosen entries to the hosting ConditionSelectorActivity.
 * onCreateView reads the limit, and onViewCreated builds the RecyclerView, adapter and header
 * before dealDate loads the "data" and Const.SELECTED_DATA arguments. dealDate marks preselected
 * names, sorts and groups the entries by tag, and sets up the decoration, side bar and adapter
 * data. Choosing "全国" unchecks every city and replaces the selection with allBean alone. delete
 * and reset clear checks in the adapter's shared data and restyle the header through isChoiceAll.
 */
package com.zalratix.nest.lib

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zalratix.nest.R
import com.zalratix.nest.base.Const
import com.zalratix.nest.databinding.FragmentBusinessareaBinding
import com.zalratix.nest.lib.adapter.CityAreaAdapter
import com.zalratix.nest.lib.bean.CityTagBean
import com.zalratix.nest.lib.bean.ConditionBean
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.ToastUtils
import com.othershe.groupindexlib.decoration.GroupHeaderItemWithHeaderDecoration
import com.othershe.groupindexlib.helper.SortHelper
import com.othershe.groupindexlib.listener.OnSideBarTouchListener

class BusinessAreaFragment : BaseConditionFragment() {

    private var _binding: FragmentBusinessareaBinding? = null
    /**
     * Throws if used before onCreateView sets _binding.
     */
    private val binding get() = _binding!!
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var groupHeaderItemDecoration: GroupHeaderItemWithHeaderDecoration
    private lateinit var adapter: CityAreaAdapter
    /**
     * Read in onCreateView and handed to the adapter; 0 when the argument is absent.
     */
    private var limit: Int = 0
    /**
     * Entry that stands for "全国"; allChoice sends a list holding only this bean.
     */
    private var allBean = ConditionBean("全国", 0, true)
    private lateinit var allView: TextView
    private var isChoiceAll: Boolean =
        false //    是否选中"全国" true.选中，全选   false.未选中

    /**
     * Unchecks every entry in every group whose name equals data.name, so duplicate names are all
     * cleared, then resubmits the same list so the adapter redraws.
     */
    override fun delete(data: ConditionBean) {
        val cityTagDeals = adapter.data
        for (item: CityTagBean in cityTagDeals!!) {
            for (map in item.list) {
                if (data.name == map.name) {
                    map.isChecked = false
                }
            }
        }
        if (data.name == "全国") {
            setIsChoiceAll(false)
        }
        adapter.setNewData(cityTagDeals)
    }

    /**
     * Unchecks all cities first so that "全国" is the only selection sent to the activity.
     */
    private fun allChoice() {
        clearAdapter()
        var llist = java.util.ArrayList<ConditionBean>()
        llist.add(allBean)
        setSelectList(llist)
    }

    override fun reset() {
        setIsChoiceAll(false)
        clearAdapter()
    }


    /**
     * Empties the adapter's selection list and unchecks every entry; groups with a null or empty
     * list are skipped. Nothing is reported to the activity here.
     */
    private fun clearAdapter() {
        adapter.getSelectList().clear()
        val cityTagDeals = adapter.data
        for (item: CityTagBean in cityTagDeals) {
            if (item.list != null && item.list.isNotEmpty()) {
                for (map in item.list) {
                    map.isChecked = false
                }
            }
        }
        adapter.setNewData(cityTagDeals)
    }

    companion object {
        @JvmStatic
        fun newInstance(): BusinessAreaFragment {
            val fragment = BusinessAreaFragment()
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The !! throws when the fragment has no arguments; a missing key alone yields 0.
        limit = (arguments?.getInt(Const.LIMIT, 0))!!
        _binding = FragmentBusinessareaBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        layoutManager = LinearLayoutManager(context)
        groupHeaderItemDecoration = GroupHeaderItemWithHeaderDecoration(context)
        groupHeaderItemDecoration.setBgColor("#FFFFFF")
        groupHeaderItemDecoration.setTextColor("#333333")
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerView.layoutManager = layoutManager
        val title = arguments?.getString("title")
        adapter = CityAreaAdapter(R.layout.item_city)
        adapter.setType(title)
        adapter.setLimit(limit)
        adapter.setFragment(this)
        // The header becomes the first adapter row, ahead of every grouped city.
        val headerView = View.inflate(context, R.layout.area_header_view, null)
        allView = headerView.findViewById(R.id.allView)
        // Turning the button on makes changeAll run allChoice; turning it off sends an empty list,
        // so the activity shows no selection.
        allView.setOnClickListener {
            isChoiceAll = !isChoiceAll
            context?.let {
                changeAll()
                if (!isChoiceAll) {
                    setSelectList(java.util.ArrayList())
                }
            }
        }

        adapter.addHeaderView(headerView)
        binding.recyclerView.adapter = adapter
        dealDate()
    }


    private fun dealDate() {

        // The cast throws if "data" is missing or is not a list.
        val cityList = arguments?.get("data") as ArrayList<String>
        val selectedList: Any? = arguments?.get(Const.SELECTED_DATA)
        var dealList: ArrayList<ConditionBean> = ArrayList()
        if (cityList.size > 0) {
            for (item in cityList) {
                dealList.add(ConditionBean(item))
            }
        }
        // Preselected entries go to both the adapter and the activity, and each name match is
        // checked. A lone "全国" entry switches on the header state, which runs allChoice and clears
        // those checks.
        if (selectedList != null) {
            selectedList as ArrayList<ConditionBean>
            adapter.setSelectList(selectedList)
            setSelectList(selectedList)
            selectedList.forEach { item ->

                dealList.forEach { city ->
                    if (city.name == item.name) {
                        city.isChecked = true
                    }
                }
            }
            if (selectedList.size == 1 && selectedList.get(0).name == "全国") {
                setIsChoiceAll(true)
            }
        }
        val sortHelper: SortHelper<ConditionBean> = object : SortHelper<ConditionBean>() {
            override fun sortField(bean: ConditionBean?): String {
                // Throws if a bean or its name is null.
                return bean?.name!!
            }
        }
        sortHelper.sortByLetter(dealList)
        val tags = sortHelper.getTags(dealList)
        val mTags: MutableList<String> = ArrayList()
        // The leading empty tag gives the header row its own slot in the tags used by the
        // decoration and the side bar.
        mTags.add("")
        // Drops repeated tags and keeps their first order, e.g. A, A, B becomes "", A, B.
        for (item in tags) {
            if (!mTags.contains(item)) {
                mTags.add(item)
            }
        }

        groupHeaderItemDecoration
            .setTags(mTags)
            .setGroupHeaderHeight(30)
            .setGroupHeaderLeftPadding(0)
        binding.recyclerView.addItemDecoration(groupHeaderItemDecoration)
        // Groups the sorted entries by their tag; HashMap keeps no order, so the keys are sorted
        // below.
        val tagBeans: MutableMap<String, List<ConditionBean>> = HashMap()

        for (info in dealList) {
            val header = info.tag
            if (!tagBeans.containsKey(header)) {
                val datum: MutableList<ConditionBean> = ArrayList()
                datum.add(info)
                tagBeans[header] = datum
            } else {
                // The cast holds because every value is created as an ArrayList above.
                val data: MutableList<ConditionBean>? = tagBeans[header] as MutableList<ConditionBean>
                data!!.add(info)
            }
        }
        val headerTag: Array<String> = mTags.toTypedArray()
        binding.sideBar.setIndexsArray(headerTag)
        binding.sideBar.setOnSideBarTouchListener(
            mTags,
            object : OnSideBarTouchListener {
                override fun onTouch(tag: String, position: Int) {
                    LogUtils.e("点击事件 = position $position")
                    binding.tip.visibility = View.VISIBLE
                    binding.tip.text = tag
                    // A position of -1 is not scrolled to; the tip still shows the touched tag.
                    if (position != -1) {
                        layoutManager.scrollToPositionWithOffset(position, 0)
                    }
                }

                override fun onTouchEnd() {
                    binding.tip.visibility = View.GONE
                }
            })
        val strings: Array<String> = tagBeans.keys.toTypedArray()
        val cityTagDeals = ArrayList<CityTagBean>()
        // A plain string sort of the group keys, e.g. B, A becomes A, B, so the groups appear in
        // this order in the adapter.
        strings.sort()
        for (item in strings) {
            cityTagDeals.add(CityTagBean(item, tagBeans[item] as ArrayList<ConditionBean>))
        }
        adapter.setNewData(cityTagDeals)
    }


    fun showToast(message: String) {

        ToastUtils.show_middle(requireContext(), message, 0)

    }

    fun setSelectList(selectedList: ArrayList<ConditionBean>) {
        // Throws ClassCastException if the host activity is another type.
        val conditionSelectorActivity = activity as ConditionSelectorActivity
        conditionSelectorActivity.setSelectedRecycle(selectedList)
    }

    /**
     * Called by delete, reset and dealDate as well as from outside; passing true also runs
     * allChoice.
     */
    fun setIsChoiceAll(isChoice: Boolean) {
        isChoiceAll = isChoice
        changeAll()
    }

    private fun changeAll() {
        // With no context, such as when the fragment is detached, neither the styling nor
        // allChoice runs.
        context?.let {
            if (isChoiceAll) {//"全国"状态选中
                allView.background = it.getDrawable(R.drawable.green_line_rect2)
                allView.setTextColor(it.getColor(R.color.green))
                allChoice()
            } else {
                allView.background = it.getDrawable(R.drawable.f5f5f5_radius_rect2)
                allView.setTextColor(it.getColor(R.color.color_333333))
            }
        }
    }
}
