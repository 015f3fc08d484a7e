/*
 * Declares the callbacks a trade publishing screen implements for loading, toasts, publish
 * success, a file upload result and trade statistics.
 */
package com.zalratix.nest.trad.view

import com.zalratix.nest.trad.bean.FileParams
import com.zalratix.nest.trad.bean.PublishTradResult
import com.zalratix.nest.trad.bean.TradStatisticsResult

import java.util.ArrayList

interface IPublishTradeView {
    fun showLoading()
    fun dismissLoading()
    fun showToast(msg: String)
    fun publishSuccess(bean: PublishTradResult)
    /**
     * Both the path and the file list are nullable, so implementers must handle either being
     * absent.
     */
    fun aliSuccess(file_path:String?,fileList:ArrayList<FileParams>?)
    fun setTradStatisticsInfo(result: TradStatisticsResult?)

}
