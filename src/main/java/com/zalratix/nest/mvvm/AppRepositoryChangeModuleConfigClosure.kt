/*
 * Builds the JSON request that saves the home module selection, sends it, and lets the repository
 * emit the outcome to the collector.
 */
package com.zalratix.nest.mvvm

import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.MediaType
import okhttp3.RequestBody

//改变模块的配置
internal class AppRepositoryChangeModuleConfigClosure(
    private val ids: ArrayList<Int>,
    private val repository: AppRepository,
) : suspend (FlowCollector<NetStatus>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<NetStatus>) {
        val map = HashMap<String, Any>()
        // The list goes under the key ids, so [1, 4] serializes to {"ids":[1,4]}.
        map["ids"] = ids
        val gson = Gson()
        val json = gson.toJson(map)
        val requestBody: RequestBody =
            RequestBody.create(
                MediaType.parse("application/json;charset=UTF-8"),
                json
            )
        val appService = repository.appService
        repository.dealResult(appService.changeConfig(requestBody), collector)
    }
}
