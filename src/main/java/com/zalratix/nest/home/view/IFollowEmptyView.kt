/*
 * Declares five callbacks. rendView requires a non-null java.util.ArrayList of FollowUserBean, and
 * followSuccess receives only an Int position.
 */
package com.zalratix.nest.home.view

import com.zalratix.nest.home.bean.FollowUserBean

import java.util.ArrayList

interface IFollowEmptyView {
    fun showLoading()
    fun dismissLoading()
    fun showToast(message: String)
    fun rendView(list: ArrayList<FollowUserBean>)
    fun followSuccess(position : Int)
}
