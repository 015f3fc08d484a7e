/*
 * Contract for a screen of SearchPatentResult results: rendView for the first page, addList for
 * later ones, plus loading, empty and refresh-failure states and a typed bottom dialog.
 */
package com.zalratix.nest.home.view

import com.zalratix.nest.home.bean.SearchPatentResult

interface ISearchTechnologFragmentView {

    fun showLoading()
    fun dismissLoading()
    fun loadFail()
    fun showToast(toast: String?)
    fun showEmptyView()
    fun rendView(result: SearchPatentResult)
    fun addList(result: SearchPatentResult)
    fun dealRefreshFail(mode: String)
    fun refreshFinish()
    fun showBottomDialog(type:Int)

}
