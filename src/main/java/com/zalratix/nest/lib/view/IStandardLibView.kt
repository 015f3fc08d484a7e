/*
 * Declares the view contract that ThroughStandardPresenter drives. showLoading and dismissLoading
 * wrap each request. rendView handles "load" and "refresh", while addList handles later pages.
 */
package com.zalratix.nest.lib.view

import com.zalratix.nest.home.bean.FieldBean
import com.zalratix.nest.lib.bean.ConditionStandardCityNet
import com.zalratix.nest.lib.bean.PolicyResult

import java.util.ArrayList

interface IStandardLibView  {
    fun showLoading()
    fun dismissLoading()
    fun setType(list: ArrayList<FieldBean>)
    fun setEffect(list: ArrayList<FieldBean>)
    fun setCountry(listResult: ArrayList<ConditionStandardCityNet>)
    fun rendView(result: PolicyResult)
    fun addList(result: PolicyResult)
    /**
     * Receives the failing mode for any failure other than "load_more", which calls loadFail
     * instead.
     */
    fun dealRefreshFail(mode: String)
    fun refreshFinish()
    fun loadFail()
    fun showEmptyView()
    fun showToast(message: String)
}
