/*
 * Loads a paged list from AppRepository.getPeneTrateList and publishes the outcome through
 * one-shot SingleLiveEvent fields for a UI to observe. getList first adjusts the shared page
 * counter from the mode, then collects the repository flow in viewModelScope. Each NetStatus is
 * turned into a ThroughResult posted on dataResult, and loading or refresh flags are raised and
 * lowered around the request.
 */
package com.zalratix.nest.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalratix.nest.bean.ThroughResult
import com.zalratix.nest.mvvm.AppRepository
import com.zalratix.nest.mvvm.NetStatus
import com.zalratix.nest.widget.SingleLiveEvent
import com.sylabex.base.utils.LogUtils
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class ThroughLawsViewModel : ViewModel() {
    private val respository by lazy {
        AppRepository()
    }

    private val NETERROR = "-100"

    /**
     * One-based page index: reset to 1 for "refresh" and "load", advanced for "load_more", and
     * stepped back when a "load_more" request fails.
     */
    var page: Int = 1

    var isLoading: SingleLiveEvent<Boolean> = SingleLiveEvent()

    var isRefresh: SingleLiveEvent<Boolean> = SingleLiveEvent()

    var error: SingleLiveEvent<String> = SingleLiveEvent()

    var dataResult: SingleLiveEvent<ThroughResult> = SingleLiveEvent()

    /**
     * Any other mode leaves page unchanged and toggles no flag. Example: page 3 with "load_more"
     * requests page 4, and an error brings page back to 3.
     */
    fun getList(mode: String, id: Long, type: Int) {
        when (mode) {
            "refresh" -> {
                page = 1
            }
            "load_more" -> page += 1
            "load" -> page = 1
        }

        viewModelScope.launch {
            val callback = respository.getPeneTrateList(page, id, type)
                .onStart {
                    if (mode == "load") {
                        isLoading.value = true
                    } else if (mode == "refresh") {
                        isRefresh.value = true
                    }
                }
                .onCompletion {
                    LogUtils.e("onCompletion mode = $mode")
                    // onCompletion runs whether the flow ends normally or with an exception, so
                    // the flag raised in onStart is cleared in both cases.
                    if (mode == "load") {
                        isLoading.value = false

                    } else if (mode == "refresh") {
                        isRefresh.value = false
                    }
                }
            callback.collect(object : FlowCollector<NetStatus> {
                override suspend fun emit(it: NetStatus) {
                    when (it) {
                        is NetStatus.Done<*> -> {
                            val result = it.data as ThroughResult
                            dataResult.value = result
                        }
                        is NetStatus.Error -> {
                            LogUtils.e("collect mode = $mode it code = " + it.code + " it message = " + it.message)

                            if (mode == "load_more") {
                                page--
                            }

                            // On error, observers still receive a result, flagged with error =
                            // true, instead of nothing.
                            dataResult.value = dealNull()
                        }
                    }
                }

            })
        }
    }

    // Empty result flagged as an error
    private fun dealNull(): ThroughResult {

        val result = ThroughResult(0, 0, ArrayList())
        result.error = true
        return result
    }

    private fun dealError(errorStatus: NetStatus.Error) {
        // Errors with the NETERROR code post no message, "-1" maps to a fixed text, and every
        // other code passes its message through.
        if (errorStatus.code != NETERROR) {
            if (errorStatus.code == "-1") {
                error.value = "暂无数据"
            } else {
                error.value = errorStatus.message
            }
        }
    }
}
