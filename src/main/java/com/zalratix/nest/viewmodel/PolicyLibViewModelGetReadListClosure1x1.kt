/*
 * Raises a view model flag as a read-list request starts: "load" sets isLoading and "refresh" sets
 * isRefresh. PolicyLibViewModelGetReadListClosure1x2 later clears the same flags.
 */
package com.zalratix.nest.viewmodel

import com.zalratix.nest.mvvm.NetStatus
import kotlinx.coroutines.flow.FlowCollector

internal class PolicyLibViewModelGetReadListClosure1x1(private val mode: String, private val model: PolicyLibViewModel) :
    suspend (FlowCollector<NetStatus>) -> Unit {

    @Suppress("UNUSED_PARAMETER")
    override suspend fun invoke(collector: FlowCollector<NetStatus>) {
        // Any other mode, such as "load_more", matches no branch, so no flag is raised.
        when (mode) {
            "load" -> {
                model.isLoading.setValue(true)
            }
            "refresh" -> {
                model.isRefresh.setValue(true)
            }
        }
    }
}
