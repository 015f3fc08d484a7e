/*
 * Logs mode, then clears the same flag the matching mode-based setter turns on: isLoading for
 * "load" and isRefresh for "refresh". It does the same whether or not cause is null, and any other
 * mode only logs.
 */
package com.zalratix.nest.viewmodel

import com.zalratix.nest.mvvm.NetStatus
import com.sylabex.base.utils.LogUtils

import kotlinx.coroutines.flow.FlowCollector

internal class PolicyLibViewModelGetListClosure1x2(private val mode: String, private val viewModel: PolicyLibViewModel) : suspend (FlowCollector<NetStatus>, Throwable?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<NetStatus>, cause: Throwable?) {
        LogUtils.e("onCompletion mode = $mode")
        if (mode == "load") {
            viewModel.isLoading.value = false
        } else if (mode == "refresh") {
            viewModel.isRefresh.value = false
        }
    }
}
