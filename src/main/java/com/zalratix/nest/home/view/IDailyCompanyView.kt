/*
 * Declares seven callbacks. setCompanyData accepts a nullable DailyCompanyResult, and
 * subscribeSuccess passes position, type, id and a Boolean sub together.
 */
package com.zalratix.nest.home.view

import com.zalratix.nest.home.bean.DailyCompanyResult
import com.zalratix.nest.lib.bean.UpdateCompanyParam

interface IDailyCompanyView {
    fun showLoading()
    fun dismissLoading()
    fun showToast(message: String)
    fun setCompanyData(result: DailyCompanyResult?)
    fun showConfigDialog(params: UpdateCompanyParam)
    fun subscribeSuccess(position: Int, type: Int, id: Long, sub: Boolean)
    fun setEmptyView()
}
