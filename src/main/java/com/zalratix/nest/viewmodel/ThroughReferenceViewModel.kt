/*
 * Fetches pages of a list from AppRepository for a given id and publishes the outcome through
 * SingleLiveEvent fields that observers watch. getList sets the page from the mode and then
 * collects the repository flow in viewModelScope. onStart raises the loading or refresh flag,
 * onCompletion lowers it, and each emission is turned into a dataResult value.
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

class ThroughReferenceViewModel: ViewModel(){

    private val NETERROR = "-100"
    private val respository: AppRepository by lazy { AppRepository() }
    var isLoading = SingleLiveEvent<Boolean>()
    var isRefresh = SingleLiveEvent<Boolean>()
    var error = SingleLiveEvent<String>()
    var dataResult = SingleLiveEvent<ThroughResult>()
    /**
     * Current page number, starting at 1: load and refresh reset it to 1, while load_more advances
     * it before the request is sent.
     */
    var page = 1

    fun getList(mode: String, id: Long){
        // A mode other than these three keeps page unchanged, still fetches, and sets neither
        // flag.
        when (mode) {
            "load" -> {
                page = 1
            }
            "refresh" -> {
                page = 1
            }
            "load_more" -> {
                page++
            }
        }

        viewModelScope.launch {
            respository.getPeneTrateList(page, id, 6).onStart {
                if (mode == "load"){
                    isLoading.setValue(true)
                }else if (mode == "refresh"){
                    isRefresh.setValue(true)
                }
            }.onCompletion {
                LogUtils.e("onCompletion mode = $mode")
                // onCompletion runs after success, failure or cancellation, so the flag raised in
                // onStart is cleared in each case.
                if (mode == "load"){
                    isLoading.value = false
                }else if (mode == "refresh"){
                    isRefresh.value = false
                }
            }.collect {
                when (it) {
                    is NetStatus.Done<*> -> {
                        dataResult.value = it.data as ThroughResult
                    }
                    is NetStatus.Error -> {
                        LogUtils.e("collect mode = $mode it code = ${it.code} it message = ${it.message}")
                        // a failed page load does not count as loaded
                        if (mode == "load_more") page--
                        dataResult.value = dealNull()
                    }
                }
            }
        }
    }

    /**
     * Returns a result with zeroed counts, an empty list and error set, so observers of dataResult
     * still get a value when the request fails.
     */
    fun dealNull(): ThroughResult {
        val entity = ThroughResult(0,0, arrayListOf())
        entity.error = true
        return entity
    }

    private fun dealError(it: NetStatus.Error) {
        if (it.code != NETERROR){
            if (it.code == "-1"){
                error.value = "暂无数据"
            }else{
                error.value = it.message
            }
        }
    }

}
