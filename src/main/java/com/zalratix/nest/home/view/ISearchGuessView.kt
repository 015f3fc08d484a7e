/*
 * Declares four callbacks. rendView takes a nullable java.util.ArrayList of SearchGuessBean, so
 * null must be handled.
 */
package com.zalratix.nest.home.view

import com.zalratix.nest.home.bean.SearchGuessBean

import java.util.ArrayList

interface ISearchGuessView {
    fun showLoading()
    fun dismissLoading()
    fun showToast(message: String)
    fun rendView(list : ArrayList<SearchGuessBean>?)
}
