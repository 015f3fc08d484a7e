/*
 * Asks the server whether an app update exists and decides whether to show the upgrade dialog,
 * using SharedPreferences to remember the version last offered. A status of 0 does nothing, and a
 * status of 2 shows the dialog on every check. Any other non-zero status shows it only on the
 * first check or when the offered version differs from the stored one.
 */
package com.zalratix.nest.home.presenter

import com.zalratix.nest.base.AppBasePresenter
import com.zalratix.nest.bean.CheckUpdateBean
import com.zalratix.nest.home.view.ICheckView
import com.zalratix.nest.net.HttpCallBack
import com.sylabex.base.retrofit.logiclayer.BaseResult
import com.sylabex.base.utils.SharePreUtils

/**
 * 检测更新 presenter
 */
class CheckPresenter(view:ICheckView): AppBasePresenter<ICheckView>(view) {
    private var mView: ICheckView = view

    fun checkVersion() {
        val map = HashMap<String,String>()
        map["version"]="v3.9.0"
        map["type"]="1"
        appService.checkVersion(map)
                .enqueue(object : HttpCallBack<CheckUpdateBean>() {
                    override fun succeeded(result: BaseResult<CheckUpdateBean>?) {
                        val appInfo = result?.result

                        appInfo?.let {
                            val isFirstCheckUpdate = SharePreUtils.getIsFirstCheckUpdate()
                            val updateVersion = SharePreUtils.getUpdateVersion()
                            if (it.status != 0) {
                                if (it.status == 2) {
                                    mView.showUpgradeDialog(it)
                                } else if (isFirstCheckUpdate || updateVersion != it.version) {
                                    mView.showUpgradeDialog(it)

                                }
                                // Stored after any non-zero status, so an unchanged optional
                                // version is not offered again unless the first-check flag is
                                // still set.
                                SharePreUtils.setUpdateVersion(it.version)
                            }

                        }
                    }

                    override fun failed(errorcode: String?) {
                    }
                })
    }
}
