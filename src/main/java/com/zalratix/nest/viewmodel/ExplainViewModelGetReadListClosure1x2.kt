/*
 * Resets a loading flag on the explain view model after the read-list flow ends, logging the mode
 * first. The throwable is ignored, so success and failure reset the flag the same way.
 */
package com.zalratix.nest.viewmodel

import com.zalratix.nest.mvvm.NetStatus
import com.sylabex.base.utils.LogUtils
import kotlinx.coroutines.flow.FlowCollector

// Completion handler for getReadList: clears the flag matching the request mode
internal class ExplainViewModelGetReadListClosure1x2(private val mode: String, private val model: ExplainViewModel) : suspend (FlowCollector<NetStatus>, Throwable?) -> Unit {

    override suspend fun invoke(collector: FlowCollector<NetStatus>, e: Throwable?): Unit {
        LogUtils.e("onCompletion mode = $mode")
        // Any other mode, such as "load_more", leaves both flags unchanged.
        if (mode == "load") {
            model.isLoading.value = false
        } else if (mode == "refresh") {
            model.isRefresh.value = false
        }
        return
    }
}
