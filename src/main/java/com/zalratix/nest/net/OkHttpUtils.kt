/*
 * One shared OkHttpClient whose five-minute read timeout lets slow or long streamed replies
 * finish, while connecting and writing still time out after 30 seconds.
 */
package com.zalratix.nest.net

import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * 自己拼请求(如 GPT 的流式回答)时用的 OkHttpClient, 读超时放长
 */
object OkHttpUtils {
    @JvmStatic
    val client: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(5, TimeUnit.MINUTES)
        .writeTimeout(30, TimeUnit.SECONDS)
        .build()
}
