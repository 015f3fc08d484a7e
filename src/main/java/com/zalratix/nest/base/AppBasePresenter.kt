/*
 * Base presenter that creates an AppService Retrofit client for each instance and exposes it to
 * subclasses.
 */
package com.zalratix.nest.base

import com.zalratix.nest.net.RetrofitUtils
import com.zalratix.nest.service.AppService

open class AppBasePresenter<T>(view: T) : BasePresenter<T>(view) {
    /**
     * The JvmName keeps the property's generated getter from clashing with the explicit
     * getAppService() function, since both would otherwise have the same JVM signature.
     */
    @get:JvmName("appService") var appService: AppService =
        RetrofitUtils.getClient(AppService::class.java)
    fun getAppService(): AppService = appService
}
