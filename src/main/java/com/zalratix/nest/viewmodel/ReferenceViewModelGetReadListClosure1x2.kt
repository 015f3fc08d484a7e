/*
 * Completion handler for a NetStatus flow that sets the view model's isLoading to false in "load"
 * mode or isRefresh to false in "refresh" mode, whatever the throwable; other modes change
 * nothing.
 */
package com.zalratix.nest.viewmodel

import com.zalratix.nest.mvvm.NetStatus

import kotlinx.coroutines.flow.FlowCollector

internal class ReferenceViewModelGetReadListClosure1x2(private val mode: String, private val viewModel: ReferenceViewModel) : suspend (FlowCollector<NetStatus>, Throwable?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<NetStatus>, e: Throwable?) {

        com.sylabex.base.utils.LogUtils.e("onCompletion mode = $mode")
        if (mode == "load") {
            viewModel.isLoading.value = false
        } else if (mode == "refresh") {
            viewModel.isRefresh.value = false
        }
    }
}
