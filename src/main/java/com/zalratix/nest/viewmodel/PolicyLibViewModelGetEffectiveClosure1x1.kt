/*
 * Sets the view model's isLoading flag to true when invoked. The collector passed in is never read
 * or emitted to.
 */
package com.zalratix.nest.viewmodel

import com.zalratix.nest.mvvm.NetStatus

import kotlinx.coroutines.flow.FlowCollector

internal class PolicyLibViewModelGetEffectiveClosure1x1(private val viewModel: PolicyLibViewModel) : suspend (FlowCollector<NetStatus>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<NetStatus>) {
        viewModel.isLoading.value = true
    }
}
