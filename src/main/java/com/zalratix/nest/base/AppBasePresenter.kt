package com.zalratix.nest.base

import com.zalratix.nest.net.RetrofitUtils
import com.zalratix.nest.service.AppService

open class AppBasePresenter<T>(view: T) : BasePresenter<T>(view) {
    var appService: AppService =
        RetrofitUtils.INSTANCE.getClient(AppService::class.java)
}
