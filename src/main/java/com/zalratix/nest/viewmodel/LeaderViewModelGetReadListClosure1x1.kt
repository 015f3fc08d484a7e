/*
 * Matches the plain list start action: "load" raises isLoading, "refresh" raises isRefresh, and
 * any other mode leaves both flags untouched. The collector argument is unused.
 */
package com.zalratix.nest.viewmodel

import com.zalratix.nest.mvvm.NetStatus
import kotlinx.coroutines.flow.FlowCollector

internal class LeaderViewModelGetReadListClosure1x1(private val mode: String, private val viewModel: LeaderViewModel) :
    suspend (FlowCollector<in NetStatus>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<in NetStatus>) {
        if (mode == "load") {
            viewModel.isLoading.value = true
        } else if (mode == "refresh") {
            viewModel.isRefresh.value = true
        }
    }
}
