/*
 * Minimal contract for a topic screen covering loading, toast and empty states only.
 */
package com.zalratix.nest.home.view

interface ITopicView {
    fun showLoading()
    fun dismissLoading()
    fun showToast(text: String)
    fun showEmptyView()
}
