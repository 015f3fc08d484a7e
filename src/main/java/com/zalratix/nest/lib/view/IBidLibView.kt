/*
 * Declares callbacks for a paged bid list with the shared render, append, refresh-finish and
 * failure hooks.
 */
package com.zalratix.nest.lib.view

import com.zalratix.nest.bean.ProvinceBean
import com.zalratix.nest.home.bean.BidStateBean
import com.zalratix.nest.home.bean.FieldBean
import com.zalratix.nest.lib.bean.BidResult
import com.zalratix.nest.lib.bean.ConditionBean

import java.util.ArrayList

interface IBidLibView {
    fun showToast(message: String?)
    fun showLoading()
    fun dismissLoading()
    fun refreshFinish()
    fun showEmptyView()
    fun loadFail()
    fun rendView(result: BidResult)
    fun addList(result: BidResult)
    fun dealRefreshFail(mode: String)
    /**
     * The filter feeds use different types: ConditionBean lists for type, category, money and
     * publish, ProvinceBean for region, BidStateBean for state, and FieldBean for field.
     */
    fun setType(list: ArrayList<ConditionBean>)
    fun setCategory(conditionList: ArrayList<ConditionBean>)
    fun setMoney(conditionList: ArrayList<ConditionBean>)
    fun setPublish(conditionList: ArrayList<ConditionBean>)
    fun setCountry(list: ArrayList<ProvinceBean>)
    fun setStateType(resultList: ArrayList<BidStateBean>)
    fun setField(list: ArrayList<FieldBean>)
    /**
     * Takes an Int type argument.
     */
    fun showBottomDialog(type: Int)
}
