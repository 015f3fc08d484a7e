/*
 * Declares a single callback that takes a non-null Long id and an Int type.
 */
package com.zalratix.nest.home.view

interface IBidAdapterView {
    fun gotoWebViewEntryPrise(id :Long,type :Int)
}
