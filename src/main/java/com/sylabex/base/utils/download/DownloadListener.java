/*
 * Receives the stages of one download, in the order start, progress 0–100, then either finish with
 * the saved file or fail with the error.
 */
package com.sylabex.base.utils.download;

import java.io.File;

/**
 * 下载的进度与结果(在主线程回调)
 */
public interface DownloadListener {

    void onStartDownload();

    void onProgress(int currentProgress);

    void onFinishDownload(File file);

    void onFail(Throwable errorInfo);
}
