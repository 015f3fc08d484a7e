/*
 * Declares 12 callbacks. addList and rendView take a non-null SearchEnterpriseResult, and
 * showConfigDialog takes a non-null UpdateCompanyParam.
 */
package com.zalratix.nest.home.view

import com.zalratix.nest.home.bean.SearchEnterpriseResult
import com.zalratix.nest.lib.bean.UpdateCompanyParam

interface ISearchEnterpriseFragmentView {
    fun showLoading()
    fun dismissLoading()
    fun showToast(message: String)
    fun addList(result : SearchEnterpriseResult)
    fun rendView(result : SearchEnterpriseResult)
    fun loadFail()
    fun refreshFinish()
    fun showEmptyView()
    fun showBottomDialog(type :Int)
    fun showConfigDialog(params: UpdateCompanyParam)
    /**
     * Four values arrive together: position, type, id and sub. No range is enforced on the Ints or
     * on the Long.
     */
    fun subscribeSuccess(position: Int, type: Int, id: Long, sub: Boolean)
    fun dealRefreshFail(mode : String)
}
