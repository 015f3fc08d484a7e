/*
 * Collects read-list network statuses into the view model. A Done result is cast to PolicyResult
 * and published on dataResult. An Error is logged and replaced by whatever model.dealNull()
 * returns.
 */
package com.zalratix.nest.viewmodel

import com.zalratix.nest.lib.bean.PolicyResult
import com.zalratix.nest.mvvm.NetStatus
import com.sylabex.base.utils.LogUtils
import kotlinx.coroutines.flow.FlowCollector

class PolicyLibViewModelGetReadListInvokeSuspendInlinedCollectClosure1x1(private val model: PolicyLibViewModel, private val mode: String) : FlowCollector<NetStatus> {

    override suspend fun emit(value: NetStatus) {
        // Statuses other than Done and Error match no branch and leave dataResult and page
        // unchanged.
        when (value) {
            is NetStatus.Done<*> -> {
                model.dataResult.value = value.data as PolicyResult
            }
            is NetStatus.Error -> {
                LogUtils.e("collect mode = $mode it code = ${value.code} it message = ${value.message}")
                // A failed "load more" did not advance, so step the page back
                if (mode == "load_more") {
                    model.page--
                }
                // Observers still receive a value on failure.
                model.dataResult.value = model.dealNull()
            }
        }
    }
}
