/*
 * Declares eight callbacks. addList and renderView require a non-null TopicResult, while loadFail
 * carries no data and dealRefreshFail carries only a String mode.
 */
package com.zalratix.nest.home.view

import com.zalratix.nest.home.bean.TopicResult

interface ICircleView {
    fun showLoading()
    fun dismissLoading()
    fun showToast(message: String)
    fun addList(result : TopicResult)
    fun renderView(topicResult: TopicResult)
    fun loadFail()
    fun showEmptyView()
    fun dealRefreshFail(mode : String)
}
