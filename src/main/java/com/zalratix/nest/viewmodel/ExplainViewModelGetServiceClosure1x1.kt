/*
 * Sets isLoading to true on the explain view model when invoked; the collector argument is not
 * used.
 */
package com.zalratix.nest.viewmodel

import com.zalratix.nest.mvvm.NetStatus
import kotlinx.coroutines.flow.FlowCollector

internal class ExplainViewModelGetServiceClosure1x1(private val model: ExplainViewModel) : suspend (FlowCollector<NetStatus>) -> Unit {

    override suspend fun invoke(p1: FlowCollector<NetStatus>): Unit {
        model.isLoading.value = true
    }
}
