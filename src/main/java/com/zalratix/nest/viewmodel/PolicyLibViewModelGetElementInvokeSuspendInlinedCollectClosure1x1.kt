/*
 * Maps each entry of a Done status's ConditionNetResult list to a level-0 ConditionBean and
 * publishes the list to viewModel.elementResult. An Error status goes to dealError, and any other
 * status is ignored.
 */
package com.zalratix.nest.viewmodel

import com.zalratix.nest.lib.bean.ConditionBean
import com.zalratix.nest.lib.bean.ConditionNetResult
import com.zalratix.nest.mvvm.NetStatus

import java.util.ArrayList

import kotlinx.coroutines.flow.FlowCollector

class PolicyLibViewModelGetElementInvokeSuspendInlinedCollectClosure1x1(private val viewModel: PolicyLibViewModel) : FlowCollector<NetStatus> {
    override suspend fun emit(value: NetStatus) {
        if(value is NetStatus.Done<*>) {
            val result = value.data as ConditionNetResult
            val list = ArrayList<ConditionBean>()
            // There is no emptiness check, so an empty result list still overwrites elementResult
            // with an empty list.
            for(bean in result.list) {
                list.add(ConditionBean(bean.type, bean.id, false, 0, false, 0L))
            }
            viewModel.elementResult.value = list
        } else if(value is NetStatus.Error) {
            viewModel.dealError(value)
        }
    }
}
