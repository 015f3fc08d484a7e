/*
 * Declares three callbacks: two take no arguments, and showToast takes a non-null String.
 */
package com.zalratix.nest.home.view

interface IDailyStandardView {
    fun showLoading()
    fun dismissLoading()
    fun showToast(message: String)
}
