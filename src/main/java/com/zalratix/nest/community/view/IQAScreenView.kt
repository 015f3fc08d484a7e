/*
 * Declares the loading indicator and toast callbacks a screen view implements.
 */
package com.zalratix.nest.community.view

interface IQAScreenView {

    fun showLoading()

    fun dismissLoading()

    fun showToast(message: String)
}
