/*
 * Contract for a detail screen; rendView takes a nullable TopicDetailResult, so implementers must
 * handle a missing result.
 */
package com.zalratix.nest.home.view

import com.zalratix.nest.home.bean.TopicDetailResult

interface ITopicDetailView {
    fun showLoading()
    fun dismissLoading()
    fun showToast(text: String)
    fun showEmptyView()
    fun rendView(result: TopicDetailResult?)
}
