/*
 * Contract for a screen of SearchDetailResult search results: rendView sets the first page,
 * addList appends more, and collectSuccess returns a collect result with its QABean and list
 * position.
 */
package com.zalratix.nest.home.view

import com.zalratix.nest.bean.CollectedBean
import com.zalratix.nest.home.bean.SearchDetailResult
import com.zalratix.nest.lib.bean.QABean

interface ISearchQAFragmentView {

    fun showLoading()
    fun dismissLoading()
    fun loadFail()
    fun showToast(toast: String)
    fun showEmptyView()
    fun rendView(list: SearchDetailResult)
    fun addList(list: SearchDetailResult)
    fun dealRefreshFail(mode: String)
    fun collectSuccess(result: CollectedBean, item: QABean, position: Int)
    fun refreshFinish();

}
