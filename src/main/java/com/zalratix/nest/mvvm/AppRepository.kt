/*
 * Turns each backend query into a cold Flow of NetStatus that does nothing until collected. Each
 * public method calls one AppMvvmService endpoint inside a flow block and passes the reply to
 * dealResult, which emits Done or Error or starts the re-login side effects.
 * flowOn(Dispatchers.IO) runs that block on the IO dispatcher. The catch after it turns any
 * exception thrown upstream into dealCache's toast and a NETERROR Error. The only shared state is
 * appService and the response-code constants.
 */
package com.zalratix.nest.mvvm

import com.zalratix.nest.R
import com.zalratix.nest.login.LoginActivity
import com.zalratix.nest.net.RetrofitUtils
import com.sylabex.base.retrofit.LoginEvent
import com.sylabex.base.retrofit.logiclayer.BaseResult
import com.sylabex.base.utils.BaseAppCache
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.SharePreUtils
import com.sylabex.base.utils.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.greenrobot.eventbus.EventBus

class AppRepository {
    /**
     * Created once for each repository instance, so every flow it builds uses this client unless
     * the var is reassigned.
     */
    var appService: AppMvvmService = RetrofitUtils.getClient(AppMvvmService::class.java)

    /**
     * Passes the nullable key and the four id lists to the service as given; an empty list is
     * passed on like any other.
     */
    fun getPolicyList(page: Int, key: String?, city: ArrayList<Long>, effect: ArrayList<Long>, element: ArrayList<Long>, business: ArrayList<Long>): Flow<NetStatus> = flow {
        val result = appService.getPolicyList(page, key, city, effect, element, business)
        dealResult(result, this)
    }.flowOn(Dispatchers.IO).catch {
        // Kotlin's catch only sees exceptions from upstream, that is the service call and
        // dealResult, and not those thrown by the collector. Because it sits after flowOn,
        // dealCache emits in the collector's context rather than on IO.
        LogUtils.e("catch ==getPolicyList")
        dealCache(this)
    }

    fun getStandardList(page: Int, key: String, city: ArrayList<Long>, element: ArrayList<Long>, business: ArrayList<Long>, level:ArrayList<String>): Flow<NetStatus> = flow {
        // The service call takes the page, key, city, element and business arguments; level is not
        // among them.
        val result = appService.getStandardList(page, key, city, element, business )
        dealResult(result, this)
    }.flowOn(Dispatchers.IO).catch {
        LogUtils.e("catch ==getPolicyList")
        dealCache(this)
    }

    fun getPeneTrateList(page: Int, id: Long, type: Int): Flow<NetStatus> = flow {
        val result = appService.getPeneTrateList(page, id, type)
        dealResult(result, this)
    }.flowOn(Dispatchers.IO).catch {
        LogUtils.e("catch ==getPolicyList")
        dealCache(this)
    }

    fun getBidList(page: Int, key: String, city: ArrayList<String>, element: ArrayList<Long>, business: ArrayList<Long>,level:ArrayList<String>): Flow<NetStatus> = flow {
        // city is a list of strings here, while the other list queries use Long ids.
        val result = appService.getBidList(page, key, city, element, business)
        dealResult(result, this)
    }.flowOn(Dispatchers.IO).catch {
        LogUtils.e("catch ==getPolicyList")
        dealCache(this)
    }

    fun getExplainList(page: Int, key: String?, city: ArrayList<Long>, element: ArrayList<Long>, business: ArrayList<Long>, level:ArrayList<String>): Flow<NetStatus> = flow {
        // level is forwarded to the service here as the sixth argument.
        val result = appService.getExplainList(page, key, city, element, business, level)
        dealResult(result, this)
    }.flowOn(Dispatchers.IO).catch {
        LogUtils.e("catch ==getPolicyList")
        dealCache(this)
    }

    //领导讲话
    fun getLeaderList(page: Int, key: String?, city: ArrayList<Long>, element: ArrayList<Long>, business: ArrayList<Long>, level: ArrayList<String>): Flow<NetStatus> = flow {
        val result = appService.getLeaderList(page, key, city, element, business, level)
        dealResult(result, this)
    }.flowOn(Dispatchers.IO).catch {
        LogUtils.e("catch ==getPolicyList")
        dealCache(this)
    }

    //查询政策案例列表
    fun getReferenceList(page: Int, key: String?, city: ArrayList<Long>, element: ArrayList<Long>, business: ArrayList<Long>, case: ArrayList<Long>): Flow<NetStatus> = flow {
        // The last argument is a list of case-type ids, whose values come from the same kind of
        // lookup that getPolicyCase returns.
        val result = appService.getReferenceList(page, key, city, element, business, case)
        dealResult(result, this)
    }.flowOn(Dispatchers.IO).catch {
        LogUtils.e("catch ==getPolicyList")
        dealCache(this)
    }

    /**
     * 查询政策效力
     */
    fun getPolicyEffective(): Flow<NetStatus> = flow {
        // Parameterless lookups like this one use the same dealResult and dealCache path as the
        // paged lists.
        val result = appService.searchEffect()
        dealResult(result, this)
    }.flowOn(Dispatchers.IO).catch {
        LogUtils.e("catch ==getPolicyEffective ")
        dealCache(this)
    }

    fun getPolicyCity(): Flow<NetStatus> = flow {
        val result = appService.getPolicyCity()
        dealResult(result, this)
    }.flowOn(Dispatchers.IO).catch {
        LogUtils.e("catch ==getPolicyEffective ")
        dealCache(this)
    }

