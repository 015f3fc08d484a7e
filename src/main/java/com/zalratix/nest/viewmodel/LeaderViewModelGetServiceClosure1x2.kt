package com.zalratix.nest.viewmodel

import com.zalratix.nest.mvvm.NetStatus
import kotlinx.coroutines.flow.FlowCollector

/**
 * Hides the loading state when the service flow completes.
 */
internal class LeaderViewModelGetServiceClosure1x2(
    private val viewModel: LeaderViewModel,
) {
    suspend operator fun invoke(collector: FlowCollector<NetStatus>, cause: Throwable?) {
        viewModel.isLoading.value = false
    }
}
