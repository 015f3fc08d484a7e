/*
 * Contract for a screen of SearchDealResult results. Besides rendering the first page and
 * appending later ones, it receives collect and share outcomes, each handed back with the DealBean
 * it concerns; the collect outcome also carries the item's list position.
 */
package com.zalratix.nest.home.view

import com.zalratix.nest.bean.CollectedBean
import com.zalratix.nest.home.bean.DealBean
import com.zalratix.nest.home.bean.SearchDealResult
import com.zalratix.nest.home.bean.ShareResult

interface ISearchTradeFragmentView {

    fun showLoading()
    fun dismissLoading()
    fun loadFail()
    fun showToast(toast: String)
    fun showEmptyView()
    fun rendView(list: SearchDealResult)
    fun addList(list: SearchDealResult)
    fun dealRefreshFail(mode: String)
    fun collectSuccess(result: CollectedBean, item: DealBean, position: Int)
    fun shareSuccess(item: DealBean, result: ShareResult)
    fun refreshFinish();

}
