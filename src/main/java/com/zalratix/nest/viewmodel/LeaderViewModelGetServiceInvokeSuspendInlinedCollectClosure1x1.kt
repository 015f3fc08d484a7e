/*
 * Collects the service-condition request. A Done result's list becomes one ConditionBean per
 * entry, published as serviceResult, while an Error is handed to the view model's dealError.
 */
package com.zalratix.nest.viewmodel

import com.zalratix.nest.lib.bean.ConditionBean
import com.zalratix.nest.lib.bean.ConditionNetResult
import com.zalratix.nest.mvvm.NetStatus
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps the service conditions from the network into unselected [ConditionBean]s.
 */
class LeaderViewModelGetServiceInvokeSuspendInlinedCollectClosure1x1(
    private val viewModel: LeaderViewModel,
) : FlowCollector<NetStatus> {
    override suspend fun emit(value: NetStatus) {
        when (value) {
            is NetStatus.Done<*> -> {
                val data = value.data as ConditionNetResult
                val list = ArrayList<ConditionBean>()
                // Only type and id are copied, and the other arguments are fixed to false, 0,
                // false and 0L. An empty source list publishes an empty list.
                data.list.forEach {
                    list.add(
                        ConditionBean(it.type, it.id, false, 0, false, 0L),
                    )
                }
                viewModel.serviceResult.value = list
            }
            is NetStatus.Error -> {
                viewModel.dealError(value)
            }
            else -> {}
        }
    }
}
