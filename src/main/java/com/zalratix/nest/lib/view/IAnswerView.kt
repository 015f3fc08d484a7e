/*
 * Declares callbacks for publishing or editing an answer. Both success hooks return the submitted
 * AnswerParams together with the AnserResult, and publishFail carries no detail.
 */
package com.zalratix.nest.lib.view

import com.zalratix.nest.lib.bean.AnserResult
import com.zalratix.nest.lib.bean.AnswerParams

interface IAnswerView {

    fun showToast(message: String)
    fun showLoading()
    fun dismissLoading()
    fun publishSuccess(param: AnswerParams, result: AnserResult)
    fun publishFail()
    fun editSuccess(param: AnswerParams, result: AnserResult)
}
