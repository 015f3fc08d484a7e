/*
 * Stores a successful PolicyReferenceResult in viewModel.dataResult. On error it logs the code and
 * message, steps page back for load_more, and sets dataResult to viewModel.dealNull().
 */
package com.zalratix.nest.viewmodel

import com.zalratix.nest.lib.bean.PolicyReferenceResult
import com.zalratix.nest.mvvm.NetStatus
import com.sylabex.base.utils.LogUtils
import kotlinx.coroutines.flow.FlowCollector

class ReferenceViewModelGetListInvokeSuspendInlinedCollectClosure1x1(private val viewModel: ReferenceViewModel, private val mode: String) : FlowCollector<NetStatus>{

    override suspend fun emit(value: NetStatus){
        when (value) {
            is NetStatus.Done<*> ->{
                    viewModel.dataResult.value = value.data as PolicyReferenceResult
            }

            is NetStatus.Error -> {
                LogUtils.e("collect mode = $mode it code = ${value.code} it message = ${value.message}")
                // Only load_more changes page. For load or refresh the counter stays the same, yet
                // dataResult still receives the dealNull value.
                if(mode=="load_more") viewModel.page--
                viewModel.dataResult.value =  viewModel.dealNull()
            }
        }
    }

}
