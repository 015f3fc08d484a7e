/*
 * Collector that passes each NetStatus into the view model: Done data is cast to
 * PolicyReferenceResult and published, while Error is logged and the view model's dealNull
 * placeholder is published.
 */
package com.zalratix.nest.viewmodel

import com.zalratix.nest.lib.bean.PolicyReferenceResult

class ReferenceViewModelGetReadListInvokeSuspendInlinedCollectClosure1x1(private val viewModel: ReferenceViewModel, private val mode: String): kotlinx.coroutines.flow.FlowCollector<com.zalratix.nest.mvvm.NetStatus> {
    override suspend fun emit(value: com.zalratix.nest.mvvm.NetStatus) {
        value.apply {
            when(this){
                is com.zalratix.nest.mvvm.NetStatus.Done<*> -> {
                    viewModel.dataResult.value = this.data as PolicyReferenceResult
                }
                is com.zalratix.nest.mvvm.NetStatus.Error -> {
                    com.sylabex.base.utils.LogUtils.e("collect mode = $mode it code = ${this.code} it message = ${this.message}")
                    if (mode == "load_more") {
                        // Steps the page counter back by one after a failed load_more, e.g. 3 back
                        // to 2, so the failed page is not counted as loaded.
                        viewModel.page -= 1
                    }
                    viewModel.dataResult.value = viewModel.dealNull()
                }
            }
        }
    }
}
