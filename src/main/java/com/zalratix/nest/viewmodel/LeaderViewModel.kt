/*
 * Loads a leader list, a read list and four sets of filter options (city, element, service and
 * level) as repository flows inside viewModelScope, and exposes the results through
 * SingleLiveEvent fields that the UI observes. Each request's start, completion and collect steps
 * are handled by closure objects built with this ViewModel, plus the mode for the two list calls.
 * The getList and getReadList calls share one page counter. dealNull and dealError are internal
 * helpers that build an empty error result and map error codes to a message.
 */
package com.zalratix.nest.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalratix.nest.lib.bean.ConditionBean
import com.zalratix.nest.lib.bean.PolicyConditionBean
import com.zalratix.nest.lib.bean.PolicyResult
import com.zalratix.nest.mvvm.NetStatus
import com.zalratix.nest.widget.SingleLiveEvent
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class LeaderViewModel : ViewModel() {
    /**
     * dealError posts nothing to error for this code, so the failure stays silent in the UI.
     */
    private val NETERROR = "-100"
    /**
     * Built on first use by the LeaderViewModelRespositoryClosure2 initializer, so no repository
     * exists until a request runs.
     */
    private val respository by lazy(LeaderViewModelRespositoryClosure2)

    /**
     * getList and getReadList both use this counter. A load_more from one list advances the page
     * the other list uses next.
     */
    var page = 1

    var isLoading = SingleLiveEvent<Boolean>()
    var isRefresh = SingleLiveEvent<Boolean>()

    var error = SingleLiveEvent<String>()
    var dataResult = SingleLiveEvent<PolicyResult>()
    var levelResult = SingleLiveEvent<ArrayList<ConditionBean>>()
    var elementResult = SingleLiveEvent<ArrayList<ConditionBean>>()
    var serviceResult = SingleLiveEvent<ArrayList<ConditionBean>>()

    var cityResult = SingleLiveEvent<ArrayList<PolicyConditionBean>>()

    /**
     * 获取经办人城市条件数据
     */
    fun getCity() {
        // Runs in viewModelScope, so the request is cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            respository.getPolicyCity()
                .onStart {
                    isLoading.value = true
                }
                .onCompletion {
                    // onCompletion runs after success, an error or cancellation, so the loading
                    // flag is cleared in every case.
                    isLoading.value = false
                }
                .collect(LeaderViewModelGetCityInvokeSuspendInlinedCollectClosure1x1(this@LeaderViewModel))
        }
    }

    fun getReadList(mode: String, key: String?) {
        when (mode) {
            "load",
            "refresh" -> {
                page = 1
            }
            "load_more" -> {
                // The page is raised before the request. For example, page 3 becomes 4, and it
                // stays 4 even if the request fails. Modes other than these three leave page
                // unchanged.
                ++page
            }
        }
        viewModelScope.launch {
            // The third argument is always 2 here.
            respository.getReadList(page, key, 2)
                .onStart(LeaderViewModelGetReadListClosure1x1(mode, this@LeaderViewModel))
                .onCompletion(LeaderViewModelGetReadListClosure1x2(mode, this@LeaderViewModel))
                .collect(LeaderViewModelGetReadListInvokeSuspendInlinedCollectClosure1x1(this@LeaderViewModel, mode))
        }
    }

    /**
     * 获取经办人列表数据
     */
    fun getList(mode: String, key: String?, city: ArrayList<Long>, element: ArrayList<Long>, service: ArrayList<Long>, level: ArrayList<String>) {
        when (mode) {
            "load",
            "refresh" -> {
                page = 1
            }
            "load_more" -> {
                ++page
            }
        }
        viewModelScope.launch {
            // All filter lists go to the repository as given, and the current page is sent with
            // them.
            respository.getLeaderList(page, key, city, element, service, level)
                .onStart(LeaderViewModelGetListClosure1x1(mode, this@LeaderViewModel))
                .onCompletion(LeaderViewModelGetListClosure1x2(mode, this@LeaderViewModel))
                .collect(LeaderViewModelGetListInvokeSuspendInlinedCollectClosure1x1(this@LeaderViewModel, mode))
        }
    }

    /**
     * Returns an empty PolicyResult with zero counts and its error flag set to true.
     */
    internal fun dealNull(): PolicyResult {
        val result = PolicyResult(0, 0, ArrayList(), null)
        result.error = true
        return result
    }

    internal fun dealError(ex: NetStatus.Error) {
        // A code of "-100" is ignored, "-1" becomes the fixed no-data text, and any other code
        // posts ex.message, which may be null.
        if (ex.code != NETERROR) {
            if (ex.code == "-1") {
                error.value = "暂无数据"
            } else {
                error.value = ex.message
            }
        }
    }

    /**
     * 元素条件筛选项
     */
    fun getElement() {
        viewModelScope.launch {
            // Loads the element filter options and passes this ViewModel to the start, completion
            // and collect closures.
            respository.getPolicyElement()
                .onStart(LeaderViewModelGetElementClosure1x1(this@LeaderViewModel))
                .onCompletion(LeaderViewModelGetElementClosure1x2(this@LeaderViewModel))
                .collect(LeaderViewModelGetElementInvokeSuspendInlinedCollectClosure1x1(this@LeaderViewModel))
        }
    }

    /**
     * 服务项条件筛选项
     */
    fun getService() {
        viewModelScope.launch {
            respository.getPolicyService()
                .onStart(LeaderViewModelGetServiceClosure1x1(this@LeaderViewModel))
                .onCompletion(LeaderViewModelGetServiceClosure1x2(this@LeaderViewModel))
                .collect(LeaderViewModelGetServiceInvokeSuspendInlinedCollectClosure1x1(this@LeaderViewModel))
        }
    }

    /**
     * 经办人级别条件筛选项
     */
    fun getLevel() {
        viewModelScope.launch {
            // Loads the leader-level filter options in the same pattern as getElement and
            // getService.
            respository.getPolicyLeaderLevel()
                .onStart(LeaderViewModelGetLevelClosure1x1(this@LeaderViewModel))
                .onCompletion(LeaderViewModelGetLevelClosure1x2(this@LeaderViewModel))
                .collect(LeaderViewModelGetLevelInvokeSuspendInlinedCollectClosure1x1(this@LeaderViewModel))
        }
    }

}
