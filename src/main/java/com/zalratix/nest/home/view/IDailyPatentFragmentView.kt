/*
 * Declares five callbacks. setParentData requires a non-null DailyPatentResult, so callers cannot
 * pass null to it.
 */
package com.zalratix.nest.home.view

import com.zalratix.nest.bean.DailyPatentResult

interface IDailyPatentFragmentView {
    fun showLoading()
    fun dismissLoading()
    fun showToast(message: String)
    fun setParentData(result: DailyPatentResult)
    fun setEmptyView()
}
