/*
 * Loads pages of a list from AppRepository for a given id and publishes them through single-shot
 * LiveData events. getList turns the mode into a page number, then collects a flow whose onStart
 * and onCompletion hooks raise and lower the loading or refresh flag. Each emission becomes
 * dataResult: either the returned data or an empty result marked as an error.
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

class ThroughStandardViewModel: ViewModel() {
    private val NETERROR = "-100"

    private val respository by lazy { AppRepository() }
    var isLoading = SingleLiveEvent<Boolean>()
    var isRefresh = SingleLiveEvent<Boolean>()
    var error = SingleLiveEvent<String>()
    var dataResult = SingleLiveEvent<ThroughResult>()

    var page = 1

    /**
     * Any other mode leaves page unchanged and toggles neither flag. Example: at page 2, load_more
     * requests page 3; if that fails, page drops back to 2, so the next load_more asks for 3
     * again.
     */
    fun getList(mode: String, id: Long) {
        when(mode){
            "load" -> page = 1
            "refresh" -> page = 1
            "load_more" -> page++
        }
        viewModelScope.launch {
            val flow = respository.getPeneTrateList(page, id, 3).onStart{
                if(mode == "load"){
                    isLoading.value = true
                }else if(mode == "refresh"){
                    isRefresh.value = true
                }
            }.onCompletion {
                LogUtils.e("onCompletion mode = $mode")
                if(mode == "load"){
                    isLoading.value = false
                }else if(mode == "refresh"){
                    isRefresh.value = false
                }
            }
            flow.collect {
                if(it is NetStatus.Done<*>){
                    // The cast is unchecked, so a Done carrying another type throws here.
                    dataResult.value = it.data as ThroughResult
                }else if(it is NetStatus.Error){
                    LogUtils.e("collect mode = $mode it code = ${it.code} it message = ${it.message}")
                    // a failed page must not be counted as loaded
                    if(mode == "load_more") page--
                    dataResult.value = dealNull()
                }
            }
        }
    }

    private fun dealError(status: NetStatus.Error){
        if(status.code != NETERROR){
            if(status.code == "-1"){
                error.value = "\u6682\u65e0\u6570\u636e"
            }else{
                error.value = status.message
            }
        }
    }

    /**
     * Lets observers tell a failed request apart from a page that is merely empty.
     */
    private fun dealNull(): ThroughResult{
        val result = ThroughResult(0,0, arrayListOf())
        result.error = true
        return result
    }
}
