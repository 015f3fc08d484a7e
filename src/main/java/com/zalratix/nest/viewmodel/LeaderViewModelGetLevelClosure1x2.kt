/*
 * Clears viewModel.isLoading when invoked, whether or not the Throwable is null, so the flag
 * resets after both success and failure.
 */
package com.zalratix.nest.viewmodel

import com.zalratix.nest.mvvm.NetStatus
import kotlinx.coroutines.flow.FlowCollector

internal class LeaderViewModelGetLevelClosure1x2(private val viewModel: LeaderViewModel) :
    suspend (FlowCollector<in NetStatus>, Throwable?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<in NetStatus>, e: Throwable?) {
        viewModel.isLoading.value = false
    }
}
