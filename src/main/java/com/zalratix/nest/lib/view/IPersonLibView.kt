/*
 * Declares callbacks for a paged person list with the shared render, append, refresh and failure
 * hooks, a ConditionBean trade filter and string regions.
 */
package com.zalratix.nest.lib.view

import com.zalratix.nest.lib.bean.ConditionBean
import com.zalratix.nest.lib.bean.PersonResult

import java.util.ArrayList

interface IPersonLibView {
    fun showToast(message: String)
    fun showLoading()
    fun dismissLoading()
    fun refreshFinish()
    fun showEmptyView()
    fun loadFail()
    fun rendView(result: PersonResult)
    fun addList(result: PersonResult)
    fun dealRefreshFail(mode: String)
    /**
     * Reports only the list position of the followed row.
     */
    fun followSuccess(position: Int)
    fun setTrade(list: ArrayList<ConditionBean>)
    fun setCountry(list: ArrayList<String>)
    fun showBottomDialog(type: Int)
}
