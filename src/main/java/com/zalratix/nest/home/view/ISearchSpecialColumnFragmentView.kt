/*
 * Contract for a screen of SearchSpecialResult results, with loading and empty states, a first
 * page through rendView and further pages through addList.
 */
package com.zalratix.nest.home.view

import com.zalratix.nest.home.SearchSpecialResult

interface ISearchSpecialColumnFragmentView {

    fun showLoading()
    fun dismissLoading()
    fun loadFail()
    fun showToast(toast: String)
    fun showEmptyView()
    fun rendView(list: SearchSpecialResult)
    fun addList(list: SearchSpecialResult)
    fun dealRefreshFail(mode: String)
    fun refreshFinish();

}