    fun getModuleConfig(): Flow<NetStatus> = flow {
        val result = appService.getModuleConfig()
        dealResult(result, this)
    }.flowOn(Dispatchers.IO).catch {
        LogUtils.e("catch ==getPolicyEffective ")
        dealCache(this)
    }

    /**
     * The flow body is AppRepositoryChangeModuleConfigClosure, built from the ids and this
     * repository instead of an inline lambda. It still gets the same flowOn and catch chain.
     */
    fun changeModuleConfig(ids: ArrayList<Int>): Flow<NetStatus> = flow(AppRepositoryChangeModuleConfigClosure(ids, this))
        .flowOn(Dispatchers.IO).catch {
        LogUtils.e("catch ==getPolicyEffective ")
        dealCache(this)
    }

    /**
     * Reached for any upstream exception, not only connectivity failures. It shows the fixed
     * no-network toast first, then emits Error with code NETERROR so the collector can end its
     * loading state.
     */
    private suspend fun dealCache(collector: FlowCollector<NetStatus>) {
        ToastUtils.show_middle_pic(R.mipmap.icon_toast_error, "暂无网络,请检查网络!", 0)
        collector.emit(NetStatus.Error(NETERROR, "网络错误"))
    }

    /**
     * These codes are Strings and are compared with equals against result.code, so a numeric or
     * padded code will not match.
     */
    private val TOKEN_INVALID = "20103"     //登录过期
    private val TOKEN_ERROR = "10003"       //token过期
    private val ACCOUNT_DISABLED = "20126"  //账号禁用
    private val NETERROR = "-100"  //网络错误


    /**
     * 查询政策要素
     */
    fun getPolicyElement(): Flow<NetStatus> = flow {
        val result = appService.searchElement()
        dealResult(result, this)
    }.flowOn(Dispatchers.IO).catch {
        LogUtils.e("catch ==getPolicyEffective ")
        dealCache(this)
    }

    /**
     * 查询政策服务
     */
    fun getPolicyService(): Flow<NetStatus> = flow {
        val result = appService.searchService()
        dealResult(result, this)
    }.flowOn(Dispatchers.IO).catch {
        LogUtils.e("catch ==getPolicyEffective ")
        dealCache(this)
    }


    /**
     * 根据返回结果判断状态
     */
    suspend fun <T> dealResult(result: BaseResult<T>?, flowCollector: FlowCollector<NetStatus>) {
        // The branch order matters. The null check comes first so that later branches can read
        // result, and success is tested before any error code.
        when {
            // The "-1" code separates an empty reply from the "-100" that dealCache emits for an
            // exception.
            result == null -> flowCollector.emit(NetStatus.Error("-1", "result == null"))
            result.isSuccessed() -> flowCollector.emit(NetStatus.Done(result.result))  //如果请求成功调用回调
            // For code "20103" or "10003" the user sees a toast and a LoginEvent goes to
            // LoginActivity, but nothing is emitted. The flow then completes, and the collector
            // gets no Done or Error for that request.
            TOKEN_INVALID == result.code || TOKEN_ERROR == result.code -> { //登录过期
                ToastUtils.show_middle(BaseAppCache.getContext(), "登录已过期，请重新登录！", 0)
                EventBus.getDefault().post(LoginEvent(LoginActivity::class.java))
            }
            // A disabled account also emits nothing. It posts the login event, shows the server's
            // message, then stores an empty token.
            ACCOUNT_DISABLED == result.code -> { //账号禁用
                EventBus.getDefault().post(LoginEvent(LoginActivity::class.java))
                ToastUtils.show_middle(BaseAppCache.getContext(), result.message, 0)
                //清除缓存
                SharePreUtils.setToken("")
            }

            else -> flowCollector.emit(NetStatus.Error(result.code, result.message))
        }
    }

    /**
     * 查询政策层级
     */
    fun getPolicyLevel(): Flow<NetStatus> = flow {
        // Returns the general level list. getPolicyLeaderLevel below queries a separate endpoint
        // for the leader-speech levels.
        val result = appService.searchLevel()
        dealResult(result, this)
    }.flowOn(Dispatchers.IO).catch {
        LogUtils.e("catch ==getPolicyEffective ")
        dealCache(this)
    }

    /**
     * 查询领导讲话的政策层级
     */
    fun getPolicyLeaderLevel(): Flow<NetStatus> = flow {
        val result = appService.searchLeaderLevel()
        dealResult(result, this)
    }.flowOn(Dispatchers.IO).catch {
        LogUtils.e("catch ==getPolicyEffective ")
        dealCache(this)
    }

    /**
     * 查询案例类型
     */
    fun getPolicyCase(): Flow<NetStatus> = flow {
        val result = appService.searchPolicyCase()
        dealResult(result, this)
    }.flowOn(Dispatchers.IO).catch {
        LogUtils.e("catch ==getPolicyEffective ")
        dealCache(this)
    }


    fun getReadList(page: Int, key: String?, type: Int): Flow<NetStatus> = flow {
        // The repository method is named getReadList, but it calls the service's
        // getPolicyReadList. type is passed through as an Int with no check here.
        val result = appService.getPolicyReadList(page, key, type)
        dealResult(result, this)
    }.flowOn(Dispatchers.IO).catch {
        LogUtils.e("catch ==getPolicyList")
        dealCache(this)
    }

    fun getReferenceReadList(page: Int, key: String?, type: Int): Flow<NetStatus> = flow {
        // Same shape as getReadList, but it calls the reference read-list endpoint.
        val result = appService.getReferenceReadList(page, key, type)
        dealResult(result, this)
    }.flowOn(Dispatchers.IO).catch {
        LogUtils.e("catch ==getPolicyList")
        dealCache(this)
    }
}
