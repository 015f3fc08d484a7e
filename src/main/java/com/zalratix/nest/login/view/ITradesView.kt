/*
 * Callbacks for the industry picker, which renders the TradesBean tree.
 */
package com.zalratix.nest.login.view

import com.zalratix.nest.login.bean.TradesBean

interface ITradesView {
    fun showLoading()
    fun dismissLoading()
    fun showToast(message: String)
    fun rendView(list: ArrayList<TradesBean>)
}
