/*
 * Declares callbacks for a collectable Q&A list, where collectSuccess returns the CollectedBean
 * reply with the QABean and its list position.
 */
package com.zalratix.nest.lib.view

import com.zalratix.nest.bean.CollectedBean
import com.zalratix.nest.lib.bean.QABean

interface IDailyQAFragmentView {
    fun showToast(message: String)
    fun showLoading()
    fun dismissLoading()

    fun collectSuccess(bean: CollectedBean, item: QABean, position: Int)
}
