/*
 * Sets viewModel.isLoading to true and never uses the collector; its shape matches a Flow onStart
 * action.
 */
package com.zalratix.nest.viewmodel

import com.zalratix.nest.mvvm.NetStatus
import kotlinx.coroutines.flow.FlowCollector

class ReferenceViewModelGetCityClosure1x1(private val viewModel: ReferenceViewModel) : suspend (FlowCollector<NetStatus>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<NetStatus>) {
        viewModel.isLoading.value = true
    }
}
