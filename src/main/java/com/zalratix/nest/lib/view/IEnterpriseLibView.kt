/*
 * Declares callbacks for a paged enterprise list: the render, append, refresh and failure hooks, a
 * FieldBean field filter and a plain-string region filter.
 */
package com.zalratix.nest.lib.view

import com.zalratix.nest.home.bean.FieldBean
import com.zalratix.nest.lib.bean.EnterpriseResult
import com.zalratix.nest.lib.bean.UpdateCompanyParam

import java.util.ArrayList

interface IEnterpriseLibView {
    fun showToast(message: String)
    fun showLoading()
    fun dismissLoading()
    fun refreshFinish()
    fun showEmptyView()
    fun loadFail()
    fun rendView(result: EnterpriseResult)
    fun addList(result: EnterpriseResult)
    fun dealRefreshFail(mode: String)
    fun setField(resultList: ArrayList<FieldBean>)
    fun setCountry(list: ArrayList<String>)
    fun showBottomDialog(type: Int)
    /**
     * Fed an UpdateCompanyParam. subscribeSuccess below reports the position, type, id and isSub
     * flag of the row affected.
     */
    fun showConfigDialog(param: UpdateCompanyParam)
    fun subscribeSuccess(position: Int, type: Int, id: Long, isSub: Boolean)
}
