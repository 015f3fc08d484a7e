/*
 * Declares callbacks for a paged proposed-project list with the shared render, append, refresh and
 * failure hooks.
 */
package com.zalratix.nest.lib.view

import com.zalratix.nest.bean.ProvinceBean
import com.zalratix.nest.home.bean.FieldBean
import com.zalratix.nest.lib.bean.ConditionBean
import com.zalratix.nest.lib.bean.ProposalResult

import java.util.ArrayList

interface IProposedProjectView {
    fun showToast(message: String)
    fun showLoading()
    fun dismissLoading()
    fun refreshFinish()
    fun showEmptyView()
    fun loadFail()
    fun rendView(result: ProposalResult)
    fun addList(result: ProposalResult)
    fun dealRefreshFail(mode: String)
    /**
     * Filters arrive as ConditionBean types, FieldBean fields and ProvinceBean regions, and this
     * view declares no bottom-dialog hook.
     */
    fun setType(list: ArrayList<ConditionBean>)
    fun setField(list: ArrayList<FieldBean>)
    fun setCountry(list: ArrayList<ProvinceBean>)
}
