/*
 * Declares two callbacks: a SearchResult delivered on success and a toast message.
 */
package com.zalratix.nest.lib.view

import com.zalratix.nest.login.bean.SearchResult

interface ISearchSugView {
    fun searchSuccess(result: SearchResult)
    fun showToast(message: String)
}
