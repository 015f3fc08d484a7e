/*
 * Contract for a screen that renders a list of GuessFieldBean with a total count and receives a
 * nullable explain URL.
 */
package com.zalratix.nest.home.view

import com.zalratix.nest.home.bean.GuessFieldBean

interface ISubscribeEmptyView {
    fun showLoading()
    fun dismissLoading()
    fun showToast(text: String)
    fun setExplainUrl(result: String?)
    fun rendView(list: ArrayList<GuessFieldBean>,total:Int)
}
