package com.zalratix.nest.viewmodel

import com.zalratix.nest.mvvm.NetStatus
import kotlinx.coroutines.flow.FlowCollector

/**
 * Hides the loading state when the service flow completes.
 */
internal class LeaderViewModelGetServiceClosure1x2(
    private val viewModel: LeaderViewModel,
) : suspend (FlowCollector<in NetStatus>, Throwable?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<in NetStatus>, cause: Throwable?) {
        // The cause is ignored, so loading is hidden after failure as well as success.
        viewModel.isLoading.value = false
    }
}
