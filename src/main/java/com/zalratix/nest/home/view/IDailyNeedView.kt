/*
 * Declares five callbacks. shareSuccess and collectSuccess both receive the DealBean item along
 * with a non-null result, and collectSuccess also receives an Int position.
 */
package com.zalratix.nest.home.view

import com.zalratix.nest.bean.CollectedBean
import com.zalratix.nest.home.bean.DealBean
import com.zalratix.nest.home.bean.ShareResult

interface IDailyNeedView {
    fun showLoading()
    fun dismissLoading()
    fun showToast(message: String)
    fun shareSuccess(item : DealBean,result : ShareResult)
    fun collectSuccess(bean : CollectedBean, item : DealBean, position : Int)
}
