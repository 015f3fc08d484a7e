/*
 * Downloads one file at a time with OkHttp into a directory and reports start, progress, result
 * and failure to a DownloadListener. downloadFile resolves the URL, posts the start callback and
 * enqueues the request. OkHttp's worker thread then streams the body to disk through save. Every
 * listener call is posted through the main-looper handler, so the listener always runs on the main
 * thread, in posting order. A helper holds one base URL and one listener for all its downloads.
 */
package com.sylabex.base.utils.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 用 OkHttp 下载文件到指定目录，进度(0-100)与结果回调到主线程
 */
public class DownloadHelper {

    private final String baseUrl;
    private final DownloadListener listener;
    /**
     * Each helper creates its own OkHttpClient, with its own connection pool and threads.
     */
    private final OkHttpClient client = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public DownloadHelper(String baseUrl, DownloadListener listener) {
        this.baseUrl = baseUrl;
        this.listener = listener;
    }

    public void downloadFile(String url, String saveDirectory, String fileName) {
        // An invalid or unresolvable URL fails before any start callback is posted. The listener
        // then sees onFail without onStartDownload.
        HttpUrl httpUrl = resolve(url);
        if (httpUrl == null) {
            fail(new IllegalArgumentException("invalid url: " + url));
            return;
        }
        // The start callback is posted before the request is enqueued, so it reaches the main
        // thread ahead of any progress or result from the network thread.
        handler.post(listener::onStartDownload);
        Request request = new Request.Builder().url(httpUrl).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the body on every path, including the early return for
                // a bad status.
                try (ResponseBody body = response.body()) {
                    // A non-2xx status is reported as an IOException that carries the status code.
                    // The file is not created in that case.
                    if (!response.isSuccessful() || body == null) {
                        fail(new IOException("HTTP " + response.code()));
                        return;
                    }
                    File file = save(body, saveDirectory, fileName);
                    handler.post(() -> listener.onFinishDownload(file));
                } catch (IOException e) {
                    fail(e);
                }
            }
        });
    }

    /**
     * Returns null for a null URL or when no base can be used. An absolute URL is used as is.
     * Otherwise a relative path such as "files/a.apk" is resolved against baseUrl by standard URL
     * rules.
     */
    private HttpUrl resolve(String url) {
        if (url == null) {
            return null;
        }
        HttpUrl absolute = HttpUrl.parse(url);
        if (absolute != null) {
            return absolute;
        }
        HttpUrl base = baseUrl == null ? null : HttpUrl.parse(baseUrl);
        return base == null ? null : base.resolve(url);
    }

    private File save(ResponseBody body, String saveDirectory, String fileName) throws IOException {
        File dir = new File(saveDirectory);
        // A directory that is missing and cannot be created fails the download before any bytes
        // are read.
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + saveDirectory);
        }
        File file = new File(dir, fileName);
        // contentLength() is -1 when the server sends no length. In that case no progress is
        // reported during the loop.
        long total = body.contentLength();
        long done = 0;
        int lastProgress = -1;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                done += read;
                if (total > 0) {
                    // done is a long, so done * 100 does not overflow for large files. For
                    // example, 4096 of 10000 bytes gives 40, truncated, never rounded up.
                    int progress = (int) (done * 100 / total);
                    // A progress event is posted only when the whole percent changes. A 100 MB
                    // file posts about 100 events instead of one per 8 KB read.
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        handler.post(() -> listener.onProgress(progress));
                    }
                }
            }
            out.flush();
        }
        // This makes sure onProgress(100) arrives once before onFinishDownload. It matters mostly
        // for an unknown length, where no progress was posted in the loop.
        if (lastProgress != 100) {
            handler.post(() -> listener.onProgress(100));
        }
        return file;
    }

    private void fail(Throwable e) {
        // Failures from the network thread and from argument checks both arrive on the main thread
        // through this method.
        handler.post(() -> listener.onFail(e));
    }
}
