/*
 * Logs the mode, then clears the same flag that the list start action raises for it: isLoading for
 * "load" and isRefresh for "refresh", whatever the Throwable is. Any other mode only logs.
 */
package com.zalratix.nest.viewmodel

import com.zalratix.nest.mvvm.NetStatus
import com.sylabex.base.utils.LogUtils
import kotlinx.coroutines.flow.FlowCollector

internal class LeaderViewModelGetListClosure1x2(private val mode: String, private val viewModel: LeaderViewModel) :
    suspend (FlowCollector<in NetStatus>, Throwable?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<in NetStatus>, e: Throwable?) {
        LogUtils.e("onCompletion mode = $mode")
        if (mode == "load") {
            viewModel.isLoading.value = false
        } else if (mode == "refresh") {
            viewModel.isRefresh.value = false
        }
    }
}
