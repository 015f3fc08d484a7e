/*
 * Declares the callbacks a trade list implements for first render, appended pages, collect and
 * share results, consult info, and empty or error states.
 */
package com.zalratix.nest.trad.view

import com.zalratix.nest.home.bean.ShareResult
import com.zalratix.nest.trad.bean.ConsultResult
import com.zalratix.nest.trad.bean.TradeBean
import com.zalratix.nest.trad.bean.TradeListResult

interface ITradView {
    fun showLoading()
    fun dismissLoading()
    fun showToast(msg:String)
    fun renderView(result: TradeListResult)
    fun showEmptyView()
    fun collectSuccess(position: Int)
    fun refreshFinish()
    fun addList(result: TradeListResult)
    /**
     * Takes a mode string, as dealFailed does, so failures are reported per mode.
     */
    fun loadFail(mode:String)
    fun shareSuccess(item:TradeBean,result: ShareResult)
    fun dealConsultInfo(result: ConsultResult)
    fun showErrorView()
    fun dealFailed(mode:String)   //消息咨询单主动上报数据失败
}
