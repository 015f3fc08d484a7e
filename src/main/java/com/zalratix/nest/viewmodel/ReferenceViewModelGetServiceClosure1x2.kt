/*
 * Ignores both the collector and the throwable, so isLoading is set back to false whether the
 * throwable is null or not.
 */
package com.zalratix.nest.viewmodel

import com.zalratix.nest.mvvm.NetStatus

import kotlinx.coroutines.flow.FlowCollector

internal class ReferenceViewModelGetServiceClosure1x2(private val viewModel: ReferenceViewModel) : suspend (FlowCollector<NetStatus>, Throwable?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<NetStatus>, e: Throwable?) {
        viewModel.isLoading.value = false
    }
}
