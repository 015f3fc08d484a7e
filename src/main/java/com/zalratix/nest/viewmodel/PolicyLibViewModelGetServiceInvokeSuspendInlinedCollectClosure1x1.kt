/*
 * Turns a successful service response into a list of ConditionBean entries and publishes it on
 * serviceResult. An Error goes to model.dealError instead.
 */
package com.zalratix.nest.viewmodel

import com.zalratix.nest.lib.bean.ConditionBean
import com.zalratix.nest.lib.bean.ConditionNetResult
import com.zalratix.nest.mvvm.NetStatus
import kotlinx.coroutines.flow.FlowCollector
import java.util.ArrayList

class PolicyLibViewModelGetServiceInvokeSuspendInlinedCollectClosure1x1(private val model: PolicyLibViewModel) : FlowCollector<NetStatus> {

    override suspend fun emit(value: NetStatus) {
        when (value) {
            is NetStatus.Done<*> -> {
                // Other statuses match no branch and change nothing.
                val netResult = value.data as ConditionNetResult
                val serviceList = ArrayList<ConditionBean>()
                for (item in netResult.list) {
                    // Each bean keeps the item's type and id, with the rest fixed at false, 0,
                    // false and 0L. Three items yield three such beans.
                    serviceList.add(ConditionBean(item.type, item.id, false, 0, false, 0L))
                }
                model.serviceResult.value = serviceList
            }
            is NetStatus.Error -> {
                model.dealError(value)
            }
        }
    }
}
