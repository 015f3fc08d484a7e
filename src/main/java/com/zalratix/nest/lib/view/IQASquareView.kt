/*
 * Declares callbacks for a paged Q&A square list with the shared render, append, refresh and
 * failure hooks and a ConditionBean type filter.
 */
package com.zalratix.nest.lib.view

import com.zalratix.nest.bean.CollectedBean
import com.zalratix.nest.lib.bean.ConditionBean
import com.zalratix.nest.lib.bean.QABean
import com.zalratix.nest.lib.bean.QAResult

import java.util.ArrayList

interface IQASquareView {
    fun showLoading()
    fun dismissLoading()
    fun refreshFinish()
    fun showEmptyView()
    fun loadFail()
    fun showToast(message: String)
    fun rendView(result: QAResult)
    fun addList(result: QAResult)
    fun dealRefreshFail(mode: String)
    fun setType(list: ArrayList<ConditionBean>)
    /**
     * Returns the CollectedBean reply along with the QABean and its list position.
     */
    fun collectSuccess(bean: CollectedBean, item: QABean, position: Int)
}
