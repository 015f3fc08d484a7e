/*
 * Handles each read-list network state. A Done value's data is cast to PolicyResult and published
 * to dataResult. An Error is logged, rolls back page when the mode is load_more, and publishes the
 * view model's dealNull result instead.
 */
package com.zalratix.nest.viewmodel

import com.zalratix.nest.lib.bean.PolicyResult
import com.zalratix.nest.mvvm.NetStatus
import com.sylabex.base.utils.LogUtils
import kotlinx.coroutines.flow.FlowCollector

class ExplainViewModelGetReadListInvokeSuspendInlinedCollectClosure1x1(private val model: ExplainViewModel, private val mode: String) : FlowCollector<NetStatus> {

    override suspend fun emit(value: NetStatus): Unit {
        // Other NetStatus values change nothing.
        if (value is NetStatus.Done<*>) {
            // The cast throws ClassCastException if the data is not a PolicyResult.
            model.dataResult.value = value.data as PolicyResult
        } else if (value is NetStatus.Error) {
            LogUtils.e("collect mode = $mode it code = ${value.code} it message = ${value.message}")
            // a failed "load more" must not advance the page counter
            if (mode == "load_more") {
                model.page--
            }
            model.dataResult.value = model.dealNull()
        }
    }
}
