/*
 * Collects each NetStatus of the read-list request into the view model's dataResult. A Done result
 * is cast to PolicyResult and published, while an Error is logged and replaced by the value of
 * dealNull().
 */
package com.zalratix.nest.viewmodel

import com.zalratix.nest.lib.bean.PolicyResult
import com.zalratix.nest.mvvm.NetStatus
import com.sylabex.base.utils.LogUtils
import kotlinx.coroutines.flow.FlowCollector

/**
 * Publishes read-list results; on error rolls back the page of a "load_more" request.
 */
class LeaderViewModelGetReadListInvokeSuspendInlinedCollectClosure1x1(
    private val viewModel: LeaderViewModel,
    private val mode: String,
) : FlowCollector<NetStatus> {
    override suspend fun emit(value: NetStatus) {
        when (value) {
            is NetStatus.Done<*> -> {
                // The cast throws ClassCastException if data is not a PolicyResult.
                viewModel.dataResult.value = value.data as PolicyResult
            }
            is NetStatus.Error -> {
                LogUtils.e("collect mode = $mode it code = ${value.code} it message = ${value.message}")
                // Only a "load_more" request steps page back by one, e.g. 3 becomes 2. Other modes
                // keep page unchanged.
                if (mode == "load_more") {
                    viewModel.page--
                }
                viewModel.dataResult.value = viewModel.dealNull()
            }
            else -> {}
        }
    }
}
