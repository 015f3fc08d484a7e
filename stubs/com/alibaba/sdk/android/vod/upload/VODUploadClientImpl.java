// Stand-in for Aliyun VOD upload's client: Aliyun can't be reached here, so start() goes through the added
// files at once: it reports each as started, then, if the file is there, as fully uploaded and succeeded, and
// otherwise as failed. The video id stays the one the app's server gave.
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VODUploadClientImpl {
    private final List<UploadFileInfo> files = new ArrayList<>();
    private VODUploadCallback callback;

    public VODUploadClientImpl(Context context) {}

    public void init(VODUploadCallback callback) {
        this.callback = callback;
    }

    public void addFile(String filePath, VodInfo vodInfo) {
        files.add(new UploadFileInfo(filePath, vodInfo));
    }

    /**
     * Does nothing in this stub; Aliyun's client uses the auth and address given here to upload
     * that file.
     */
    public void setUploadAuthAndAddress(UploadFileInfo info, String uploadAuth, String uploadAddress) {}

    public void start() {
        List<UploadFileInfo> pending = new ArrayList<>(files);
        files.clear();
        for (UploadFileInfo info : pending) {
            callback.onUploadStarted(info);
            File file = info.getFilePath() == null ? null : new File(info.getFilePath());
            if (file == null || !file.isFile()) {
                callback.onUploadFailed(info, "FileNotExist", "no file at " + info.getFilePath());
                continue;
            }
            callback.onUploadProgress(info, file.length(), file.length());
            callback.onUploadSucceed(info);
        }
    }
}
