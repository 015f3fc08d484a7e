/*
 * Loads and saves the module configuration. Each public call launches a coroutine in
 * viewModelScope that collects a repository flow, sets isLoading around it, and sends NetStatus
 * results to SingleLiveEvent fields. Done results fill dataResult or changeResult. Error results
 * go through dealError, which filters by code before setting error.
 */
package com.zalratix.nest.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalratix.nest.home.bean.ModuleResult
import com.zalratix.nest.lib.bean.PolicyResult
import com.zalratix.nest.mvvm.AppRepository
import com.zalratix.nest.mvvm.NetStatus
import com.zalratix.nest.widget.SingleLiveEvent
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class ModuleViewModel : ViewModel() {

    /**
     * Created lazily on first access, so both requests share one AppRepository instance.
     */
    private val respository: AppRepository by lazy {
        AppRepository()
    }

    /**
     * Code that dealError compares against to suppress any message.
     */
    private val NETERROR = "-100"

    var isLoading = SingleLiveEvent<Boolean>()
    var error = SingleLiveEvent<String>()
    var dataResult = SingleLiveEvent<ModuleResult>()
    var changeResult = SingleLiveEvent<Any>()

    fun changeConfig(ids: ArrayList<Int>) {
        viewModelScope.launch {
            respository.changeModuleConfig(ids)
                .onStart {
                    // onStart sets true before the first emission, and onCompletion resets it to
                    // false whether the flow ends normally or with an exception.
                    isLoading.value = true
                }.onCompletion {
                    isLoading.value = false
                }.collect {
                    when (it) {
                        is NetStatus.Done<*> -> {
                            // Only a fixed marker is posted; the Done payload is ignored.
                            changeResult.value = "success"
                        }

                        is NetStatus.Error -> {
                            dealError(it)
                        }

                        else -> {

                        }
                    }
                }
        }
    }

    fun getModuleConfig() {
        viewModelScope.launch {
            respository.getModuleConfig()
                .onStart {
                    isLoading.value = true
                }.onCompletion {
                    isLoading.value = false
                }.collect {
                    // Statuses other than Done and Error pass through without any effect.
                    when (it) {
                        is NetStatus.Done<*> -> {
                            val result = it.data as ModuleResult
                            dataResult.value = result
                        }

                        is NetStatus.Error -> {
                            dealError(it)
                        }
                    }
                }
        }
    }


    private fun dealNull(): PolicyResult {
        val result = PolicyResult(0, 0, ArrayList(), null)
        result.error = true
        return result
    }

    // Network failures are not reported; code "-1" means there is no data.
    private fun dealError(it: NetStatus.Error) {
        // For example, code "-100" posts nothing, "-1" posts the fixed no-data text, and any other
        // code such as "500" posts its own message.
        if (it.code != NETERROR) {
            if (it.code == "-1") {
                error.value = "暂无数据"
            } else {
                error.value = it.message
            }
        }
    }

}
