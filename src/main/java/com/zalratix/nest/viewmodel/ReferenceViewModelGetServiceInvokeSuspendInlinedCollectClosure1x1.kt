/*
 * Collector that turns a successful ConditionNetResult into a new list of ConditionBean objects
 * and publishes it as serviceResult; Error values are handed to the view model's dealError.
 */
package com.zalratix.nest.viewmodel

import com.zalratix.nest.lib.bean.ConditionBean
import com.zalratix.nest.lib.bean.ConditionNetResult

class ReferenceViewModelGetServiceInvokeSuspendInlinedCollectClosure1x1(private val viewModel: ReferenceViewModel): kotlinx.coroutines.flow.FlowCollector<com.zalratix.nest.mvvm.NetStatus> {
    override suspend fun emit(value: com.zalratix.nest.mvvm.NetStatus) {
        value.apply {
            when(this){
                is com.zalratix.nest.mvvm.NetStatus.Done<*> -> {
                    (this.data as ConditionNetResult).let {
                        val list = arrayListOf<ConditionBean>()
                        it.list.forEach { cond ->
                            list.add(ConditionBean(cond.type, cond.id, false, 0, false, 0L))
                        }
                        viewModel.serviceResult.value = list
                    }
                }
                is com.zalratix.nest.mvvm.NetStatus.Error -> viewModel.dealError(this)
            }
        }
    }
}
