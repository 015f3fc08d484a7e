/*
 * Lowers the flag that ExplainViewModelGetListClosure1x1 raises for the same mode: isLoading for
 * "load" and isRefresh for "refresh". Any other mode is only logged.
 */
package com.zalratix.nest.viewmodel

import com.zalratix.nest.mvvm.NetStatus
import com.sylabex.base.utils.LogUtils
import kotlinx.coroutines.flow.FlowCollector

internal class ExplainViewModelGetListClosure1x2(
    private val mode: String,
    private val viewModel: ExplainViewModel
) : suspend (FlowCollector<NetStatus>, Throwable?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<NetStatus>, e: Throwable?) {
        // The mode is logged for every mode, before the when picks a flag.
        LogUtils.e("onCompletion mode = $mode")
        when (mode) {
            "load" -> {
                viewModel.isLoading.value = false
            }
            "refresh" -> {
                viewModel.isRefresh.value = false
            }
        }
    }
}
