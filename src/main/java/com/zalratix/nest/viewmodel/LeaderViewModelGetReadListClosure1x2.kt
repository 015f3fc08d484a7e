/*
 * Completion callback for the read-list flow: logs the request mode, then resets the
 * LeaderViewModel flag for that mode.
 */
package com.zalratix.nest.viewmodel

import com.zalratix.nest.mvvm.NetStatus
import com.sylabex.base.utils.LogUtils
import kotlinx.coroutines.flow.FlowCollector

/**
 * Clears the flag that matches the request mode once the read-list flow completes.
 */
internal class LeaderViewModelGetReadListClosure1x2(
    private val mode: String,
    private val model: LeaderViewModel,
) : suspend (FlowCollector<in NetStatus>, Throwable?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<in NetStatus>, cause: Throwable?) {
        LogUtils.e("onCompletion mode = $mode")
        // Only "load" and "refresh" reset a flag. Any other mode leaves both flags unchanged, and
        // the cause is ignored.
        when (mode) {
            "load" -> model.isLoading.value = false
            "refresh" -> model.isRefresh.value = false
        }
    }
}
