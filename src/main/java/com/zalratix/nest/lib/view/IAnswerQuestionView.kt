/*
 * Declares toast, loading, empty-view and publish callbacks, where publishSuccess returns the
 * submitted AnswerParams with an untyped result.
 */
package com.zalratix.nest.lib.view

import com.zalratix.nest.lib.bean.AnswerParams

interface IAnswerQuestionView {
    fun showToast(message: String)
    fun showLoading()
    fun dismissLoading()
    fun showEmptyView()
    fun publishSuccess(param: AnswerParams, result: Any)
    fun publishFail()
}
