/*
 * Holds a nullable view that detach() clears to null.
 */
package com.zalratix.nest.base

open class BasePresenter<T>(view: T) {

    @get:JvmName("view") var view: T? = view
    fun getView(): T? = view

    fun detach() {
        this.view = null
    }
}
