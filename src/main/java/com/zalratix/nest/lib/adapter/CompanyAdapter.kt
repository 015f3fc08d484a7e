/*
 * Shows industry groups: each ScreenCompanyBean gets a title and a single-column list of its
 * childen drawn by CompanyChildAdapter. Tapping a child row toggles its isChecked flag. It also
 * adds or removes a ConditionBean, built from the child's name and id, in selectList. The list is
 * then passed to CompanySelectorFragment. Picks are capped at limit, five unless setLimit says
 * otherwise, with a toast naming note when the list is full.
 */
package com.zalratix.nest.lib.adapter

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zalratix.nest.R
import com.zalratix.nest.lib.CompanySelectorFragment
import com.zalratix.nest.lib.bean.ConditionBean
import com.zalratix.nest.lib.bean.ScreenCompanyBean

//行业adapter
class CompanyAdapter : BaseQuickAdapter<ScreenCompanyBean, BaseViewHolder> {

    private var mFragment: CompanySelectorFragment? = null
    private var note: String? = null

    constructor(layout: Int) : super(layout)

    fun setFragment(fragment: CompanySelectorFragment) {
        this.mFragment = fragment
    }

    fun setType(type: String?) {
        this.note = type
    }

    private var limit: Int = 5

    fun setLimit(limit: Int) {
        this.limit = limit
    }

    private var selectList: ArrayList<ConditionBean> = ArrayList()

    fun getSelectList(): ArrayList<ConditionBean> = selectList

    fun setSelectList(list: ArrayList<ConditionBean>) {
        selectList = list
    }

    override fun convert(helper: BaseViewHolder, item: ScreenCompanyBean) {
        val mTagView = helper.getView<TextView>(R.id.tagView)
        mTagView.text = item.name
        mTagView.visibility = View.VISIBLE
        val mCityRV = helper.getView<RecyclerView>(R.id.recyclerViewCity)
        // A span count of 1 puts one child on each row, unlike the three-column city grids.
        mCityRV.layoutManager = GridLayoutManager(mContext, 1)
        val cityAdapter = CompanyChildAdapter(R.layout.item_child_company)
        cityAdapter.setNewData(item.childen)
        mCityRV.adapter = cityAdapter

        // Listens for clicks on the whole row rather than on a registered child view.
        cityAdapter.setOnItemClickListener { adapter, view, position ->
            val list: ArrayList<ScreenCompanyBean> = adapter.data as (ArrayList<ScreenCompanyBean>)
            // New picks are refused when selectList holds exactly limit entries. Unchecking is
            // never blocked.
            if (!list[position].isChecked) {
                if (selectList.size == limit) {
                    mFragment?.showToast("最多选择" + limit + "个" + note)
                    return@setOnItemClickListener
                }
            }
            list[position].isChecked = !list[position].isChecked
            if (list[position].isChecked) {
                // The selection stores a new ConditionBean rather than the child bean itself, so
                // later matching goes by id.
                selectList.add(
                    ConditionBean(
                        list[position].name,
                        list[position].id,
                        true,
                        ConditionBean.CONTENT,
                        false,
                        0L
                    )
                )
            } else {
                // The backward walk lets removeAt run without skipping entries. Every entry with
                // the same id is removed.
                for (i in selectList.size - 1 downTo 0) {
                    if (selectList[i].id == list[position].id) {
                        selectList.removeAt(i)
                    }
                }
            }
            adapter.notifyDataSetChanged()
            mFragment?.setSelectList(selectList)
        }

    }
}
