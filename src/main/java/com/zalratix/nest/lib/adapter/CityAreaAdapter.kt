/*
 * Works like the city picker, but for BusinessAreaFragment. Each CityTagBean gets a title and a
 * three-column CityChildAdapter grid, whose taps toggle ConditionBean.isChecked and keep
 * selectList in step. Any tap on an unchecked chip first tells the fragment to turn off its
 * choose-all state. The cap is off by default: limit starts at 0, and only a positive value set
 * through setLimit enables the toast check.
 */
package com.zalratix.nest.lib.adapter

import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalratix.nest.R
import com.zalratix.nest.lib.BusinessAreaFragment
import com.zalratix.nest.lib.bean.CityTagBean
import com.zalratix.nest.lib.bean.ConditionBean

class CityAreaAdapter : BaseQuickAdapter<CityTagBean, BaseViewHolder> {
    private var mFragment: BusinessAreaFragment? = null

    constructor(layout: Int) : super(layout)

    private var note: String? = null

    fun setFragment(fragment: BusinessAreaFragment) {
        this.mFragment = fragment
    }

    fun setType(type: String?) {
        this.note = type
    }

    /**
     * A value of zero or less means there is no cap on how many chips may be picked.
     */
    private var limit: Int = 0

    private var selectList: ArrayList<ConditionBean> = ArrayList()

    fun getSelectList(): ArrayList<ConditionBean> {
        return selectList
    }

    fun setSelectList(list: ArrayList<ConditionBean>) {
        this.selectList = list
    }

    override fun convert(helper: BaseViewHolder, item: CityTagBean) {
        helper.getView<TextView>(R.id.tagView).text = item.tag
        val mCityRV = helper.getView<RecyclerView>(R.id.recyclerViewCity)
        mCityRV.layoutManager = GridLayoutManager(mContext, 3)
        val cityAdapter = CityChildAdapter(R.layout.item_child_city)
        cityAdapter.setNewData(item.list)
        mCityRV.adapter = cityAdapter

        cityAdapter.setOnItemChildClickListener { adapter, view, position ->
            val list: ArrayList<ConditionBean> = adapter.data as (ArrayList<ConditionBean>)
            val checked = list[position].isChecked
            if (!checked) {
                // This runs before the limit check. So even a tap that the cap then refuses still
                // turns off the fragment's choose-all state.
                mFragment?.setIsChoiceAll(false)
            }
            if (limit > 0) {
                if (!list[position].isChecked) {
                    if (selectList.size == limit) {
                        mFragment?.showToast("最多选择" + limit + "个" + note)
                        return@setOnItemChildClickListener
                    }
                }
            }
            list[position].isChecked = !list[position].isChecked
            if (list[position].isChecked) {
                selectList.add(list[position])
            } else {
                // The backward walk keeps indexes valid while removing. Matching is by name, so
                // every entry with that name is removed.
                for (i in selectList.size - 1 downTo 0) {
                    if (selectList[i].name == list[position].name) {
                        selectList.removeAt(i)
                    }
                }
            }
            adapter.notifyDataSetChanged()
            // Sends the shared list object back to the fragment after each accepted toggle.
            mFragment?.setSelectList(selectList)
        }
    }

    fun setLimit(limit: Int) {
        this.limit = limit
    }
}
