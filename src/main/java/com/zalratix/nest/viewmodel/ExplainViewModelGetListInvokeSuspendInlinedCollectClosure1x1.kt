/*
 * Collects list results. A Done result replaces dataResult with its PolicyResult. An Error logs
 * its code and message, then sets dataResult to what dealNull returns instead of calling
 * dealError.
 */
package com.zalratix.nest.viewmodel

import com.zalratix.nest.lib.bean.PolicyResult
import com.zalratix.nest.mvvm.NetStatus
import com.sylabex.base.utils.LogUtils
import kotlinx.coroutines.flow.FlowCollector

class ExplainViewModelGetListInvokeSuspendInlinedCollectClosure1x1(
    private val viewModel: ExplainViewModel,
    private val mode: String
) :
    FlowCollector<NetStatus> {
    override suspend fun emit(value: NetStatus) {
        if (value is NetStatus.Done<*>) {
            viewModel.dataResult.value = value.data as PolicyResult
        } else if (value is NetStatus.Error) {
            LogUtils.e("collect mode = $mode it code = ${value.code} it message = ${value.message}")
            //加载更多失败时回退页码
            if (mode == "load_more") {
                // The page is decremented only for "load_more", for example from 3 to 2; "load"
                // and "refresh" errors leave the page as it is.
                viewModel.page--
            }
            viewModel.dataResult.value = viewModel.dealNull()
        }
    }
}
