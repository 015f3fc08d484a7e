/*
 * Callbacks for the interests screen, which renders a list of fields.
 */
package com.zalratix.nest.login.view

import com.zalratix.nest.home.bean.FieldBean

interface IInterestedView {
    fun showLoading()
    fun dismissLoading()
    fun showToast(message: String)
    fun rendView(list: ArrayList<FieldBean>)
}
