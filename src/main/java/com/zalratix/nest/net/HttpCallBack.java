/*
 * Adapts Retrofit's callback for BaseResult replies to two abstract methods. succeeded gets the
 * body of a 2xx response that has one. Otherwise failed gets a string code, after a toast for
 * parse, timeout and connection errors.
 */
package com.zalratix.nest.net;

import android.net.ParseException;

import com.google.gson.JsonParseException;
import com.sylabex.base.retrofit.logiclayer.BaseResult;
import com.sylabex.base.utils.LogUtils;
import com.sylabex.base.utils.ToastUtils;
import com.zalratix.nest.R;

import org.json.JSONException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 说明：不需要登录的接口(登录、注册、版本检查)的回调，和 LoginHttpCallBack 一样分成 succeeded/failed，
 * 但 token 失效时不跳转登录页
 */
public abstract class HttpCallBack<T> implements Callback<BaseResult<T>> {

    @Override
    public void onResponse(Call<BaseResult<T>> call, Response<BaseResult<T>> response) {
        if (response.isSuccessful() && response.body() != null) {
            try {
                succeeded(response.body());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            LogUtils.e("http code = " + response.code());
            // Covers any non-2xx status and a 2xx with no body; when there is no body the code
            // passed is "body_error".
            failed(response.body() == null ? "body_error" : response.body().getCode());
        }
    }

    @Override
    public void onFailure(Call<BaseResult<T>> call, Throwable t) {
        LogUtils.e("错误日志", t.getMessage() + "错误");
        // Parse failures report "parse_error". Timeouts, refused connections, unknown hosts and
        // every other throwable report "net_error", with a toast for all but the last group.
        if (t instanceof JsonParseException || t instanceof JSONException || t instanceof ParseException) {
            ToastUtils.show_middle_pic(R.mipmap.icon_toast_error, "解析错误!", 0);
            failed("parse_error");
        } else if (t instanceof SocketTimeoutException) {
            ToastUtils.show_middle_pic(R.mipmap.icon_toast_error, "请求超时!", 0);
            failed("net_error");
        } else if (t instanceof ConnectException || t instanceof UnknownHostException) {
            ToastUtils.show_middle_pic(R.mipmap.icon_toast_error, "暂无网络,请检查网络!", 0);
            failed("net_error");
        } else {
            failed("net_error");
        }
    }

    /**
     * 统一错误回调
     *
     * @param code 错误码
     */
    public abstract void failed(String code);

    /**
     * 成功回调
     *
     * @param data 返回结果
     */
    public abstract void succeeded(BaseResult<T> data);
}
