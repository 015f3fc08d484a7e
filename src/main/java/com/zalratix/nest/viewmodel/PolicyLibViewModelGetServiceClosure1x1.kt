/*
 * Sets the view model's isLoading flag to true before the service request runs.
 * PolicyLibViewModelGetServiceClosure1x2 sets it back to false.
 */
package com.zalratix.nest.viewmodel

import com.zalratix.nest.mvvm.NetStatus
import kotlinx.coroutines.flow.FlowCollector

internal class PolicyLibViewModelGetServiceClosure1x1(private val model: PolicyLibViewModel) :
    suspend (FlowCollector<NetStatus>) -> Unit {

    @Suppress("UNUSED_PARAMETER")
    override suspend fun invoke(collector: FlowCollector<NetStatus>) {
        model.isLoading.setValue(true)
    }
}
