/*
 * Loads a paged list for an id through the repository's flow and publishes the outcome as one-shot
 * LiveData events. getList moves the page counter, then collects the flow. The flow's start and
 * completion hooks switch the loading or refresh flag. Each success or failure is posted to
 * dataResult.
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

class ThroughSpeechViewModel : ViewModel() {
    private val NETERROR = "-100"

    private val respository by lazy { AppRepository() }
    var isLoading = SingleLiveEvent<Boolean>()
    var isRefresh = SingleLiveEvent<Boolean>()
    var error = SingleLiveEvent<String>() //错误信息
    var dataResult = SingleLiveEvent<ThroughResult>()

    /**
     * The 1-based page requested next. getList resets it to 1 for load and refresh, and raises it
     * before a load_more request.
     */
    var page = 1

    /**
     * A mode other than the three listed leaves page as it is and shows no indicator. Example:
     * page 3 with load_more requests page 4, and an error puts page back to 3.
     */
    fun getList(mode: String, id: Long) {
        when (mode) {
            "load" -> {
                page = 1
            }
            "refresh" -> {
                page = 1
            }
            "load_more" -> {
                page += 1
            }
        }
        viewModelScope.launch {
            // Asks for 5 items per page for the given id.
            respository.getPeneTrateList(page, id, 5)
                    .onStart {
                        // Only load and refresh show an indicator, so load_more runs with no flag
                        // set.
                        when (mode) {
                            "load" -> {
                                isLoading.value = true
                            }
                            "refresh" -> {
                                isRefresh.value = true
                            }
                        }
                    }
                    .onCompletion {
                        LogUtils.e("onCompletion mode = $mode")
                        // onCompletion also runs when the flow fails or is cancelled, so the flag
                        // set in onStart is cleared in every case.
                        when (mode) {
                            "load" -> {
                                isLoading.value = false
                            }
                            "refresh" -> {
                                isRefresh.value = false
                            }
                        }
                    }
                    .collect {
                        when (it) {
                            is NetStatus.Done<*> -> {
                                // The cast assumes Done always carries a ThroughResult. Any other
                                // type throws a ClassCastException.
                                dataResult.value = it.data as ThroughResult
                            }
                            is NetStatus.Error -> {
                                LogUtils.e("collect mode = $mode it code = ${it.code} it message = ${it.message}")
                                // a failed page load rolls the page counter back
                                if (mode == "load_more") {
                                    page -= 1
                                }

                                // Failures reach observers through dataResult, not the error
                                // event, as a result whose error flag is set.
                                dataResult.value = dealNull()
                            }
                        }
                    }
        }
    }

    private fun dealError(errorStatus: NetStatus.Error) {
        if (errorStatus.code != NETERROR) {
            if (errorStatus.code == "-1") {
                error.value = "暂无数据"
            } else {
                error.value = errorStatus.message
            }
        }
    }

    /**
     * Builds an empty result with zero numbers and an empty list, marked as an error.
     */
    private fun dealNull(): ThroughResult {
        val temp = ThroughResult(0, 0, ArrayList())
        temp.error = true
        return temp
    }
}
