/*
 * Declares the Retrofit endpoints for the home module settings, the policy, standard, reference,
 * interpretation, speech and bidding searches, the filter lists those searches take, topic
 * moments, penetrate lists and the user's read history. Retrofit generates the implementation, and
 * each suspend method makes one HTTP call and returns the response parsed into a BaseResult around
 * the named payload type. Search calls are paged by page and narrowed by an optional keyword and
 * optional id lists. Module settings are read with getModuleConfig and written through
 * changeConfig, whose JSON body the caller builds.
 */
package com.zalratix.nest.mvvm

import com.zalratix.nest.bean.ThroughResult
import com.zalratix.nest.home.bean.ModuleResult
import com.zalratix.nest.home.bean.TopicMomentResult
import com.zalratix.nest.lib.bean.BidResult
import com.zalratix.nest.lib.bean.ConditionNetResult
import com.zalratix.nest.lib.bean.EffectResult
import com.zalratix.nest.lib.bean.PolicyCityResult
import com.zalratix.nest.lib.bean.PolicyReferenceResult
import com.zalratix.nest.lib.bean.PolicyResult
import com.sylabex.base.retrofit.logiclayer.BaseResult
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Query keys come from the annotations, not the Kotlin parameter names: getStandardList sends
 * element as class, getReferenceList sends effect as case, and getExplainList and getLeaderList
 * send effect as level. Retrofit repeats a list key once per element, so city = [3, 7] becomes
 * city=3&city=7, while a null keyword or list, or an empty list, adds nothing. getTopicLast adds
 * each map entry as its own parameter. getPolicyReadList and getReferenceReadList call the same
 * path with the same parameters and differ only in the result type they decode.
 */
interface AppMvvmService {
    //获取模块配置
    @GET("v1/app/home/module/get")
    suspend fun getModuleConfig(): BaseResult<ModuleResult>

    //改变模块配置
    @POST("v1/app/home/module/set")
    suspend fun changeConfig(
        @Body body: RequestBody
    ): BaseResult<Any>

    //获取政策列表
    @GET("v1/app/home/policy/search")
    suspend fun getPolicyList(
        @Query("page") page: Int,
        @Query("query") keyword: String?,
        @Query("city") city: ArrayList<Long>?,
        @Query("effect") effect: ArrayList<Long>?,
        @Query("element") element: ArrayList<Long>?,
        @Query("business") business: ArrayList<Long>?,
    ): BaseResult<PolicyResult>

    //获取标准列表
    @GET("v1/app/home/policy/standard/search")
    suspend fun getStandardList(
        @Query("page") page: Int,
        @Query("query") keyword: String?,
        @Query("city") city: ArrayList<Long>?,
        @Query("class") element: ArrayList<Long>?,
        @Query("effect") effect: ArrayList<Long>?,
    ): BaseResult<PolicyResult>


    //获取政策参考列表
    @GET("v1/app/home/policy/reference/search")
    suspend fun getReferenceList(
        @Query("page") page: Int,
        @Query("query") keyword: String?,
        @Query("city") city: ArrayList<Long>?,
        @Query("element") element: ArrayList<Long>?,
        @Query("business") business: ArrayList<Long>?,
        @Query("case") effect: ArrayList<Long>?,
    ): BaseResult<PolicyReferenceResult>

    //获取政策解读
    @GET("v1/app/home/policy/interpret/search")
    suspend fun getExplainList(
        @Query("page") page: Int,
        @Query("query") keyword: String?,
        @Query("city") city: ArrayList<Long>?,
        @Query("element") element: ArrayList<Long>?,
        @Query("business") business: ArrayList<Long>?,
        @Query("level") effect: ArrayList<String>?,
    ): BaseResult<PolicyResult>

    //获取政策领会
    @GET("v1/app/home/policy/speech/search")
    suspend fun getLeaderList(
        @Query("page") page: Int,
        @Query("query") keyword: String?,
        @Query("city") city: ArrayList<Long>?,
        @Query("element") element: ArrayList<Long>?,
        @Query("business") business: ArrayList<Long>?,
        @Query("level") effect: ArrayList<String>?,
    ): BaseResult<PolicyResult>

    //获取招标列表
    @GET("v1/app/home/bidding/search")
    suspend fun getBidList(
        @Query("page") page: Int,
        @Query("query") keyword: String?,
        @Query("city_codes") params: ArrayList<String>?,
        @Query("notice_type_ids") notice_types: ArrayList<Long>?,
        @Query("domains") domains: ArrayList<Long>?,
    ): BaseResult<BidResult>

    ////获取政策城市筛选
    @GET("v1/app/home/policy/city")
    suspend fun getPolicyCity(
    ): BaseResult<ArrayList<PolicyCityResult>>

    ////获取政策建设领域筛选
    @GET("v1/app/home/policy/element")
    suspend fun searchElement(
    ): BaseResult<ConditionNetResult>

    ////获取政策服务对象筛选
    @GET("v1/app/home/policy/business")
    suspend fun searchService(
    ): BaseResult<ConditionNetResult>

    ////获取政策效力层级筛选
    @GET("v1/app/home/policy/effect")
    suspend fun searchEffect(
    ): BaseResult<EffectResult>

    ////获取政策参考文件类型筛选
    @GET("v1/app/home/policy/case")
    suspend fun searchPolicyCase(
    ): BaseResult<ConditionNetResult>

    ////获取政策解读类型
    @GET("v1/app/home/policy/interpret/type")
    suspend fun searchLevel(
    ): BaseResult<ConditionNetResult>

    ////获取政策领会类型
    @GET("v1/app/home/policy/speech/type")
    suspend fun searchLeaderLevel(
    ): BaseResult<ConditionNetResult>

    //获取最新动态
    @GET("v1/app/topic/moment")
    suspend fun getTopicLast(
        @QueryMap params: HashMap<String, Long>
    ): BaseResult<TopicMomentResult>

    //获取穿透列表
    @GET("v1/app/home/policy/penetrate/list")
    suspend fun getPeneTrateList(
        @Query("page") page: Int,
        @Query("id") id: Long,
        @Query("type") type: Int
    ): BaseResult<ThroughResult>


    //获取读取到的政策列表
    @GET("v1/app/mine/read")
    suspend fun getPolicyReadList(
        @Query("page") page: Int,
        @Query("query") query: String?,
        @Query("type") type: Int
    ): BaseResult<PolicyResult>

    //获取读取到的参考列表
    @GET("v1/app/mine/read")
    suspend fun getReferenceReadList(
        @Query("page") page: Int,
        @Query("query") query: String?,
        @Query("type") type: Int
    ): BaseResult<PolicyReferenceResult>
}
