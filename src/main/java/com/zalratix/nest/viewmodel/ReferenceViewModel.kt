/*
 * Loads reference policy lists and their filter options from AppRepository, and publishes the
 * outcomes through SingleLiveEvent fields that a view observes. Each public method starts a
 * coroutine in viewModelScope and collects a flow of NetStatus values. A Done value becomes a
 * result event. An Error is either dropped or passed to dealError, which writes the error event.
 * getList and getReadList share the page counter, so a "load" or "refresh" call must come before
 * any "load_more" call to start paging from 1.
 */
package com.zalratix.nest.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.zalratix.nest.lib.bean.ConditionBean
import com.zalratix.nest.lib.bean.PolicyConditionBean
import com.zalratix.nest.lib.bean.PolicyReferenceResult
import com.zalratix.nest.mvvm.AppRepository
import com.zalratix.nest.mvvm.NetStatus
import com.zalratix.nest.widget.SingleLiveEvent

import java.util.ArrayList

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class ReferenceViewModel : ViewModel() {
    /**
     * Error code that dealError treats as a network failure; it is dropped without updating error.
     */
    private val NETERROR = "-100"

    /**
     * Set around getList and getReadList requests whose mode is not "load_more", and around every
     * getCase request.
     */
    var isLoading = SingleLiveEvent<Boolean>()
    var isRefresh = SingleLiveEvent<Boolean>()
    /**
     * Receives the text shown to the user; only dealError writes it.
     */
    var error = SingleLiveEvent<String>()
    /**
     * Holds either the page returned by the server or the empty placeholder built by dealNull.
     */
    var dataResult = SingleLiveEvent<PolicyReferenceResult>()
    var serviceResult = SingleLiveEvent<ArrayList<ConditionBean>?>()
    var elementResult = SingleLiveEvent<ArrayList<ConditionBean>?>()
    var caseResult = SingleLiveEvent<ArrayList<ConditionBean>?>()
    var cityResult = SingleLiveEvent<ArrayList<PolicyConditionBean>?>()

    /**
     * One-based page index shared by getList and getReadList. For example, the modes load,
     * load_more, load_more, refresh give the pages 1, 2, 3, 1. Any other mode string leaves the
     * page unchanged.
     */
    var page = 1

    /**
     * The repository is created on first use by any request method.
     */
    private val respository by lazy {
        AppRepository()
    }

    /**
     * Loads city filter options. Errors are ignored and no loading state is shown. A Done status
     * is passed, together with this view model, to the emitting helper.
     */
    fun getCity() {
        viewModelScope.launch {
            respository.getPolicyCity()
                .onStart {
                }
                .onCompletion {
                }
                .collect {
                    when (it) {
                        is NetStatus.Done<*> -> {
                            ReferenceViewModelGetCityInvokeSuspendInlinedCollectClosure1x1(this@ReferenceViewModel).emit(it)
                        }
                        is NetStatus.Error -> {
                        }
                    }
                }
        }
    }

    /**
     * The filters are passed as lists of ids, and mode decides both how page changes and how an
     * empty result is reported.
     */
    fun getList(
        mode: String, key: String?,
        city: ArrayList<Long>,
        element: ArrayList<Long>,
        service: ArrayList<Long>,
        case: ArrayList<Long>
    ) {
        // The page is updated before launch, so the request uses the new value.
        when (mode) {
            "load" -> page = 1
            "refresh" -> page = 1
            "load_more" -> page++
        }
        viewModelScope.launch {
            respository.getReferenceList(page, key, city, element, service, case)
                .onStart {
                    // Appending a page leaves isLoading alone, so only the first load and
                    // refreshes toggle it.
                    if (mode != "load_more") {
                        isLoading.value = true
                    }
                }
                .onCompletion {
                    if (mode != "load_more") {
                        isLoading.value = false
                    }
                }
                .collect {
                    when (it) {
                        is NetStatus.Done<*> -> {
                            // When policyHotlines is null, the safe call yields null, and null ==
                            // true is false. A null list therefore falls through to the else
                            // branch and is published as is. Only a non-null empty list enters
                            // this branch.
                            if ((it.data as PolicyReferenceResult).policyHotlines?.isNullOrEmpty() == true) {
                                if (mode=="load_more") {
                                    // An empty appended page counts as the end of the data when
                                    // pageCount is 0 or 1, or when currPage is past pageCount. For
                                    // example, pageCount 3 with currPage 4 returns silently, while
                                    // pageCount 3 with currPage 2 is reported as an error. The !!
                                    // operators throw if currPage or pageCount is null.
                                    when {
                                        (it.data as PolicyReferenceResult).pageCount == 0L -> {
                                            return@collect
                                        }
                                        (it.data as PolicyReferenceResult).pageCount == 1L -> {
                                            return@collect
                                        }
                                        (it.data as PolicyReferenceResult).currPage!! > (it.data as PolicyReferenceResult).pageCount!! -> {
                                            return@collect
                                        }
                                        else -> {
                                            // Code "-1" makes dealError show its fixed no-data
                                            // text in place of errMessage.
                                            dealError(
                                                NetStatus.Error(
                                                    code = "-1",
                                                    message = (it.data as PolicyReferenceResult).errMessage,
                                                    type = mode
                                                )
                                            )
                                        }
                                    }
                                } else {
                                    // An empty first page or refresh publishes the placeholder
                                    // through dataResult, not through the error event.
                                    dataResult.value = dealNull()
                                }
                            } else {
                                dataResult.value = it.data as PolicyReferenceResult
                            }
                        }
                        is NetStatus.Error -> {
                            dealError(it)
                        }
                    }
                }
        }
    }

    /**
     * Follows the same paging, loading and empty-result rules as getList. It calls
     * getReferenceReadList with only the page, the key and the fixed value 3, and no filter lists.
     */
    fun getReadList(
        mode: String, key: String?
    ) {
        when (mode) {
            "load" -> page = 1
            "refresh" -> page = 1
            "load_more" -> page++
        }
        viewModelScope.launch {
            respository.getReferenceReadList(page, key, 3)
                .onStart {
                    if (mode != "load_more") {
                        isLoading.value = true
                    }
                }
                .onCompletion {
                    if (mode != "load_more") {
                        isLoading.value = false
                    }
                }
                .collect {
                    when (it) {
                        is NetStatus.Done<*> -> {
                            // The same null-versus-empty rule applies here: a null list is
                            // published as is, and only an empty list is handled below.
                            if ((it.data as PolicyReferenceResult).policyHotlines?.isNullOrEmpty() == true) {
                                if (mode=="load_more") {
                                    when {
                                        (it.data as PolicyReferenceResult).pageCount == 0L -> {
                                            return@collect
                                        }
                                        (it.data as PolicyReferenceResult).pageCount == 1L -> {
                                            return@collect
                                        }
                                        (it.data as PolicyReferenceResult).currPage!! > (it.data as PolicyReferenceResult).pageCount!! -> {
                                            return@collect
                                        }
                                        else -> {
                                            dealError(
                                                NetStatus.Error(
                                                    code = "-1",
                                                    message = (it.data as PolicyReferenceResult).errMessage,
                                                    type = mode
                                                )
                                            )
                                        }
                                    }
                                } else {
                                    dataResult.value = dealNull()
                                }
                            } else {
                                dataResult.value = it.data as PolicyReferenceResult
                            }
                        }
                        is NetStatus.Error -> {
                            dealError(it)
                        }
                    }
                }
        }
    }

    /**
     * Loads service filter options into serviceResult, which may receive null. Errors are ignored
     * and isLoading is not touched.
     */
    fun getService() {
        viewModelScope.launch {
            respository.getPolicyService()
                .onStart {
                }
                .onCompletion {
                }
                .collect {
                    when (it) {
                        is NetStatus.Done<*> -> {
                            // This is an unchecked cast, so an element type that does not match
                            // only fails later, when the list is read.
                            serviceResult.value = it.data as ArrayList<ConditionBean>?
                        }
                        is NetStatus.Error -> {
                        }
                    }
                }
        }
    }

    /**
     * Works like getService but fills elementResult.
     */
    fun getElement() {
        viewModelScope.launch {
            respository.getPolicyElement()
                .onStart {
                }
                .onCompletion {
                }
                .collect {
                    when (it) {
                        is NetStatus.Done<*> -> {
                            elementResult.value = it.data as ArrayList<ConditionBean>?
                        }
                        is NetStatus.Error -> {
                        }
                    }
                }
        }
    }

    /**
     * Works like getService but fills caseResult. Unlike the other option loaders, it also sets
     * isLoading before the request and clears it after.
     */
    fun getCase() {
        viewModelScope.launch {
            respository.getPolicyCase()
                .onStart {
                    isLoading.value = true
                }
                .onCompletion {
                    isLoading.value = false
                }
                .collect {
                    when (it) {
                        is NetStatus.Done<*> -> {
                            caseResult.value = it.data as ArrayList<ConditionBean>?
                        }
                        is NetStatus.Error -> {
                        }
                    }
                }
        }
    }

    // Empty result marked as an error
    internal fun dealNull(): PolicyReferenceResult{
        // The placeholder has zero counts and an empty list. The error flag lets observers tell it
        // apart from a real page.
        return PolicyReferenceResult(0, 0, arrayListOf()).apply {
            error = true
        }
    }

    // Network errors (NETERROR) are not reported to the view
    internal fun dealError(it: NetStatus.Error) {
        // Maps the status code to what the view sees: NETERROR produces nothing, "-1" produces a
        // fixed no-data text, and any other code forwards the status message, which may be null.
        when(it.code) {
            NETERROR -> {
            }
            "-1" -> {
                error.value = "暂无数据"
            }
            else -> {
                error.value = it.message
            }
        }
    }
}
