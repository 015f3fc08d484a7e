/*
 * View model that loads a paged ThroughResult list and exposes loading, refresh, error and result
 * state through SingleLiveEvent fields. getList sets page by mode, then collects the repository
 * flow in viewModelScope: onStart and onCompletion toggle the flag that matches the mode, and each
 * NetStatus either publishes its data or, on error, rolls back a load_more page and publishes the
 * dealNull placeholder.
 */
package com.zalratix.nest.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zalratix.nest.bean.ThroughResult
import com.zalratix.nest.mvvm.AppRepository
import com.zalratix.nest.mvvm.NetStatus
import com.zalratix.nest.widget.SingleLiveEvent
import com.sylabex.base.utils.LogUtils

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class ThroughBidViewModel: ViewModel() {
    private val respository: AppRepository by lazy { AppRepository() }

    private val NETERROR = "-100"

    var isLoading = SingleLiveEvent<Boolean>()

    var isRefresh = SingleLiveEvent<Boolean>()

    var error = SingleLiveEvent<String>()

    var dataResult = SingleLiveEvent<ThroughResult>()

    /**
     * Page last requested; "load" and "refresh" reset it to 1, "load_more" adds 1, and any other
     * mode leaves it unchanged.
     */
    var page = 1

    fun getList(mode: String, id: Long) {
        when (mode) {
            "load" -> page = 1
            "refresh" -> page = 1
            "load_more" -> page += 1
        }
        viewModelScope.launch {
            respository.getPeneTrateList(page, id, 7).onStart {
                if (mode == "load") {
                    isLoading.value = true
                } else if (mode == "refresh") {
                    isRefresh.value = true
                }
            }.onCompletion {
                LogUtils.e("onCompletion mode = $mode")
                if (mode == "load") {
                    isLoading.value = false
                } else if (mode == "refresh") {
                    isRefresh.value = false
                }
            }.collect {
                it.apply {
                    when(this){
                        is NetStatus.Done<*> -> dataResult.value = data as ThroughResult
                        is NetStatus.Error -> {
                            LogUtils.e("collect mode = $mode it code = ${this.code} it message = ${this.message}")
                            if (mode == "load_more") {
                                // Undoes the load_more step, e.g. page 2 becomes 1 again, so the
                                // counter matches the last page that loaded.
                                page -= 1
                            }
                            dataResult.value = dealNull()
                        }
                    }
                }
            }
        }
    }

    internal fun dealNull() : ThroughResult{
        // Placeholder with zero counts and an empty list, marked error = true so observers can
        // tell a failure from an empty result.
        val result = ThroughResult(0, 0, arrayListOf())
        result.error = true
        return result
    }

    private fun dealError(it: NetStatus.Error) {
        if (it.code != NETERROR) {
            if (it.code == "-1") {
                error.value = "暂无数据"
            } else {
                error.value = it.message
            }
        }
    }
}
