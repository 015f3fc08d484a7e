/*
 * Contract for a topic search screen fed in three parts: a LeftTopicBean tab list, a right-hand
 * NewTopicBean list, and a separate NewTopicBean list for search results.
 */
package com.zalratix.nest.home.view

import com.zalratix.nest.home.bean.LeftTopicBean
import com.zalratix.nest.home.bean.NewTopicBean

interface ISearchTopicFragmentView {

    fun showLoading()
    fun dismissLoading()
    fun loadFail()
    fun showToast(toast: String)
    fun showEmptyView()
    fun rendTabView(tabList: ArrayList<LeftTopicBean>)
    fun rendRightView(tabList: ArrayList<NewTopicBean>)
    fun rendSearchView(list: ArrayList<NewTopicBean>)

}
