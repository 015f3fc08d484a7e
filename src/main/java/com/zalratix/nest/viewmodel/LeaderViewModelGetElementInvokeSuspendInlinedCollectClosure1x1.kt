/*
 * Handles element statuses. A Done payload is cast to ConditionNetResult and becomes one
 * ConditionBean per list entry, carrying its type and id with the other arguments fixed at false
 * or 0. An Error goes to viewModel.dealError.
 */
package com.zalratix.nest.viewmodel

import com.zalratix.nest.lib.bean.ConditionBean
import com.zalratix.nest.lib.bean.ConditionNetResult
import com.zalratix.nest.mvvm.NetStatus
import kotlinx.coroutines.flow.FlowCollector

class LeaderViewModelGetElementInvokeSuspendInlinedCollectClosure1x1(private val viewModel: LeaderViewModel): FlowCollector<NetStatus> {
    override suspend fun emit(value: NetStatus) {
        when (value) {
            is NetStatus.Done<*> -> {
                val result = value.data as ConditionNetResult
                val elementResult = ArrayList<ConditionBean>()
                for (element in result.list) {
                    elementResult.add(
                        ConditionBean(element.type, element.id, false, 0, false, 0)
                    )
                }
                // An empty list is still published, which clears any earlier elements.
                viewModel.elementResult.value = elementResult
            }
            is NetStatus.Error -> {
                viewModel.dealError(value)
            }
        }
    }
}
