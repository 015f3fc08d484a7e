/*
 * Declares callbacks for a paged patent list with the shared render, append, refresh and failure
 * hooks, and ConditionBean filters for legal validity, key and publication.
 */
package com.zalratix.nest.lib.view

import com.zalratix.nest.lib.bean.ConditionBean
import com.zalratix.nest.lib.bean.PatentResult

import java.util.ArrayList

interface IPatentLibView {
    fun showToast(message: String)
    fun showLoading()
    fun dismissLoading()
    fun refreshFinish()
    fun showEmptyView()
    fun loadFail()
    fun rendView(result: PatentResult)
    fun addList(result: PatentResult)
    fun dealRefreshFail(mode: String)
    fun setLegalValidity(list: ArrayList<ConditionBean>)
    fun setKey(list: ArrayList<ConditionBean>)
    /**
     * Regions come as plain strings here rather than ProvinceBean.
     */
    fun setCountry(list: ArrayList<String>)
    fun setPublic(list: ArrayList<ConditionBean>)
    fun showBottomDialog(type: Int)
}
