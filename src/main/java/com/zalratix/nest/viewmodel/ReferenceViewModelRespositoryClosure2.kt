/*
 * Factory function that builds a new AppRepository on each invoke.
 */
package com.zalratix.nest.viewmodel

import com.zalratix.nest.mvvm.AppRepository

internal object ReferenceViewModelRespositoryClosure2 : () -> AppRepository {
    override fun invoke(): AppRepository {
        return AppRepository()
    }
}
