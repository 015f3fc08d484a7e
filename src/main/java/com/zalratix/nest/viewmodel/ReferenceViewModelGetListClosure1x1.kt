/*
 * Raises a progress flag chosen by mode: isLoading for load and isRefresh for refresh. Any other
 * mode, such as load_more, sets neither flag, and the collector is never used.
 */
package com.zalratix.nest.viewmodel

import com.zalratix.nest.mvvm.NetStatus
import kotlinx.coroutines.flow.FlowCollector

class ReferenceViewModelGetListClosure1x1(private val mode : String, private val viewModel: ReferenceViewModel) : suspend (FlowCollector<NetStatus>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<NetStatus>){
        when(mode){
            "load" -> {
                viewModel.isLoading.value = true
            }
            "refresh" -> {
                viewModel.isRefresh.value = true
            }
        }
    }
}
