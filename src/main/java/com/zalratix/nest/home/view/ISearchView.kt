/*
 * Contract for a search screen that renders a HotSearchResult and shows loading, toast and empty
 * states.
 */
package com.zalratix.nest.home.view

import com.zalratix.nest.home.bean.HotSearchResult

interface ISearchView {

    fun showLoading()
    fun dismissLoading()
    fun showToast(toast: String?)
    fun showEmptyView()
    fun rendView(list: HotSearchResult)
}
