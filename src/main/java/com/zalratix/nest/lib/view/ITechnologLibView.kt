/*
 * Declares callbacks for a paged technology list with the shared render, append, refresh and
 * failure hooks, ConditionBean element filters and ProvinceBean regions.
 */
package com.zalratix.nest.lib.view

import com.zalratix.nest.bean.ProvinceBean
import com.zalratix.nest.lib.bean.ConditionBean
import com.zalratix.nest.lib.bean.TechnologResult

import java.util.ArrayList

interface ITechnologLibView {
    fun showToast(message: String)
    fun showLoading()
    fun dismissLoading()
    fun refreshFinish()
    fun showEmptyView()
    fun loadFail()
    fun rendView(result: TechnologResult)
    fun addList(result: TechnologResult)
    fun dealRefreshFail(mode: String)
    fun setElement(list: ArrayList<ConditionBean>)
    fun setCountry(list: ArrayList<ProvinceBean>)
    /**
     * Takes an Int type argument.
     */
    fun showBottomDialog(type: Int)
}
