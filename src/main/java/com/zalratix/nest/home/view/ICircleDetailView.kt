/*
 * Declares six callbacks. rendCircleView requires a non-null CircleDetailResult, and followSuccess
 * receives a Long id.
 */
package com.zalratix.nest.home.view

import com.zalratix.nest.home.bean.CircleDetailResult

interface ICircleDetailView {
    fun showLoading()
    fun dismissLoading()
    fun showToast(message: String)
    fun followSuccess(id :Long)
    fun rendCircleView(result : CircleDetailResult)
    fun showEmptyView()
}
