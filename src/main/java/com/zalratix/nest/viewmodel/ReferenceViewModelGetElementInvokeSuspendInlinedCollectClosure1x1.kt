/*
 * Maps a successful ConditionNetResult into a new ArrayList of ConditionBean for elementResult and
 * passes error statuses to viewModel.dealError.
 */
package com.zalratix.nest.viewmodel

import com.zalratix.nest.lib.bean.ConditionBean
import com.zalratix.nest.lib.bean.ConditionNetResult
import com.zalratix.nest.mvvm.NetStatus
import kotlinx.coroutines.flow.FlowCollector

class ReferenceViewModelGetElementInvokeSuspendInlinedCollectClosure1x1 (private val viewModel: ReferenceViewModel) : FlowCollector<NetStatus> {

    override suspend fun emit(value: NetStatus) {
        when (value) {
            is NetStatus.Done<*> ->{
                // Each bean keeps the item's type and id, while the other four arguments are the
                // constants false, 0, false and 0L rather than response data.
                viewModel.elementResult.value = (value.data as ConditionNetResult).list.mapTo(ArrayList()) {
                    ConditionBean(
                        it.type,
                        it.id,
                        false,
                        0,
                        false,
                        0L
                    )
                }
            }

            is NetStatus.Error -> viewModel.dealError(value)
        }
    }


}
