/*
 * Sets isLoading to false on the explain view model and ignores the throwable, so a failed service
 * flow ends loading just as a successful one does.
 */
package com.zalratix.nest.viewmodel

import com.zalratix.nest.mvvm.NetStatus
import kotlinx.coroutines.flow.FlowCollector

internal class ExplainViewModelGetServiceClosure1x2(private val model: ExplainViewModel) : suspend (FlowCollector<NetStatus>, Throwable?) -> Unit {

    override suspend fun invoke(collector: FlowCollector<NetStatus>, e: Throwable?): Unit {
        model.isLoading.value = false
    }
}
