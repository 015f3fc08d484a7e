/*
 * Fetches paged ThroughResult data from AppRepository and hands it to observers through
 * SingleLiveEvent fields. getList sets the page counter according to its mode, then collects the
 * repository flow in viewModelScope. The flow's start and completion hooks toggle isLoading or
 * isRefresh. Each Done value is published to dataResult, and each Error publishes an empty result
 * flagged as an error. The page counter persists between calls, so load_more depends on the page
 * left by the previous call.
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

class ThroughExplainViewModel :ViewModel(){

    private val NETERROR = "-100"

    private val respository by lazy {
        AppRepository()
    }

    var isLoading = SingleLiveEvent<Boolean>()
    var isRefresh = SingleLiveEvent<Boolean>()


    var error = SingleLiveEvent<String>()

    var dataResult = SingleLiveEvent<ThroughResult>()

    var page = 1;

    /**
     * For "load" and "refresh", page resets to 1. For "load_more", page advances by one. Any other
     * mode keeps the current page and toggles no indicator.
     */
    fun getList(mode:String,id:Long){

        when(mode){
            "load" ->{
                page = 1
            }
            "refresh" ->{
                page = 1
            }
            "load_more" ->{
            page++
            }
        }

        viewModelScope.launch {

            respository.getPeneTrateList(page, id,4)
                .onStart {
                    when(mode){
                        "load" ->{
                            isLoading.value = true
                        }
                        "refresh" ->{
                            isRefresh.value = true
                        }
                        "load_more" ->{

                        }
                    }


                }
                .onCompletion {
                    LogUtils.e("onCompletion mode = $mode")
                    when(mode){
                        "load" ->{
                            isLoading.value = false
                        }
                        "refresh" ->{
                            isRefresh.value = false
                        }
                        "load_more" ->{

                        }
                    }
                }.collect {
                    when (it){
                        is NetStatus.Done<*> ->{
                            dataResult.value = it.data as ThroughResult
                        }
                        is NetStatus.Error ->{
                            LogUtils.e("collect mode = $mode it code = ${it.code} it message = ${it.message}")
                            // This rolls back the load_more advance, so a retry asks for the same
                            // page. For example, page 3 becomes 4 for the request and returns to 3
                            // if it fails.
                            if("load_more" == mode){
                                page--
                            }
                            dataResult.value = dealNull()

                        }
                    }

                }
        }
    }
    /**
     * Builds an empty ThroughResult with error set, so observers of dataResult can tell a failure
     * apart from real data.
     */
    private fun dealNull(): ThroughResult {
        var null_result = ThroughResult(0, 0, arrayListOf())
        null_result.error = true
        return null_result
    }

    /**
     * A code equal to NETERROR leaves error unchanged. "-1" posts fixed text, and any other code
     * posts the server message.
     */
    private fun dealError(it: NetStatus.Error) {
        when (it.code){
            NETERROR ->{
            }
            "-1" ->{
                error.value = "暂无数据"
            }
            else ->{
                error.value = it.message
            }

        }

    }
}
