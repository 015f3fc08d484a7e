/*
 * Backs a policy list screen by turning repository flows into one-shot UI events. Each fetch
 * method launches in viewModelScope, collects the repository's NetStatus flow, and posts either
 * the data or an error message. Loading and refresh flags are raised in onStart and cleared in
 * onCompletion, so an indicator drops whether the flow finishes normally, fails or is cancelled.
 * getList and getReadList share one page counter. Failures go through dealError, and the two list
 * methods also post a flagged empty result from dealNull.
 */
package com.zalratix.nest.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalratix.nest.lib.bean.ConditionBean
import com.zalratix.nest.lib.bean.PolicyConditionBean
import com.zalratix.nest.lib.bean.PolicyResult
import com.zalratix.nest.mvvm.AppRepository
import com.zalratix.nest.mvvm.NetStatus
import com.zalratix.nest.widget.SingleLiveEvent
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class ExplainViewModel : ViewModel() {
    /**
     * Status code that dealError skips, so a failure carrying it posts no error text.
     */
    private val NETERROR = "-100"

    /**
     * Created on first use by any fetch method, then reused for the view model's lifetime.
     */
    private val respository by lazy { AppRepository() }
    //加载中
    var isLoading: SingleLiveEvent<Boolean> = SingleLiveEvent()
    //下拉刷新中
    var isRefresh: SingleLiveEvent<Boolean> = SingleLiveEvent()
    //错误
    var error: SingleLiveEvent<String> = SingleLiveEvent()
    var dataResult: SingleLiveEvent<PolicyResult> = SingleLiveEvent()
    // 级别
    var levelResult: SingleLiveEvent<ArrayList<ConditionBean>> = SingleLiveEvent()
    // 要素
    var elementResult: SingleLiveEvent<ArrayList<ConditionBean>> = SingleLiveEvent()
    // 服务
    var serviceResult: SingleLiveEvent<ArrayList<ConditionBean>> = SingleLiveEvent()
    // city
    var cityResult: SingleLiveEvent<ArrayList<PolicyConditionBean>> = SingleLiveEvent()

    /**
     * Page number of the next list request. It starts at 1 and is changed by getList and
     * getReadList before each request, so both methods page through the same counter.
     */
    var page = 1

    /**
     * 城市列表
     */
    fun getCity() {
        viewModelScope.launch {
            respository.getPolicyCity()
                .onStart {
                    isLoading.value = true
                }
                .onCompletion {
                    isLoading.value = false
                }
                .collect { netStatus ->
                    when (netStatus) {
                        is NetStatus.Done<*> -> {
                            // A null or empty list is not passed on; the screen gets the no-data
                            // message instead.
                            if (!(netStatus.data as ArrayList<*>?).isNullOrEmpty()) {
                                // The non-empty status is passed to emit on an object built around
                                // this view model; no LiveData field is set on this line.
                                ExplainViewModelGetCityInvokeSuspendInlinedCollectClosure1x1(this@ExplainViewModel).emit(netStatus)
                            } else {
                                error.value = "暂无数据"
                            }
                        }
                        is NetStatus.Error -> {
                            dealError(netStatus)
                        }
                    }
                }
        }
    }

    /**
     * 政策列表
     */
    fun getList(
        mode: String, key: String?, city: ArrayList<Long>,
        element: ArrayList<Long>, service: ArrayList<Long>, level: ArrayList<String>
    ) {
        // Sets the page before the request: load_more advances it, refresh and load both reset it
        // to 1, and any other mode keeps the current value. For example, page 3 with load_more
        // requests page 4.
        when (mode) {
            "load_more" -> {
                page++
            }
            "refresh" -> {
                page = 1
            }
            "load" -> {
                page = 1
            }
        }
        viewModelScope.launch {
            respository.getExplainList(page, key, city, element, service, level)
                .onStart {
                    // Only load drives isLoading and only refresh drives isRefresh, so load_more
                    // shows neither indicator.
                    if (mode == "load") {
                        isLoading.value = true
                    } else if (mode == "refresh") {
                        isRefresh.value = true
                    }
                }
                .onCompletion {
                    if (mode == "load") {
                        isLoading.value = false
                    } else if (mode == "refresh") {
                        isRefresh.value = false
                    }
                }
                .collect { netStatus ->
                    when (netStatus) {
                        is NetStatus.Done<*> -> {
                            // The safe call on the cast treats a null payload like an empty list,
                            // which posts the no-data message.
                            if (!(netStatus.data as PolicyResult?)?.list.isNullOrEmpty()) {
                                dataResult.value = netStatus.data as PolicyResult
                            } else {
                                error.value = "暂无数据"
                            }
                        }
                        is NetStatus.Error -> {
                            // Undoes the advance from a failed load_more so the next load_more
                            // asks for the same page again. For example, a request for page 4
                            // fails, page returns to 3, and the retry requests 4.
                            if (mode == "load_more") page--
                            dataResult.value = dealNull()
                            // The flagged empty result is posted before dealError runs, so
                            // observers get it even when dealError posts no text.
                            dealError(netStatus)
                        }
                    }
                }
        }
    }

    /**
     * 阅读列表
     */
    fun getReadList(
        mode: String, key: String?) {
        // Same page handling as getList on the shared counter. A getList load_more from page n
        // followed by a getReadList load_more requests page n+2.
        when (mode) {
            "load_more" -> {
                page++
            }
            "refresh" -> {
                page = 1
            }
            "load" -> {
                page = 1
            }
        }
        viewModelScope.launch {
            // Passes the shared page, the search key and a fixed 1 as the third argument.
            respository.getReadList(page, key, 1)
                .onStart {
                    if (mode == "load") {
                        isLoading.value = true
                    } else if (mode == "refresh") {
                        isRefresh.value = true
                    }
                }
                .onCompletion {
                    if (mode == "load") {
                        isLoading.value = false
                    } else if (mode == "refresh") {
                        isRefresh.value = false
                    }
                }
                .collect { netStatus ->
                    when (netStatus) {
                        is NetStatus.Done<*> -> {
                            if (!(netStatus.data as PolicyResult?)?.list.isNullOrEmpty()) {
                                dataResult.value = netStatus.data as PolicyResult
                            } else {
                                error.value = "暂无数据"
                            }
                        }
                        is NetStatus.Error -> {
                            // Same rollback as getList, which puts the shared page back on the
                            // last page that loaded.
                            if (mode == "load_more") page--
                            dataResult.value = dealNull()
                            dealError(netStatus)
                        }
                    }
                }
        }
    }

    /**
     * 服务
     */
    fun getService() {
        // Follows the getCity pattern, but posts the list itself to serviceResult.
        viewModelScope.launch {
            respository.getPolicyService()
                .onStart {
                    isLoading.value = true
                }
                .onCompletion {
                    isLoading.value = false
                }
                .collect { netStatus ->
                    when (netStatus) {
                        is NetStatus.Done<*> -> {
                            if (!(netStatus.data as ArrayList<*>?).isNullOrEmpty()) {
                                // Only the outer list type and its emptiness are checked before
                                // this cast; the element types are not.
                                serviceResult.value = netStatus.data as ArrayList<ConditionBean>
                            } else {
                                error.value = "暂无数据"
                            }
                        }
                        is NetStatus.Error -> {
                            dealError(netStatus)
                        }
                    }
                }
        }
    }

    /**
     * 要素
     */
    fun getElement() {
        // Same flow as getService, with the result going to elementResult.
        viewModelScope.launch {
            respository.getPolicyElement()
                .onStart {
                    isLoading.value = true
                }
                .onCompletion {
                    isLoading.value = false
                }
                .collect { netStatus ->
                    when (netStatus) {
                        is NetStatus.Done<*> -> {
                            if (!(netStatus.data as ArrayList<*>?).isNullOrEmpty()) {
                                elementResult.value = netStatus.data as ArrayList<ConditionBean>
                            } else {
                                error.value = "暂无数据"
                            }
                        }
                        is NetStatus.Error -> {
                            dealError(netStatus)
                        }
                    }
                }
        }
    }

    /**
     * 级别
     */
    fun getLevel() {
        // Same flow as getService, with the result going to levelResult.
        viewModelScope.launch {
            respository.getPolicyLevel()
                .onStart {
                    isLoading.value = true
                }
                .onCompletion {
                    isLoading.value = false
                }
                .collect { netStatus ->
                    when (netStatus) {
                        is NetStatus.Done<*> -> {
                            if (!(netStatus.data as ArrayList<*>?).isNullOrEmpty()) {
                                levelResult.value = netStatus.data as ArrayList<ConditionBean>
                            } else {
                                error.value = "暂无数据"
                            }
                        }
                        is NetStatus.Error -> {
                            dealError(netStatus)
                        }
                    }
                }
        }
    }

    /**
     * Builds an empty result with zero counts, an empty list and a null last field, marked with
     * error = true. Observers can use the flag to tell a failed list request from real data.
     */
    internal fun dealNull(): PolicyResult {
        val policyResult = PolicyResult(0, 0, arrayListOf(), null)
        policyResult.error = true
        return policyResult
    }

    internal fun dealError(netStatus: NetStatus.Error) {
        // Three outcomes: the NETERROR code posts nothing, code -1 posts the no-data text, and any
        // other code posts the status message unchanged.
        if (netStatus.code != NETERROR) {
            if (netStatus.code == "-1") {
                error.value = "暂无数据"
            } else {
                error.value = netStatus.message
            }
        }
    }
}
