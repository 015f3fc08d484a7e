/*
 * Declares callbacks for a question form: setType supplies the ConditionBean choices, and both
 * publish and edit successes return the QuestionParams sent plus the AskQuestionResult reply.
 */
package com.zalratix.nest.lib.view

import com.zalratix.nest.lib.bean.AskQuestionResult
import com.zalratix.nest.lib.bean.ConditionBean
import com.zalratix.nest.lib.bean.QuestionParams

import java.util.ArrayList

interface IAskQuestionView {
    /**
     * Unlike several sibling views, this accepts a null message.
     */
    fun showToast(message: String?)
    fun showLoading()
    fun dismissLoading()
    fun setType(conditionList: ArrayList<ConditionBean>)
    fun publishSuccess(param: QuestionParams, result: AskQuestionResult)
    fun publishFail()
    fun editSuccess(param: QuestionParams, result: AskQuestionResult)
}
