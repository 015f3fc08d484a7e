/*
 * Builds and caches the Retrofit instances for the main API and the GPT API, both sharing one
 * lazily built OkHttpClient. getClient and getGPTClient work out a base URL and ask retrofit() for
 * an instance, which is rebuilt whenever the cached one has a different base URL, so a changed
 * domain setting takes effect on the next call. The shared client sends 30-second timeouts and
 * adds token, platform and version headers to each request. Both private builders are synchronized
 * on the single enum instance.
 */
package com.zalratix.nest.net;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sylabex.base.retrofit.GsonUtils;
import com.sylabex.base.utils.SharePreUtils;
import com.zalratix.nest.BuildConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 说明：Retrofit 单例。接口的域名是一个设置(SharePreUtils.getDoMain())，
 * 每个请求带上 token、platform、version 请求头。
 */
public enum RetrofitUtils {
    INSTANCE;

    /** 没有设置域名时用的地址 */
    public static final String DEFAULT_DOMAIN = "http://localhost/";

    /**
     * Used in seconds for the connect, read and write timeouts alike.
     */
    private static final long TIMEOUT = 30;

    /**
     * One client is shared by both Retrofit instances; the two Retrofit fields stay null until
     * first requested.
     */
    private OkHttpClient client;
    private Retrofit retrofit;
    private Retrofit gptRetrofit;

    /** 主接口 */
    public static <T> T getClient(Class<T> service) {
        return INSTANCE.retrofit(getDomain(), false).create(service);
    }

    /** GPT 接口，域名为 RetrofitConfig.GPTUrl，没有设置时与主接口相同 */
    public static <T> T getGPTClient(Class<T> service) {
        // TextUtils.isEmpty treats null as empty too, so an unset GPT URL falls back to the main
        // domain.
        String url = TextUtils.isEmpty(RetrofitConfig.GPTUrl) ? getDomain() : RetrofitConfig.GPTUrl;
        return INSTANCE.retrofit(url, true).create(service);
    }

    /** 当前接口的域名，以 / 结尾 */
    public static String getDomain() {
        String domain = SharePreUtils.getDoMain();
        if (TextUtils.isEmpty(domain)) {
            domain = DEFAULT_DOMAIN;
        }
        return domain.endsWith("/") ? domain : domain + "/";
    }

    private synchronized Retrofit retrofit(String baseUrl, boolean gpt) {
        Retrofit current = gpt ? gptRetrofit : retrofit;
        // The check compares the string form of the parsed cached base URL with the requested
        // string, so any difference triggers a rebuild.
        if (current == null || !current.baseUrl().toString().equals(baseUrl)) {
            current = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client())
                    //回调在主线程，界面直接更新
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .addConverterFactory(GsonConverterFactory.create(GsonUtils.INSTANCE.getGson()))
                    .build();
            // Writing back to the slot chosen by the gpt flag keeps the main and GPT caches from
            // replacing each other.
            if (gpt) {
                gptRetrofit = current;
            } else {
                retrofit = current;
            }
        }
        return current;
    }

    private synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                    .readTimeout(TIMEOUT, TimeUnit.SECONDS)
                    .writeTimeout(TIMEOUT, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        // The token is read when each request is sent, so a new login token is
                        // used without rebuilding the client; header() replaces any value already
                        // set under the same name.
                        Request request = chain.request().newBuilder()
                                .header("token", SharePreUtils.getToken())
                                .header("platform", "android")
                                .header("version", BuildConfig.VERSION_NAME)
                                .build();
                        return chain.proceed(request);
                    })
                    .build();
        }
        return client;
    }
}
