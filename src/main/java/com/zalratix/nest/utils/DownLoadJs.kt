/*
 * Downloads a versioned zip of web content, unpacks it into the app cache and records where its
 * index.html ended up. down starts the transfer. On success its listener stores the version, calls
 * unzip, then asks WebViewPool for a WebView using the held context. unzip extracts into
 * cacheDir/temp, and searchFileName walks that tree and saves the matching folder path through
 * SharePreUtils.
 */
package com.zalratix.nest.utils

import android.content.Context

import com.zalratix.nest.net.RetrofitConfig
import com.zalratix.nest.webView.WebViewPool
import com.sylabex.base.utils.CompressOperate_zip4j
import com.sylabex.base.utils.FileUtil
import com.sylabex.base.utils.LogUtils
import com.sylabex.base.utils.SharePreUtils
import com.sylabex.base.utils.download.DownloadHelper
import com.sylabex.base.utils.download.DownloadListener

import java.io.File

class DownLoadJs {
    private val tag = "DownLoadJs"
    var saveDirectory: String //保存的路径
    var context: Context

    constructor(saveDirectory: String, context: Context) {
        this.saveDirectory = saveDirectory
        this.context = context
    }

    //默认文件保存路径 下载
    fun down(url: String, versionV: String) {
        // The helper uses RetrofitConfig's web base URL, and the zip is saved as "h5" plus the
        // version, e.g. versionV "2.1" gives h52.1.zip.
        val downloadHelper: DownloadHelper = DownloadHelper(
            RetrofitConfig.getWebBaseUrl(),
            object : DownloadListener {
                override fun onStartDownload() {
                    LogUtils.e(tag, "开始下载")
                }

                override fun onProgress(currentProgress: Int) {
                }

                override fun onFinishDownload(file: File?) {
                    LogUtils.e(tag, "下载完成  = " + file?.path)
                    // The version is recorded before extraction, so it stays set even when unzip
                    // later logs a failure.
                    SharePreUtils.setUpdateJsVersion(versionV)
                    unzip(file)
                    //重新加载web
                    WebViewPool.getInstance().getWebView(context)
                }

                override fun onFail(errorInfo: Throwable?) {
                    LogUtils.e(tag, "下载失败  = $errorInfo")
                    // Overwrites the stored version so it no longer names the version whose
                    // download failed.
                    SharePreUtils.setUpdateJsVersion("")
                }
            })
        downloadHelper.downloadFile(url, saveDirectory, "h5" + versionV + ".zip")
    }

    /**
     * 解压js
     */
    private fun unzip(zfile: File?) {
        if (zfile == null) {
            LogUtils.e(tag, "错误： 要解压的文件为null")
            return
        }
        try {
            LogUtils.e(tag, "main  Activity saveDirectory" + saveDirectory)
            val file = File(saveDirectory)
            if (!file.exists()) {
                LogUtils.e(tag, "源文件不存在")
                return
            }
            // The zip path is rebuilt from saveDirectory plus the downloaded file's own name.
            val oldJsAddress = file.path + File.separator + zfile.name
            val newJsAddress = context.cacheDir.path + "/temp"
            LogUtils.e(tag, "解压后文件名字 = $newJsAddress")
            val tempFile = File(newJsAddress)
            // Output from an earlier extraction is removed first, and a failed delete is only
            // logged while extraction goes on.
            if (tempFile.exists()) {
                //删除原来的
                if (FileUtil.deleteFile(tempFile)) {
                    LogUtils.e(tag, "删除原来存在文件成功")
                } else {
                    LogUtils.e(tag, "删除原来存在文件失败")
                }
            }
            // A result of 0 means success, and any other value is logged as failure.
            val unZip4j = CompressOperate_zip4j().uncompressZip4j(oldJsAddress, newJsAddress, "")
            searchFileName(tempFile)
            if (unZip4j == 0) {
                //解压成功
                LogUtils.e(tag, "解压成功")
                val file = File(oldJsAddress)
                if (file.exists()) {
                    if (FileUtil.deleteFile(file)) {
                        LogUtils.e(tag, "删除zip成功")
                    } else {
                        LogUtils.e(tag, "删除zip失败")
                    }
                }
            } else {
                LogUtils.e(tag, "解压失败")
            }
        } catch (e: Exception) {
            LogUtils.e(tag, "main  Activity unzip = " + e.message)
        }
    }

    /**
     * 查询文件路径
     */
    fun searchFileName(tempFile: File) {
        if (tempFile.exists()) {
            val files = tempFile.listFiles()
            // Only subdirectories are checked. A directory listing index.html is recorded and not
            // descended into; otherwise the search recurses. For temp/dist/app/index.html it
            // enters dist, then records temp/dist/app, and with several matches the last write
            // wins.
            for (f in files) {
                if (f.isDirectory) {
                    val names = f.list()
                    if (names.contains("index.html")) {
                        LogUtils.e("解压具体目录 = " + f.path)
                        SharePreUtils.setCachePath(f.path)
                    } else {
                        searchFileName(f)
                    }
                }
            }
        }
    }
}
