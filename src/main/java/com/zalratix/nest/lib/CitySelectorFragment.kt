/*
 * Shows a letter-grouped list of condition names with a side index bar, from which the user checks
 * entries up to a limit. onViewCreated reads the limit and title from the arguments and builds the
 * adapter. dealDate then turns the "data" strings into ConditionBeans and pre-checks those named
 * in the previously selected list. It sorts them by letter and groups them by tag into
 * CityTagBeans, and feeds one deduplicated tag list to both the header decoration and the side
 * bar. delete and reset only change checked flags on the adapter's beans and resubmit them, while
 * the selected list is also pushed to the hosting ConditionSelectorActivity.
 */
package com.zalratix.nest.lib

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalratix.nest.R
import com.zalratix.nest.base.Const
import com.zalratix.nest.databinding.FragmentCitySelectorBinding
import com.zalratix.nest.lib.adapter.CityAdapter
import com.zalratix.nest.lib.bean.CityTagBean
import com.zalratix.nest.lib.bean.ConditionBean
import com.google.gson.Gson
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.ToastUtils
import com.othershe.groupindexlib.decoration.GroupHeaderItemDecoration
import com.othershe.groupindexlib.helper.SortHelper
import com.othershe.groupindexlib.listener.OnSideBarTouchListener

class CitySelectorFragment : BaseConditionFragment() {
    private var _binding: FragmentCitySelectorBinding? = null

    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!
    private lateinit var adapter: CityAdapter
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var groupHeaderItemDecoration: GroupHeaderItemDecoration
    /**
     * The maximum number of selections; it defaults to 5, is overwritten from the arguments and is
     * handed to the adapter.
     */
    private var limit = 5

    companion object {
        @JvmStatic
        fun newInstance(): CitySelectorFragment {
            return CitySelectorFragment()
        }
    }

    /**
     * Unchecks every bean whose name equals data.name in all groups, so a name repeated in two
     * groups is cleared in both; resubmitting the same list redraws the rows.
     */
    override fun delete(data: ConditionBean) {
        val cityTagList = adapter.data
        for (item in cityTagList) {
            for (city in item.list) {
                if (data.name == city.name) {
                    city.isChecked = false
                }
            }
        }
        adapter.setNewData(cityTagList)
    }

    override fun reset() {
        // Unlike delete, reset also empties the adapter's selection list.
        adapter.getSelectList().clear()
        val cityTagList = adapter.data
        for (item in cityTagList) {
            // Groups with a null or empty list are skipped.
            if (item.list != null && item.list.size > 0) {
                for (cityBean in item.list) {
                    cityBean.isChecked = false
                }
            }
        }
        adapter.setNewData(cityTagList)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentCitySelectorBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bundle = arguments
        // The !! throws when the fragment has no arguments; a missing key yields 5.
        limit = bundle?.getInt(Const.LIMIT, 5)!!
        layoutManager = LinearLayoutManager(context)
        groupHeaderItemDecoration = GroupHeaderItemDecoration(context)
        groupHeaderItemDecoration.setBgColor("#FFFFFF")
        groupHeaderItemDecoration.setTextColor("#333333")
        layoutManager.orientation = RecyclerView.VERTICAL
        binding.recyclerView.layoutManager = layoutManager

        // bundle is non-null here, because the !! above would already have thrown.
        val title = bundle.getString("title")
        adapter = CityAdapter(R.layout.item_city).apply {
            setType(title)
            setLimit(this@CitySelectorFragment.limit)
            setFragment(this@CitySelectorFragment)
        }

        binding.recyclerView.adapter = adapter

        // This must run after the adapter is created, since dealDate calls adapter.setSelectList
        // and setNewData.
        dealDate()
    }

    private fun dealDate() {
        val bundle = arguments
        // Casting a missing "data" entry (null) to ArrayList throws, so the arguments must carry
        // it.
        val data = bundle?.get("data") as ArrayList<String>
        var selectData = bundle?.get(Const.SELECTED_DATA)

        val beanList = ArrayList<ConditionBean>()
        if (data.size > 0) {
            for (item in data) {
                beanList.add(ConditionBean(item))
            }
        }

        // Checks beans matched by name: with data [A, B] and a selection of [A], only A starts
        // checked.
        if (selectData != null) {
            selectData = selectData as ArrayList<ConditionBean>
            adapter.setSelectList(selectData)
            // Also reports the restored selection to the host activity.
            setSelectList(selectData)

            selectData.forEach { outerItem ->
                beanList.forEach { innerItem ->
                    if (innerItem.name == outerItem.name) {
                        innerItem.isChecked = true
                    }
                }
            }
        }

        val sortHelper: SortHelper<ConditionBean> = object : SortHelper<ConditionBean>() {
            override fun sortField(bean: ConditionBean?): String {
                // The sort key is the bean's name; a null bean throws here.
                return bean?.name!!
            }
        }

        sortHelper.sortByLetter(beanList)
        // getTags gives one tag per bean, so repeats are dropped below to leave each letter once
        // in the decoration and the side bar.
        val tags = sortHelper.getTags(beanList)
        val list: MutableList<String> = arrayListOf()
        tags.forEach { item ->
            if (!list.contains(item)) {
                list.add(item)
            }
        }

        groupHeaderItemDecoration
            .setTags(list)
            .setGroupHeaderHeight(30)
            .setGroupHeaderLeftPadding(0)
        binding.recyclerView.addItemDecoration(groupHeaderItemDecoration)

        // Buckets the sorted beans by tag, keeping their sorted order within each bucket.
        val groupMap: HashMap<String, ArrayList<ConditionBean>> = HashMap()
        for (item in beanList) {
            if (!groupMap.containsKey(item.tag)) {
                val beans = ArrayList<ConditionBean>()
                beans.add(item)
                groupMap[item.tag] = beans
            } else {
                groupMap[item.tag]?.add(item)
            }
        }

        binding.sideBar.setIndexsArray(list.toTypedArray())
        binding.sideBar.setOnSideBarTouchListener(list, object : OnSideBarTouchListener {
            override fun onTouch(s: String, position: Int) {
                LogUtils.e("点击事件 = position $position")
                binding.tip.visibility = View.VISIBLE
                binding.tip.text = s
                // A position of -1 means no scroll, though the tip still shows the touched letter.
                if (position != -1) {
                    layoutManager.scrollToPositionWithOffset(position, 0)
                }
            }

            override fun onTouchEnd() {
                binding.tip.visibility = View.GONE
            }
        })


        val gson = Gson()
        val keys = groupMap.keys.toTypedArray()
        // Sorting the keys puts the groups in natural string order.
        keys.sort()
        val cityTagBeans = ArrayList<CityTagBean>()
        for (key in keys) {
            val beans = groupMap[key]!!
            cityTagBeans.add(CityTagBean(key, beans))
        }

        // Each tag becomes one CityTagBean row that holds its beans.
        adapter.setNewData(cityTagBeans)
        LogUtils.e("jieguo", gson.toJson(groupMap))
    }

    fun showToast(message: String) {
        // requireContext throws if the fragment is no longer attached.
        ToastUtils.show_middle(requireContext(), message, Toast.LENGTH_SHORT)
    }

    /**
     * The cast throws ClassCastException unless the host is a ConditionSelectorActivity.
     */
    fun setSelectList(selectedList: ArrayList<ConditionBean>) {
        (activity as ConditionSelectorActivity).setSelectedRecycle(selectedList)

    }


}
