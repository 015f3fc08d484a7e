/*
 * Singleton function object that builds a new AppRepository on each call.
 */
package com.zalratix.nest.viewmodel

import com.zalratix.nest.mvvm.AppRepository

internal object ExplainViewModelRespositoryClosure2 : () -> AppRepository {

    override fun invoke(): AppRepository {
        return AppRepository()
    }
}
