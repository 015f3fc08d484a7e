/*
 * Lists provinces, each with a title and a three-column grid of its city_list drawn by
 * CityProvinceChildAdapter. A tap toggles the city's isChecked flag and mirrors it into selectList
 * as a ConditionBean whose id is the city code parsed to Long. The list is then pushed to
 * CityProvinceSelectorFragment. When a province's first city has isFirst set, it acts as an
 * any-city entry. Checking it clears the province's other cities, and checking another city clears
 * it.
 */
package com.zalratix.nest.lib.adapter

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalratix.nest.R
import com.zalratix.nest.bean.ProvinceBean
import com.zalratix.nest.lib.CityProvinceSelectorFragment
import com.zalratix.nest.lib.bean.ConditionBean

class CityProvinceAdapter : BaseQuickAdapter<ProvinceBean, BaseViewHolder> {
    private var mFragment: CityProvinceSelectorFragment? = null

    constructor(layout: Int) : super(layout)

    private var note: String? = null

    fun setFragment(fragment: CityProvinceSelectorFragment) {
        this.mFragment = fragment
    }

    fun setType(type: String?) {
        this.note = type
    }

    /**
     * The default cap is five entries in selectList, counted across all provinces.
     */
    private var limit: Int = 5

    fun setLimit(limit: Int) {
        this.limit = limit
    }

    private var selectList: ArrayList<ConditionBean> = ArrayList()

    fun getSelectList(): ArrayList<ConditionBean> = selectList

    fun setSelectList(list: ArrayList<ConditionBean>) {
        selectList = list
    }

    override fun convert(helper: BaseViewHolder, item: ProvinceBean) {
        val mTagView = helper.getView<TextView>(R.id.tagView)
        mTagView.text = item.name
        mTagView.visibility = View.VISIBLE
        val mCityRV = helper.getView<RecyclerView>(R.id.recyclerViewCity)
        mCityRV.layoutManager = GridLayoutManager(mContext, 3)
        val cityAdapter = CityProvinceChildAdapter(R.layout.item_child_city)
        cityAdapter.setNewData(item.city_list)
        mCityRV.adapter = cityAdapter

        cityAdapter.setOnItemChildClickListener { adapter, view, position ->
            val list: ArrayList<ProvinceBean> = adapter.data as (ArrayList<ProvinceBean>)
            if (!list[position].isChecked) {
                if (selectList.size == limit) {
                    // At the cap, checking the any-city entry is allowed only if another city in
                    // this province is checked, because those cities are then cleared. Example:
                    // limit 5, list full including two cities here; checking the entry removes two
                    // and adds one, leaving 4.
                    if (position == 0 && list[position].isFirst) {//默认第一个是全不限
                        var flag = false
                        for (i in 1 until list.size) {
                            if (list[i].isChecked) {
                                flag = true
                            }
                        }
                        if (!flag) {
                            mFragment?.showToast("最多选择" + limit + "个" + note)
                            return@setOnItemChildClickListener
                        }
                    } else {
                        // Together with the next check, a pick at the cap goes ahead only when
                        // entry 0 is an isFirst entry that is checked. That entry is then
                        // unchecked and removed, so the count stays at limit.
                        if (!list[0].isChecked && list[0].isFirst) {
                            mFragment?.showToast("最多选择" + limit + "个" + note)
                            return@setOnItemChildClickListener
                        }
                        if (!list[0].isChecked || !list[0].isFirst) {
                            mFragment?.showToast("最多选择" + limit + "个" + note)
                            return@setOnItemChildClickListener
                        }
                    }
                }
            }
            list[position].isChecked = !list[position].isChecked
            if (list[position].isChecked) {
                if (position == 0 && list[position].isFirst) {
                    // Unchecks every other city and drops any selectList entry whose id matches
                    // one of their codes, whether or not that city was checked.
                    for (i in 1 until list.size) {
                        if (list[i].isChecked) {
                            list[i].isChecked = false
                        }
                        //移除单个item
                        for (j in selectList.size - 1 downTo 0) {
                            // Each city's code must be non-null numeric text. Otherwise !! or
                            // toLong throws here.
                            if (selectList[j].id == list[i].code!!.toLong()) {
                                selectList.removeAt(j)
                            }
                        }
                    }
                } else {
                    // Picking a specific city releases the any-city entry and removes its
                    // selection by matching code.
                    if (list[0].isChecked && list[0].isFirst) {
                        list[0].isChecked = false
                        //移除item
                        for (i in selectList.size - 1 downTo 0) {
                            if (selectList[i].id == list[0].code!!.toLong()) {
                                selectList.removeAt(i)
                            }
                        }
                    }
                }
                //添加
                selectList.add(ConditionBean(list[position].name, list[position].code!!.toLong(), true, ConditionBean.CONTENT, false, 0L))
            } else {
                //移除
                for (i in selectList.size - 1 downTo 0) {
                    // Removal matches by id, so every entry with this city's code is removed,
                    // duplicates included.
                    if (selectList[i].id == list[position].code!!.toLong()) {
                        selectList.removeAt(i)
                    }
                }
            }

            // Redraws only this province's grid, then hands the fragment this adapter's list
            // object.
            adapter.notifyDataSetChanged()
            mFragment?.setSelectList(selectList)
        }
    }
}
