/*
 * Completion handler for a read-list request: it logs the mode, then clears the flag that
 * PolicyLibViewModelGetReadListClosure1x1 raised for that mode.
 */
package com.zalratix.nest.viewmodel

import com.zalratix.nest.mvvm.NetStatus
import com.sylabex.base.utils.LogUtils
import kotlinx.coroutines.flow.FlowCollector

internal class PolicyLibViewModelGetReadListClosure1x2(private val mode: String, private val model: PolicyLibViewModel) :
    suspend (FlowCollector<NetStatus>, Throwable?) -> Unit {

    @Suppress("UNUSED_PARAMETER")
    override suspend fun invoke(collector: FlowCollector<NetStatus>, cause: Throwable?) {
        LogUtils.e("onCompletion mode = $mode")
        // Runs whether cause is null or holds a failure, so the flag goes back to false on both
        // outcomes.
        when (mode) {
            "load" -> {
                model.isLoading.setValue(false)
            }
            "refresh" -> {
                model.isRefresh.setValue(false)
            }
        }
    }
}
