/*
 * OkHttp callback for the image upload request. OkHttp runs these methods off the main thread, so
 * both outcomes post their UI work to a main-looper Handler. A non-2xx response is turned into a
 * failure carrying the response message. On success, the posted runnable gets this instance, from
 * which the presenter, result and parent can be reached.
 */
package com.zalratix.nest.home.presenter;

import android.os.Handler;
import android.os.Looper;

import com.sylabex.base.utils.LogUtils;
import com.zalratix.nest.home.bean.AliyunPicBean;
import com.zalratix.nest.home.bean.CommentBean;
import com.zalratix.nest.home.view.ILoginDetailView;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * 行言评论图片直传 OSS 的回调：成功后在主线程把图片地址交给界面（见 LingoDetailPresenterUploadAliOnResponseClosure1x1），
 * 失败时提示。字段留作 Java 字段，调用方按需当作可空或非空使用。
 */
public class LingoDetailPresenterUploadAliClosure implements Callback {

    public final LingoDetailPresenter presenter;
    public final AliyunPicBean result;
    public final CommentBean parent;

    public LingoDetailPresenterUploadAliClosure(LingoDetailPresenter presenter, AliyunPicBean result, CommentBean parent) {
        this.presenter = presenter;
        this.result = result;
        this.parent = parent;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        LogUtils.e("图片上传失败 " + e.getMessage());
        new Handler(Looper.getMainLooper()).post(() -> {
            ILoginDetailView view = presenter.getView();
            // The view may already be gone when the runnable runs, and then no toast is shown.
            if (view != null) {
                view.showToast("图片上传失败，请重新发布");
            }
        });
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response.isSuccessful()) {
            new Handler(Looper.getMainLooper()).post(new LingoDetailPresenterUploadAliOnResponseClosure1x1(this));
        } else {
            // For example, an HTTP 403 reaches onFailure with the status message and shows the
            // same toast.
            onFailure(call, new IOException(response.message()));
        }
    }
}
