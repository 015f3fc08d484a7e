/*
 * Shows one grouped section per CityTagBean: a title and a three-column grid of ConditionBean
 * chips drawn by CityChildAdapter. Tapping a chip toggles its isChecked flag and adds it to or
 * removes it from selectList. selectList is shared with the owning CitySelectorFragment through
 * setSelectList in both directions. limit and note feed a toast that refuses new picks once the
 * list is full. setFragment must be called first, or the toast and the hand-back to the fragment
 * are skipped.
 */
package com.zalratix.nest.lib.adapter

import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalratix.nest.R
import com.zalratix.nest.lib.CitySelectorFragment
import com.zalratix.nest.lib.bean.CityTagBean
import com.zalratix.nest.lib.bean.ConditionBean

//城区adapter
class CityAdapter : BaseQuickAdapter<CityTagBean, BaseViewHolder> {

    private var mFragment: CitySelectorFragment? = null
    private var note: String? = null

    constructor(layout: Int) : super(layout)

    fun setFragment(fragment: CitySelectorFragment) {
        this.mFragment = fragment
    }

    fun setType(type: String?) {
        this.note = type
    }
    /**
     * The cap is five picks unless setLimit changes it before the user taps.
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

    override fun convert(helper: BaseViewHolder, item: CityTagBean) {
        helper.getView<TextView>(R.id.tagView).text = item.tag
        val mCityRV = helper.getView<RecyclerView>(R.id.recyclerViewCity)
        // Each bind builds a new grid layout and child adapter. Checked state lives in the beans,
        // so a rebind redraws it correctly.
        mCityRV.layoutManager = GridLayoutManager(mContext, 3)
        val cityAdapter = CityChildAdapter(R.layout.item_child_city)
        cityAdapter.setNewData(item.list)
        mCityRV.adapter = cityAdapter

        cityAdapter.setOnItemChildClickListener { adapter, view, position ->
            val list: ArrayList<ConditionBean> = adapter.data as (ArrayList<ConditionBean>)
            // Only a new pick is capped, and the block fires when the list holds exactly limit
            // entries. Unchecking is never blocked.
            if (!list[position].isChecked) {
                if (selectList.size == limit) {
                    mFragment?.showToast("最多选择" + limit + "个" + note)
                    return@setOnItemChildClickListener
                }
            }
            list[position].isChecked = !list[position].isChecked
            if (list[position].isChecked) {
                selectList.add(list[position])
            } else {
                // Walks backward so removeAt does not shift indexes still to be visited. Every
                // entry with the same name is removed.
                for (i in selectList.size - 1 downTo 0) {
                    if (selectList[i].name == list[position].name) {
                        selectList.removeAt(i)
                    }
                }
            }
            adapter.notifyDataSetChanged()
            // After each accepted toggle, the fragment receives this adapter's own list object.
            mFragment?.setSelectList(selectList)
        }
    }

}
