/*
 * Exposes policy-library data to the UI. Each public method launches a repository flow in
 * viewModelScope and posts results, loading flags and error text to the SingleLiveEvent fields
 * that observers watch. getList and getReadList page through results and share one page counter,
 * while getCity, getEffective, getElement and getService fetch filter options. Work launched here
 * is cancelled when the ViewModel is cleared.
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
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class PolicyLibViewModel : ViewModel() {
  /**
   * Error code that dealError passes over without posting any message. Codes are compared as
   * strings.
   */
  private val NETERROR = "-100"
  /**
   * The repository is created on first access, so no instance exists until a fetch method runs.
   */
  private val respository: AppRepository by lazy(PolicyLibViewModelRespositoryClosure2)
  /**
   * getCity sets isLoading to true when its flow starts and to false when the flow completes,
   * whether it succeeds, fails or is cancelled.
   */
  var isLoading = SingleLiveEvent<Boolean>()
  var isRefresh = SingleLiveEvent<Boolean>()
  var error = SingleLiveEvent<String>()
  var dataResult = SingleLiveEvent<PolicyResult>()
  var effectResult = SingleLiveEvent<ArrayList<ConditionBean>>()
  var elementResult = SingleLiveEvent<ArrayList<ConditionBean>>()
  var serviceResult = SingleLiveEvent<ArrayList<ConditionBean>>()
  var cityResult = SingleLiveEvent<ArrayList<PolicyConditionBean>>()

  /**
   * Shared by getList and getReadList. A mode other than the three listed leaves it unchanged.
   */
  var page = 1 // 页码默认从1开始
  fun getList(
      mode: String,
      key: String?,
      city: ArrayList<Long>,
      effect: ArrayList<Long>,
      element: ArrayList<Long>,
      service: ArrayList<Long>
  ) {
    // The page is updated before the request is built, so two "load_more" calls after a "load"
    // request page 3.
    when (mode) {
      "load" -> page = 1
      "refresh" -> page = 1
      "load_more" -> page++
    }
    viewModelScope.launch {
      respository.getPolicyList(page, key, city, effect, element, service)
          .onStart(PolicyLibViewModelGetListClosure1x1(mode, this@PolicyLibViewModel))
          .onCompletion(PolicyLibViewModelGetListClosure1x2(mode, this@PolicyLibViewModel))
          .collect(PolicyLibViewModelGetListInvokeSuspendInlinedCollectClosure1x1(this@PolicyLibViewModel, mode))
    }
  }

  fun getCity() {
    viewModelScope.launch {
      respository.getPolicyCity()
          .onStart { isLoading.value = true }
          .onCompletion { isLoading.value = false }
          .collect(PolicyLibViewModelGetCityInvokeSuspendInlinedCollectClosure1x1(this@PolicyLibViewModel))
    }
  }

  fun getEffective() {
    viewModelScope.launch {
      respository.getPolicyEffective()
          .onStart(PolicyLibViewModelGetEffectiveClosure1x1(this@PolicyLibViewModel))
          .onCompletion(PolicyLibViewModelGetEffectiveClosure1x2(this@PolicyLibViewModel))
          .collect(PolicyLibViewModelGetEffectiveInvokeSuspendInlinedCollectClosure1x1(this@PolicyLibViewModel))
    }
  }

  fun getElement() {
    viewModelScope.launch {
      respository.getPolicyElement()
          .onStart(PolicyLibViewModelGetElementClosure1x1(this@PolicyLibViewModel))
          .onCompletion(PolicyLibViewModelGetElementClosure1x2(this@PolicyLibViewModel))
          .collect(PolicyLibViewModelGetElementInvokeSuspendInlinedCollectClosure1x1(this@PolicyLibViewModel))
    }
  }

  fun getService() {
    viewModelScope.launch {
      respository.getPolicyService()
          .onStart(PolicyLibViewModelGetServiceClosure1x1(this@PolicyLibViewModel))
          .onCompletion(PolicyLibViewModelGetServiceClosure1x2(this@PolicyLibViewModel))
          .collect(PolicyLibViewModelGetServiceInvokeSuspendInlinedCollectClosure1x1(this@PolicyLibViewModel))
    }
  }

  /**
   * Builds an empty PolicyResult with zero counts, an empty list and a null last argument, and
   * flags it with error = true.
   */
  internal fun dealNull(): PolicyResult {
    val res = PolicyResult(0, 0, ArrayList(), null)
    res.error = true
    return res
  }

  internal fun dealError(netError: NetStatus.Error) {
    // NETERROR produces no message. "-1" maps to a fixed no-data text, and any other code shows
    // the message from the error.
    if (netError.code != NETERROR) {
      if (netError.code == "-1") {
        error.value = "暂无数据"
      } else {
        error.value = netError.message
      }
    }
  }

  fun getReadList(mode: String, keyword: String?) {
    when (mode) {
      "load" -> page = 1
      "refresh" -> page = 1
      "load_more" -> page++
    }
    viewModelScope.launch {
      // The trailing 0 is passed to the repository unchanged on every call.
      respository.getReadList(page, keyword,0)
          .onStart(PolicyLibViewModelGetReadListClosure1x1(mode, this@PolicyLibViewModel))
          .onCompletion(PolicyLibViewModelGetReadListClosure1x2(mode, this@PolicyLibViewModel))
          .collect(PolicyLibViewModelGetReadListInvokeSuspendInlinedCollectClosure1x1(this@PolicyLibViewModel, mode))
    }
  }
}
