/*
 * Minimal view contract for an order screen: a loading indicator and toast messages.
 */
package com.zalratix.nest.mine.view

interface IOrderView {
    fun showLoading()
    fun dismissLoading()
    fun showToast(message: String)
}
