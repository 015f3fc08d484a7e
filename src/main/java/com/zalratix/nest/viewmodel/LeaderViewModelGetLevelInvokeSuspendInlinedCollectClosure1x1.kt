/*
 * Handles level statuses. A Done payload is cast to ConditionNetResult and each list entry becomes
 * a ConditionBean holding its type and id, with the remaining arguments false or 0. An Error goes
 * to viewModel.dealError.
 */
package com.zalratix.nest.viewmodel

import com.zalratix.nest.lib.bean.ConditionBean
import com.zalratix.nest.lib.bean.ConditionNetResult
import com.zalratix.nest.mvvm.NetStatus
import kotlinx.coroutines.flow.FlowCollector

class LeaderViewModelGetLevelInvokeSuspendInlinedCollectClosure1x1(private val viewModel: LeaderViewModel): FlowCollector<NetStatus> {
    override suspend fun emit(value: NetStatus) {
        when (value) {
            is NetStatus.Done<*> -> {
                val result = value.data as ConditionNetResult
                val levelResult = ArrayList<ConditionBean>()
                for (level in result.list) {
                    levelResult.add(
                        ConditionBean(level.type, level.id, false, 0, false, 0)
                    )
                }
                // Publishes even when the list is empty, which replaces any earlier levels.
                viewModel.levelResult.value = levelResult
            }
            is NetStatus.Error -> {
                viewModel.dealError(value)
            }
        }
    }
}
