/*
 * Raises isLoading when mode is "load" or isRefresh when mode is "refresh". Any other mode, such
 * as "load_more", leaves both flags untouched.
 */
package com.zalratix.nest.viewmodel

import com.zalratix.nest.mvvm.NetStatus
import kotlinx.coroutines.flow.FlowCollector

internal class ExplainViewModelGetListClosure1x1(
    private val mode: String,
    private val viewModel: ExplainViewModel
) : suspend (FlowCollector<NetStatus>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<NetStatus>) {
        if (mode == "load") {
            viewModel.isLoading.value = true
        } else if (mode == "refresh") {
            viewModel.isRefresh.value = true
        }
    }
}
