/*
 * Adapts Retrofit callbacks for BaseResult bodies into two outcomes for subclasses. succeeded gets
 * the body only when the HTTP call succeeded and its business code is none of the four session or
 * permission codes. In other cases failed gets a short code string. onResponse screens the HTTP
 * status first, then the body code, and for session problems it shows toasts, posts a LoginEvent
 * toward LoginActivity or clears the stored token. onFailure maps exceptions to a toast and to
 * parse_error or net_error. Token and account-disabled bodies call neither subclass method.
 */
package com.zalratix.nest.net;

import android.net.ParseException;
import android.os.Looper;

import com.zalratix.nest.R;
import com.zalratix.nest.login.LoginActivity;
import com.google.gson.JsonParseException;
import com.sylabex.base.retrofit.LoginEvent;
import com.sylabex.base.retrofit.logiclayer.BaseResult;
import com.sylabex.base.utils.BaseAppCache;
import com.sylabex.base.utils.LogUtils;
import com.sylabex.base.utils.SharePreUtils;
import com.sylabex.base.utils.ToastUtils;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * 说明：统一处理Http的回调
 */
public abstract class LoginHttpCallBack<T> implements Callback<BaseResult<T>> {

    /**
     * Business codes are compared with BaseResult.getCode(), while 404, 403 and 401 are also
     * compared with the int HTTP status turned into a string, so "" + 404 gives "404".
     */
    private static final String TOKEN_INVALID = "20103";//token不能为空或无效
    private static final String ACCOUNT_DISABLED = "20126";
    private static final String TOKEN_ERROR = "10003";//token不能为空或无效
    private static final String NOT_FOUND = "404";
    private static final String FORBIDDEN = "403";//无权限访问
    private static final String UNAUTHORIZED = "401";//系统错误


    @Override
    public void onResponse(Call<BaseResult<T>> call, Response<BaseResult<T>> response) {
        try {
            // A successful HTTP response can still carry a rejecting body code, so these four
            // codes are sent to the else branch instead of succeeded.
            if (response.isSuccessful() && response.body() != null
                    && !FORBIDDEN.equals(response.body().getCode()) && !TOKEN_INVALID.equals(response.body().getCode())
                    && !TOKEN_ERROR.equals(response.body().getCode()) && !ACCOUNT_DISABLED.equals(response.body().getCode())) {
                //返回正常
                try {
                    succeeded(response.body());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                //返回体错误
                if (NOT_FOUND.equals("" + response.code())) {
                    ToastUtils.show_middle_pic(R.mipmap.icon_toast_error, "找不到指定的链接!", 0);
                    failed("" + response.code());
                } else if (UNAUTHORIZED.equals("" + response.code())) {
                    ToastUtils.show_middle_pic(R.mipmap.icon_toast_error, "系统错误!", 0);
                    failed(response.body().getCode());
                } else {
                    // The null checks keep non-2xx responses without a body out of the code
                    // comparisons, so those responses fall through to body_error.
                    if (response.body() != null && response.body().getCode().equals(FORBIDDEN)) {
                        LogUtils.e("-------执行了=" + response.body().getCode());
                        ToastUtils.show_middle(BaseAppCache.getContext(), "无权限使用该系统！", 0);
                        EventBus.getDefault().post(new LoginEvent(LoginActivity.class));
                        failed(response.body().getCode());
                    } else if (response.body() != null
                            && (response.body().getCode().equals(TOKEN_INVALID) || response.body().getCode().equals(TOKEN_ERROR))) {
                        LogUtils.e("-------执行了=" + response.body().getCode());
                        ToastUtils.show_middle(BaseAppCache.getContext(), "登录已过期，请重新登录！", 0);
                        EventBus.getDefault().post(new LoginEvent(LoginActivity.class));
                    }else if (response.body() != null && response.body().getCode().equals(ACCOUNT_DISABLED)){
                        // The log records whether the callback runs on the main thread. This
                        // branch shows the server's own message and also overwrites the stored
                        // token.
                        LogUtils.e("-------执行了=" + response.body().getCode()+"==="+(Thread.currentThread()==Looper.getMainLooper().getThread()));
                        EventBus.getDefault().post(new LoginEvent(LoginActivity.class));
                        ToastUtils.show_middle(BaseAppCache.getContext(), response.body().getMessage(), 0);
                        SharePreUtils.getInstance();
                        SharePreUtils.setToken("");
                    } else {
                        failed("body_error");
                    }

                }
            }
        } catch (Exception e) {
            //解析错误
            e.printStackTrace();
            failed("parse_error");
        }
    }

    @Override
    public void onFailure(Call<BaseResult<T>> call, Throwable t) {
        // Gson, org.json and Android parse failures are kept apart from network failures so that
        // subclasses receive parse_error instead of net_error.
        if (t instanceof JsonParseException
                || t instanceof JSONException
                || t instanceof ParseException) {
            ToastUtils.show_middle_pic(R.mipmap.icon_toast_error, "解析错误!", 0);
            LogUtils.e(t.getMessage());
            failed("parse_error");
        } else {
            // Every HttpException status ends in net_error, and only the toast differs. A 403 also
            // overwrites the stored token.
            if (t instanceof HttpException) {
                //HttpException:http错误
                LogUtils.e("无网络=" + t.getMessage());
                HttpException httpException = (HttpException) t;
                if (UNAUTHORIZED.equals("" + httpException.code())) {
                    ToastUtils.show_middle_pic(R.mipmap.icon_toast_error, "系统错误!", 0);
                } else if (FORBIDDEN.equals("" + httpException.code())) {
                    ToastUtils.show_middle_pic(R.mipmap.icon_toast_error, "您的账号已在其他设备登录", 0);
                    SharePreUtils.getInstance();
                    SharePreUtils.setToken("");
                } else if (NOT_FOUND.equals("" + httpException.code())) {
                    ToastUtils.show_middle_pic(R.mipmap.icon_toast_error, "找不到指定的链接!", 0);
                } else {
                    ToastUtils.show_middle_pic(R.mipmap.icon_toast_error, "网络错误!", 0);
                }
                failed("net_error");
            } else if (t instanceof SocketTimeoutException) {
                ToastUtils.show_middle_pic(R.mipmap.icon_toast_error, "请求超时!", 0);
                failed("net_error");
            } else if (t instanceof ConnectException) {
                ToastUtils.show_middle_pic(R.mipmap.icon_toast_error, "暂无网络,请检查网络!", 0);
                failed("net_error");
            } else if (t instanceof SocketException) {
                // A plain SocketException reports net_error without any toast.
                failed("net_error");
            } else if (t instanceof UnknownHostException) {
                LogUtils.e("无网络");
                ToastUtils.show_middle_pic(R.mipmap.icon_toast_error, "暂无网络,请稍候重试", 0);
                failed("net_error");
            } else {
                failed("net_error");
            }
            // This runs for every non-parse failure, after failed has already been called.
            LogUtils.e("错误日志", t.getMessage() + "错误");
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
