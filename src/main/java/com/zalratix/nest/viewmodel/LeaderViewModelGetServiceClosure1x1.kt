package com.zalratix.nest.viewmodel

import com.zalratix.nest.mvvm.NetStatus
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows the loading state when the service flow starts.
 */
internal class LeaderViewModelGetServiceClosure1x1(
    private val viewModel: LeaderViewModel,
) : suspend (FlowCollector<in NetStatus>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<in NetStatus>) {
        // LeaderViewModelGetServiceClosure1x2 clears this flag again.
        viewModel.isLoading.value = true
    }
}
