/*
 * Builds a new AppRepository each time it is invoked.
 */
package com.zalratix.nest.viewmodel

import com.zalratix.nest.mvvm.AppRepository

internal object PolicyLibViewModelRespositoryClosure2: () -> AppRepository {
    override fun invoke() = AppRepository()
}
