/*
 * Declares callbacks for a detail screen fed a QuestionResult or an AskResult, with separate
 * outcomes for deleting a question or an answer, and collectSuccess keyed by id.
 */
package com.zalratix.nest.lib.view

import com.zalratix.nest.community.bean.AskResult
import com.zalratix.nest.community.bean.QuestionResult

interface IAnswerDetailWebView {
    fun showGlobalLoading()
    fun dismissGlobalLoading()
    fun showLoading()
    fun dismissLoading()
    fun showEmptyView()
    fun showToast(message: String)
    fun setQuestionDetail(result: QuestionResult)
    fun setAskDetail(result: AskResult)
    fun nothing()
    fun deleteQuestionSuccess()
    fun deleteAnswerSuccess()
    fun collectSuccess(id: Long)
}
