/*
 * Handles service-condition network states. A Done result's list is rebuilt as new ConditionBean
 * objects and published to serviceResult. An Error is passed to the view model's dealError.
 */
package com.zalratix.nest.viewmodel

import com.zalratix.nest.lib.bean.ConditionBean
import com.zalratix.nest.lib.bean.ConditionNetResult
import com.zalratix.nest.mvvm.NetStatus
import java.util.ArrayList
import kotlinx.coroutines.flow.FlowCollector

class ExplainViewModelGetServiceInvokeSuspendInlinedCollectClosure1x1(private val model: ExplainViewModel) : FlowCollector<NetStatus> {

    override suspend fun emit(value: NetStatus): Unit {
        if (value is NetStatus.Done<*>) {
            val result = value.data as ConditionNetResult
            val newArray = ArrayList<ConditionBean>()
            // An empty list publishes an empty ArrayList.
            for (it in result.list) {
                // Only type and id are copied; the other four arguments are false, 0, false and 0L
                // for every entry.
                val request = ConditionBean(it.type, it.id, false, 0, false, 0L)
                newArray.add(request)
            }
            model.serviceResult.value = newArray
        } else if (value is NetStatus.Error) {
            model.dealError(value)
        }
    }
}
