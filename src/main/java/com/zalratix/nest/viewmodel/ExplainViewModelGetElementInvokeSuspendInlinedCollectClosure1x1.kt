/*
 * Collects the element request's NetStatus values. A Done result is mapped item by item into
 * ConditionBean objects and published to elementResult, an Error goes to dealError, and other
 * statuses are ignored.
 */
package com.zalratix.nest.viewmodel

import com.zalratix.nest.lib.bean.ConditionBean
import com.zalratix.nest.lib.bean.ConditionNetResult
import com.zalratix.nest.mvvm.NetStatus
import kotlinx.coroutines.flow.FlowCollector

class ExplainViewModelGetElementInvokeSuspendInlinedCollectClosure1x1(private val viewModel: ExplainViewModel) :
    FlowCollector<NetStatus> {
    override suspend fun emit(value: NetStatus) {
        if (value is NetStatus.Done<*>) {
            val result = value.data as ConditionNetResult
            val dataList = ArrayList<ConditionBean>()
            for (item in result.list) {
                // Only type and id come from each item; the other four arguments start at fixed
                // values.
                val bean = ConditionBean(item.type, item.id, false, 0, false, 0L)
                dataList.add(bean)
            }
            viewModel.elementResult.value = dataList
        } else if (value is NetStatus.Error) {
            viewModel.dealError(value)
        }
    }
}
