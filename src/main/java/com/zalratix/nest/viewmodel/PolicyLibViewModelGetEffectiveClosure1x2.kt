/*
 * Sets the view model's isLoading flag back to false when invoked, the same way whether cause is
 * null or holds an exception.
 */
package com.zalratix.nest.viewmodel

import com.zalratix.nest.mvvm.NetStatus

import kotlinx.coroutines.flow.FlowCollector

internal class PolicyLibViewModelGetEffectiveClosure1x2(private val viewModel: PolicyLibViewModel) : suspend (FlowCollector<NetStatus>, Throwable?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<NetStatus>, cause: Throwable?) {
        viewModel.isLoading.value = false
    }
}
