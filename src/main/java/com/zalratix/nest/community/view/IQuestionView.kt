/*
 * Callbacks a question screen implements so a presenter can toggle loading, show types and toasts.
 */
package com.zalratix.nest.community.view

import com.zalratix.nest.lib.bean.ConditionBean

interface IQuestionView {

    fun showLoading()

    fun dismissLoading()

    fun setType(conditionList: ArrayList<ConditionBean>)

    fun showToast(message: String)

    fun setSelectedData(selectedTypeList: ArrayList<ConditionBean>)
}
