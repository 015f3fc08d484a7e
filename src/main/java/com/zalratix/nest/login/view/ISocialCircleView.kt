/*
 * Callbacks for the circle selection screen: loading, empty state, a full list or one page,
 * appending, and registration success.
 */
package com.zalratix.nest.login.view

import com.zalratix.nest.home.bean.TopicBean
import com.zalratix.nest.home.bean.TopicResult
import com.zalratix.nest.login.bean.RegisterResult

interface ISocialCircleView {
    fun showLoading()
    fun dismissLoading()
    fun showToast(message: String)
    fun showEmptyView()
    fun rendView(list: ArrayList<TopicBean>)
    fun rendView(result: TopicResult?)
    fun addList(result: TopicResult?)
    fun registerSuccess(data: RegisterResult)
}
