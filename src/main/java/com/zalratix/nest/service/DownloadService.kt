/*
 * Downloads an update package when the service is bound, reports progress to a listener set
 * through the binder, then opens the system package installer. onBind starts the download if the
 * intent carries download_url; the bound client gets the service from DownloadBinder and sets the
 * listener and, optionally, the activity used to start the installer. A finished file that arrives
 * before any listener is set is kept in downloaded and completed later by setOnProgressListener.
 * stopDownLoad only sets a flag and drops the listener; the DownloadHelper itself is not told.
 */
package com.zalratix.nest.service

import android.app.Activity
import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.Environment
import android.os.IBinder
import com.zalratix.nest.GreenFileProvider
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.download.DownloadHelper
import com.sylabex.base.utils.download.DownloadListener
import java.io.File

/**
 * 版本更新: 绑定时下载 intent 里 download_url 的安装包，进度 0..1 报给 OnProgressListener，下载完成报 2 并拉起安装
 */
class DownloadService : Service() {

    interface OnProgressListener {
        //fraction: 0..1 下载进度, 2 下载完成
        fun onProgress(fraction: Float)
    }

    /**
     * Returns the outer service so a bound client can call its setters directly.
     */
    inner class DownloadBinder : Binder() {
        val service: DownloadService
            get() = this@DownloadService
    }

    private val binder = DownloadBinder()
    private var targetActivity: Activity? = null
    private var onProgressListener: OnProgressListener? = null
    private var stopped = false
    //下载完时还没有 OnProgressListener(绑定的回调还没到): 等它设上再报完成并拉起安装
    private var downloaded: File? = null

    fun setTargetActivity(activity: Activity) {
        targetActivity = activity
    }

    fun setOnProgressListener(listener: OnProgressListener) {
        onProgressListener = listener
        // Completes a download that finished before this listener arrived; finishDownload clears
        // downloaded first, so a later call does not install twice.
        downloaded?.let { finishDownload(it) }
    }

    //取消下载: 之后的进度和结果不再上报
    fun stopDownLoad() {
        stopped = true
        onProgressListener = null
    }

    override fun onBind(intent: Intent): IBinder {
        val url = intent.getStringExtra("download_url")
        if (url != null) {
            // Reset on each bind with a URL, so a new download reports again after an earlier
            // stopDownLoad.
            stopped = false
            download(url)
        }
        return binder
    }

    private fun download(url: String) {
        // getExternalFilesDir returns null when external storage is unavailable; the internal
        // cache directory is then used.
        val dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: cacheDir
        DownloadHelper(url, object : DownloadListener {
            override fun onStartDownload() {
                if (!stopped) onProgressListener?.onProgress(0f)
            }

            override fun onProgress(currentProgress: Int) {
                // Percent to fraction, for example 45 becomes 0.45.
                if (!stopped) onProgressListener?.onProgress(currentProgress / 100f)
            }

            override fun onFinishDownload(file: File) {
                if (stopped) return
                // Stored before the listener check so setOnProgressListener can finish it if no
                // listener is set yet.
                downloaded = file
                if (onProgressListener != null) finishDownload(file)
            }

            // A failure is only logged; the listener gets no final value.
            override fun onFail(errorInfo: Throwable) {
                LogUtils.e("下载失败 = " + errorInfo.message)
            }
        }).downloadFile(url, dir.absolutePath, "greennest.apk")
    }

    private fun finishDownload(file: File) {
        downloaded = null
        onProgressListener?.onProgress(2f)
        install(file)
    }

    private fun install(file: File) {
        // When no activity was set the service context is used, which is why
        // FLAG_ACTIVITY_NEW_TASK is added below.
        val context = targetActivity ?: this
        val uri = GreenFileProvider.getUriForFile(context, "com.zalratix.nest.provider", file)
        val intent = Intent(Intent.ACTION_VIEW)
        // The installer gets a content URI, and FLAG_GRANT_READ_URI_PERMISSION lets it read that
        // URI.
        intent.setDataAndType(uri, "application/vnd.android.package-archive")
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
