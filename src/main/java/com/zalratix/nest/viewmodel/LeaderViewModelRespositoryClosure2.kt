/*
 * Factory whose invoke builds and returns a new AppRepository on every call.
 */
package com.zalratix.nest.viewmodel

import com.zalratix.nest.mvvm.AppRepository

internal object LeaderViewModelRespositoryClosure2 : () -> AppRepository {
    override fun invoke(): AppRepository {
        return AppRepository()
    }
}
