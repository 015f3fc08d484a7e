package com.zalratix.nest.base

open class BasePresenter<T>(view: T) {

    var view: T? = view

    fun detach() {
        this.view = null
    }
}
