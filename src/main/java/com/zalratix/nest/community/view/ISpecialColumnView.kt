/*
 * Callbacks the special column screen implements; the presenter calls renderView for first or
 * refreshed pages and addList for later pages.
 */
package com.zalratix.nest.community.view

import com.zalratix.nest.community.bean.SpecialColumnResult

interface ISpecialColumnView {

    fun showLoading()

    fun dismissLoading()

    fun refreshFinish()

    fun loadFail()

    fun renderView(specialColumnResult: SpecialColumnResult)

    fun showEmptyView()

    fun addList(specialColumnResult: SpecialColumnResult)

    fun showToast(message: String)

    fun dealRefreshFail(mode: String)
}
