/*
 * Clears isLoading when the service request ends, whether cause is null or holds a failure.
 */
package com.zalratix.nest.viewmodel

import com.zalratix.nest.mvvm.NetStatus
import kotlinx.coroutines.flow.FlowCollector

internal class PolicyLibViewModelGetServiceClosure1x2(private val model: PolicyLibViewModel) :
    suspend (FlowCollector<NetStatus>, Throwable?) -> Unit {

    @Suppress("UNUSED_PARAMETER")
    override suspend fun invoke(collector: FlowCollector<NetStatus>, cause: Throwable?) {
        model.isLoading.setValue(false)
    }
}
