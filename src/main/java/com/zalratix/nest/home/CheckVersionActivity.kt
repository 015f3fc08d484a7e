/*
 * Base activity that runs an app version check through CheckPresenter, shows an upgrade dialog
 * when the presenter calls showUpgradeDialog, and downloads the new package through a bound
 * DownloadService. Pressing confirm asks for storage permission, then for the right to install
 * packages, then checks the download link before binding the service with it. Progress from the
 * service is written into the dialog's UpgradeView; when the download finishes, the activity
 * unbinds, closes the dialog and ends itself. The isBindService flag is shared by the progress
 * callback, onClose and onDestroy, so each of them unbinds only while the flag says a binding is
 * live.
 */
package com.zalratix.nest.home

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.provider.Settings
import android.text.TextUtils
import android.widget.Toast
import com.zalratix.nest.R
import com.zalratix.nest.base.BaseActivity
import com.zalratix.nest.bean.CheckUpdateBean
import com.zalratix.nest.home.presenter.CheckPresenter
import com.zalratix.nest.home.view.ICheckView
import com.zalratix.nest.service.DownloadService
import com.zalratix.nest.widget.UpgradeView
import com.sylabex.base.utils.DialogUtils
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.SharePreUtils
import com.sylabex.base.utils.ToastUtils
import com.tbruyelle.rxpermissions.RxPermissions

abstract class CheckVersionActivity : BaseActivity(), ICheckView {
    private var downloadService: DownloadService? = null
    private lateinit var checkPresenter: CheckPresenter
    var isBindService = false//绑定服务是否成功
    var upgradeView: UpgradeView? = null
    var upgradeViewDialog: Dialog? = null
    /**
     * Subclasses can set this to false during construction to skip the automatic check in onCreate
     * and call checkVersion() later instead.
     */
    var checkOnCreate = true
    /**
     * Reference to this activity, used as the context for the service target, the dialog and the
     * permission request.
     */
    var checkVersionActivity: Activity = this
    /**
     * One connection instance is kept because unbindService must receive the same
     * ServiceConnection object that was passed to bindService.
     */
    val conn: ServiceConnection = UpGradeServiceConnection()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The presenter is assigned here, so calling checkVersion() before onCreate would fail on
        // the lateinit field.
        checkPresenter = CheckPresenter(this)
        if (checkOnCreate) {
            checkPresenter.checkVersion()
        }
    }

    fun checkVersion() {
        checkPresenter.checkVersion()
    }

    override fun onDestroy() {
        // Guarded by the flag because unbinding a connection that is not bound throws
        // IllegalArgumentException.
        if (isBindService) {
            unbindService(conn)
            isBindService = false
        }
        super.onDestroy()
    }

    inner class UpGradeServiceConnection : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            // The cast assumes DownloadService returns its DownloadBinder from onBind.
            val binder = service as DownloadService.DownloadBinder
            downloadService = binder.service
            downloadService?.setTargetActivity(checkVersionActivity)
            downloadService?.setOnProgressListener(object : DownloadService.OnProgressListener {
                override fun onProgress(fraction: Float) {
                    //此处要考虑下载为当前activity调用的方法
                    LogUtils.i(TAG, "下载进度：$fraction")
                    // A value of exactly 2f is handled as the finished signal; any other value is
                    // shown as a percentage, for example 0.5f shows 下载中50%.
                    if (fraction == 2f && isBindService) {
                        // Unbinding and clearing the flag before finish() keeps onDestroy from
                        // unbinding a second time.
                        unbindService(conn)
                        isBindService = false
                        ToastUtils.show_middle_pic(R.mipmap.icon_toast_right, "下载完成！", Toast.LENGTH_SHORT)
                        if (upgradeViewDialog != null && upgradeViewDialog!!.isShowing) {
                            upgradeViewDialog!!.dismiss()
                        }

                        finish()

                    } else {
                        // Relies on showUpgradeDialog having run first, since upgradeView is set
                        // there.
                        upgradeView!!.setProgress("下载中" + (fraction * 100).toInt() + "%")
                    }
                }
            })
        }

        /**
         * Only logs; the flag and the service reference are left as they are.
         */
        override fun onServiceDisconnected(name: ComponentName?) {
            LogUtils.i(TAG, "取消下载。。$name")
        }
    }

    fun bindService(apkUrl: String?) {
        val intent = Intent(this, DownloadService::class.java)
        intent.putExtra("download_url", apkUrl)
        // Flag value 1 matches BIND_AUTO_CREATE, so the service is created if it is not running;
        // the URL reaches it through the download_url extra.
        isBindService = bindService(intent, conn, 1)
    }


    override fun showUpgradeDialog(checkUpdateBean: CheckUpdateBean) {
        upgradeView = UpgradeView(this@CheckVersionActivity)
        val view = upgradeView!!.create(checkUpdateBean)
        // The dialog is built here, but it is shown only at the end of this method, after the
        // click listener is in place.
        upgradeViewDialog = DialogUtils.showUploadDialog(checkVersionActivity, view, false)
        upgradeView!!.setPopClickListener(object : UpgradeView.OnPopClickListerner {
            override fun Confirm() {
                val observable = RxPermissions(checkVersionActivity)
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                // The observable emits whether the storage permission was granted.
                observable.subscribe { aBoolean: Boolean? ->
                    if (aBoolean!!) {
                        //用户已经同意该权限
                        if (checkVersionActivity.packageManager.canRequestPackageInstalls()) {
                            // An empty link does nothing at all: no download starts and no message
                            // is shown.
                            if (!TextUtils.isEmpty(checkUpdateBean.download_link)) {
                                val scheme = Uri.parse(checkUpdateBean.download_link).scheme
                                if (scheme == null || scheme != "http" && scheme != "https") {
                                    ToastUtils.show_middle(checkVersionActivity, "无效下载地址", Toast.LENGTH_SHORT)
                                    return@subscribe
                                }
                                bindService(checkUpdateBean.download_link)
                                upgradeView!!.setProgress("开始下载...")
                            }
                        } else {
                            // Without install permission the user is sent to this app's
                            // unknown-sources setting; no download starts, so confirm has to be
                            // pressed again after returning.
                            val packageURI = Uri.parse("package:" + packageName)
                            val intent = Intent(
                                Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                                packageURI
                            )
                            checkVersionActivity.startActivity(intent)
                        }
                    } else {
                        Toast.makeText(
                            mContext,
                            "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。",
                            Toast.LENGTH_LONG
                        ).show()
                        // A denied storage permission opens this app's details screen in system
                        // settings.
                        val intent = Intent()
                        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        intent.data = Uri.parse("package:$packageName")
                        startActivity(intent)
                    }
                }
            }

            override fun onClose() {
                // Closing records that the first update check is over, stops any running download
                // before unbinding, and dismisses the dialog.
                SharePreUtils.setIsFirstCheckUpdate(false)
                if (isBindService) {
                    downloadService?.stopDownLoad()
                    unbindService(conn)
                    isBindService = false
                }
                if (upgradeViewDialog != null) {
                    upgradeViewDialog!!.dismiss()
                }
            }
        })
        // Shows the dialog only if DialogUtils has not already displayed it.
        if (upgradeViewDialog != null && !upgradeViewDialog!!.isShowing) {
            upgradeViewDialog!!.show()
        }

    }


}
