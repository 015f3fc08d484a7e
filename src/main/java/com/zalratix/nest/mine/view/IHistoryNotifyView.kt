/*
 * Callbacks for a notification history list, with separate loading and error states for the global
 * view and for each refresh.
 */
package com.zalratix.nest.mine.view

import com.zalratix.nest.mine.bean.HistoryBean
import com.zalratix.nest.mine.bean.HistoryNotifyResult

import java.util.ArrayList

interface IHistoryNotifyView {
    /**
     * This takes a list of HistoryBean, while renderAllView and addAllList receive a whole
     * HistoryNotifyResult.
     */
    fun rendNewHistory(list: ArrayList<HistoryBean>)
    fun dealRefreshFail(mode: String)
    fun renderAllView(result: HistoryNotifyResult)
    fun showLoading()
    fun dismissLoading()
    fun showToast(message: String)
    fun showErrorView()
    fun loadFail()
    fun showGlobalLoading()
    fun dismissGlobalLoading()
    fun addAllList(historyNotifyResult: HistoryNotifyResult)
    fun showEmptyView()
}
