/*
 * Callbacks a presenter drives on a list screen: loading state, the first page through renderView,
 * and later pages through addList.
 */
package com.zalratix.nest.base

/**
 * 列表页面的公共view: 加载状态、首页数据和分页数据
 */
interface IView<T> {
    fun showLoading()
    fun dismissLoading()
    fun loadFail()
    fun showEmptyView()
    fun showToast(message: String)
    fun renderView(result: T)
    fun addList(result: T)
    fun refreshFinish()
}
