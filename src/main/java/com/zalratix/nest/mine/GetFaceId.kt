/*
 * Posts a faceId request as JSON with OkHttp and reports back through a WeReq callback. onStart
 * runs on the caller's thread. Then either onSuccess or onFailed, always followed by onFinish, is
 * posted to the main looper. The nested classes are Gson models for the request body and the
 * reply.
 */
package com.zalratix.nest.mine

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.webank.mbank.wehttp2.WeOkHttp
import com.webank.mbank.wehttp2.WeReq
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * 实名认证: 向 WeBank 请求本次刷脸的 faceId
 */
object GetFaceId {

    class GetFaceIdParam {
        var webankAppId: String? = null
        var orderNo: String? = null
        var name: String? = null
        var idNo: String? = null
        var userId: String? = null
        var sign: String? = null
        var nonce: String? = null
        var version: String? = null
    }

    class Result {
        var bizSeqNo: String? = null
        var orderNo: String? = null
        var faceId: String? = null
    }

    class GetFaceIdResponse {
        var code: String? = null
        var msg: String = ""
        var bizSeqNo: String? = null
        var result: Result? = null
    }

    /**
     * Shared by every requestExec call, with 20-second connect, read and write timeouts.
     */
    private val client = OkHttpClient.Builder()
        .connectTimeout(20, TimeUnit.SECONDS)
        .readTimeout(20, TimeUnit.SECONDS)
        .writeTimeout(20, TimeUnit.SECONDS)
        .build()

    //POST param(json) 到 url；回调都在主线程
    @JvmStatic
    fun requestExec(weOkHttp: WeOkHttp, url: String, param: GetFaceIdParam, callback: WeReq.Callback<GetFaceIdResponse>) {
        // An empty WeReq object is passed as the request handle to every callback.
        val request = object : WeReq {}
        val main = Handler(Looper.getMainLooper())
        callback.onStart(request)
        val body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), Gson().toJson(param))
        client.newCall(Request.Builder().url(url).post(body).build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                main.post {
                    callback.onFailed(request, WeReq.ErrType.NETWORK, -1, e.message ?: "网络错误", e)
                    callback.onFinish()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                // string() reads and closes the body here on OkHttp's worker thread, before
                // switching to the main thread.
                val text = response.body()?.string()
                val code = response.code()
                // A non-2xx status, a missing body or JSON that Gson cannot parse gives null. For
                // example, HTTP 500 reaches onFailed with code 500, and a 200 with malformed JSON
                // reaches onFailed with code 200. A 200 whose JSON carries an error code still
                // goes to onSuccess.
                val resp = if (response.isSuccessful && text != null) {
                    try {
                        Gson().fromJson(text, GetFaceIdResponse::class.java)
                    } catch (e: Exception) {
                        null
                    }
                } else null
                main.post {
                    if (resp != null) {
                        callback.onSuccess(request, resp)
                    } else {
                        callback.onFailed(request, WeReq.ErrType.NETWORK, code, response.message(), IOException("faceId 请求失败: $code"))
                    }
                    callback.onFinish()
                }
            }
        })
    }
}
