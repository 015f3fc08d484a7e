/*
 * Declares six callbacks. addList and rendView both accept a nullable TopicResult, so
 * implementations must handle null.
 */
package com.zalratix.nest.home.view

import com.zalratix.nest.home.bean.TopicResult

interface ICircleSelectorView {
    fun showLoading()
    fun dismissLoading()
    fun showToast(message: String)
    fun addList(result : TopicResult?)
    fun rendView(result : TopicResult?)
    fun showEmptyView()
}
