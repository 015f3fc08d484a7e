/*
 * Connects a comment screen to the backend for three content kinds: moments, articles and lingo.
 * Each public method shows the view's loading state, builds a request and enqueues it on
 * appService. The callback then dismisses loading and passes either the parsed result or the
 * server message to the view. The three child-comment queries share one page counter, so a "load"
 * or "refresh" call should come before paging calls. Posting a picture takes two steps: uploadPic
 * gets upload credentials from the backend, then uploadAli posts the file with a separate OkHttp
 * client and returns to the UI thread through the hosting activity.
 */
package com.zalratix.nest.home.presenter

import com.zalratix.nest.base.BasePresenter
import com.zalratix.nest.home.AllReplyFragment
import com.zalratix.nest.home.bean.AliyunPicBean
import com.zalratix.nest.home.bean.CommentBean
import com.zalratix.nest.home.bean.CommentParam
import com.zalratix.nest.home.bean.CommentResult
import com.zalratix.nest.home.bean.IdentityResult
import com.zalratix.nest.home.bean.VoteBean
import com.zalratix.nest.home.view.ICommentView
import com.zalratix.nest.net.LoginHttpCallBack
import com.zalratix.nest.net.RetrofitUtils
import com.zalratix.nest.service.AppService
import com.google.gson.Gson
import com.sylabex.base.retrofit.logiclayer.BaseResult
import com.sylabex.base.utils.LogUtils

import java.io.File
import java.io.IOException
import java.util.HashMap
import java.util.concurrent.TimeUnit

import okhttp3.Call
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

/**
 * The view comes from BasePresenter and is nullable. Callbacks read it with view?, so if the view
 * is gone when a response arrives, the UI calls do nothing.
 */
class CommentPresenter(view: ICommentView) : BasePresenter<ICommentView>(view) {
    /**
     * Built once for each presenter. Every backend call in this class uses it, except the direct
     * file post in uploadAli.
     */
    var appService: AppService = RetrofitUtils.getClient(AppService::class.java)
    /**
     * One paging cursor shared by the moment, article and lingo child-comment queries. It is not
     * tracked per kind or per parent comment, so paging continues from whichever query last
     * changed it.
     */
    var page: Long = 0

    /**
     * 查询评论回复
     *
     */
    fun getMomentChildComment(mode: String, item: CommentBean?) {
        // Returns before page is changed, so a call made without a view leaves the counter where
        // it was.
        if (view == null) return
        val param = HashMap<String, Long>()
        // Any mode other than "load" or "refresh" fetches the next page. For example, after a
        // refresh sends page 1, two more paging calls send 2 and then 3. Only load and refresh
        // reset the counter and show the loading state.
        if("load" != mode && "refresh" != mode) {
            page++
        }else {
            view?.showLoading()
            page = 1
        }
        param["page"] = page
        // If item is null, the request carries only page and no parent id.
        item?.let{
            param["id"] = it.id
        }
        appService.getMomentChildComments(param).enqueue(object : LoginHttpCallBack<CommentResult>() {
            override fun succeeded(result: BaseResult<CommentResult>) {
                view?.dismissLoading()
                if(result.isSuccessed()){
                    // The captured mode is checked again here. Paging calls append rows through
                    // addChildList, and load or refresh replace the list through rendChildView
                    // together with the parent item.
                    if("load" != mode && "refresh" != mode) {
                        view?.addChildList(result.getResult())
                    }else {
                        view?.rendChildView(item, result.getResult())
                    }
                }else{
                    // The counter stays incremented after a rejected page, so the next paging call
                    // asks for the page after it.
                    view?.showToast(result.message)
                }
            }

            // The counter is not rolled back here either. If page 2 fails, the next paging call
            // requests page 3.
            override fun failed(errorcode: String?) {
                view?.dismissLoading()
            }
        })
    }
    /**
     * 查询评论回复
     *
     */
    fun getArticleChildComment(mode: String, item: CommentBean?) {
        // Same flow as getMomentChildComment but on the article endpoint. It reads and writes the
        // same page field.
        if (view == null) return
        val param = HashMap<String, Long>()
        if("load" != mode && "refresh" != mode) {
            page++
        }else {
            view?.showLoading()
            page = 1
        }
        param["page"] = page
        item?.let{
            param["id"] = it.id
        }
        appService.getArticleChildComments(param).enqueue(object : LoginHttpCallBack<CommentResult>() {
            override fun succeeded(result: BaseResult<CommentResult>) {
                view?.dismissLoading()
                if(result.isSuccessed()){
                    if("load" != mode && "refresh" != mode) {
                        view?.addChildList(result.getResult())
                    }else {
                        view?.rendChildView(item, result.getResult())
                    }
                }else{
                    view?.showToast(result.message)
                }
            }

            override fun failed(errorcode: String?) {
                view?.dismissLoading()
            }
        })
    }
    /**
     * 查询评论回复
     *
     */
    fun getLingoChildComment(mode: String, item: CommentBean?) {
        // Same flow as getMomentChildComment but on the lingo endpoint. It reads and writes the
        // same page field.
        if (view == null) return
        val param = HashMap<String, Long>()
        if("load" != mode && "refresh" != mode) {
            page++
        }else {
            view?.showLoading()
            page = 1
        }
        param["page"] = page
        item?.let{
            param["id"] = it.id
        }
        appService.getLingoChildComments(param).enqueue(object : LoginHttpCallBack<CommentResult>() {
            override fun succeeded(result: BaseResult<CommentResult>) {
                view?.dismissLoading()
                if(result.isSuccessed()){
                    if("load" != mode && "refresh" != mode) {
                        view?.addChildList(result.getResult())
                    }else {
                        view?.rendChildView(item, result.getResult())
                    }
                }else{
                    view?.showToast(result.message)
                }
            }

            override fun failed(errorcode: String?) {
                view?.dismissLoading()
            }
        })
    }

    /**
     * Sends the id in a map. On success the view receives the id that was passed in, not a value
     * from the response, so it can remove that row locally.
     */
    fun deleteMomentComment(id: Long) {
        view?.showLoading()
        val param = HashMap<String, Long>()
        param["id"] = id
        val gson = Gson()
        appService.deleteMomentComment(param).enqueue(object : LoginHttpCallBack<Any?>() {
            override fun succeeded(result: BaseResult<Any?>) {
                view?.dismissLoading()
                if(result.isSuccessed()){
                    view?.deleteCommentSuccess(id)
                }else{
                    view?.showToast(result.message)
                }
            }
            override fun failed(errorcode: String?) {
                view?.dismissLoading()
            }
        })
    }

    /**
     * Same as deleteMomentComment but against the article endpoint. The param map is what the call
     * sends.
     */
    fun deleteArticleComment(id: Long) {
        view?.showLoading()
        val param = HashMap<String, Long>()
        param["id"] = id
        val gson = Gson()
        val paramJson = gson.toJson(param)
        val paramBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), paramJson)
        appService.deleteArticleComment(param).enqueue(object : LoginHttpCallBack<Any?>() {
            override fun succeeded(result: BaseResult<Any?>) {
                view?.dismissLoading()
                if(result.isSuccessed()){
                    view?.deleteCommentSuccess(id)
                }else{
                    view?.showToast(result.message)
                }
            }
            override fun failed(errorcode: String?) {
                view?.dismissLoading()
            }
        })
    }

    /**
     * Same as deleteMomentComment but against the lingo endpoint.
     */
    fun deleteLingoComment(id: Long) {
        view?.showLoading()
        val param = HashMap<String, Long>()
        param["id"] = id
        appService.deleteLingoComment(param).enqueue(object : LoginHttpCallBack<Any?>() {
            override fun succeeded(result: BaseResult<Any?>) {
                view?.dismissLoading()
                if(result.isSuccessed()){
                    view?.deleteCommentSuccess(id)
                }else{
                    view?.showToast(result.message)
                }
            }
            override fun failed(errorcode: String?) {
                view?.dismissLoading()
            }
        })
    }

    /**
     * Fetches the current user's identity. item is not sent with the request; it is handed back
     * unchanged so the view knows which comment triggered the check.
     */
    fun getIdentity(item: CommentBean?) {
        view?.showLoading()
        appService.getUserIdentity().enqueue(object : LoginHttpCallBack<IdentityResult>() {
            override fun succeeded(result: BaseResult<IdentityResult>) {
                view?.dismissLoading()
                if(result.isSuccessed()){
                    // If the server returns a non-success result, rendIdentityView is not called,
                    // and the user only sees the toast.
                    view?.rendIdentityView(result.result, item)
                }else{
                    view?.showToast(result.message)
                }
            }

            // Unlike the other methods' failure paths, a network failure still calls
            // rendIdentityView, passing null, so the view can continue without identity data.
            override fun failed(errorcode: String?) {
                view?.dismissLoading()
                view?.rendIdentityView(null, item)
            }
        })
    }

    /**
     * Serialises CommentParam to a JSON body with Gson. parent is not sent; it is only returned
     * through commentSuccess together with the created CommentBean, so the view knows where the
     * new comment belongs.
     */
    fun commentMoment(param: CommentParam, parent: CommentBean?) {
        view?.showLoading()
        val gson = Gson()
        val paramJson = gson.toJson(param)
        val paramBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), paramJson)
        appService.createMomentComment(paramBody).enqueue(object : LoginHttpCallBack<CommentBean>() {
            override fun succeeded(result: BaseResult<CommentBean>) {
                view?.dismissLoading()
                if(result.isSuccessed()){
                    view?.commentSuccess(result.getResult(), parent)
                }else{
                    // Result code "20004" shows a fixed local message instead of result.message.
                    // Every other non-success code shows the server's message. The article and
                    // lingo comment methods and the moment and article votes branch the same way.
                    if (result.code == "20004") {
                        view?.showToast("内容已删除")
                    } else {
                        view?.showToast(result.message)
                    }
                }
            }

            override fun failed(errorcode: String?) {
                view?.dismissLoading()
            }
        })
    }

    /**
     * Same as commentMoment but posted to the article endpoint.
     */
    fun commentArticle(param: CommentParam, parent: CommentBean?) {
        view?.showLoading()
        val gson = Gson()
        val paramJson = gson.toJson(param)
        val paramBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), paramJson)
        appService.createArticleComment(paramBody).enqueue(object : LoginHttpCallBack<CommentBean>() {
            override fun succeeded(result: BaseResult<CommentBean>) {
                view?.dismissLoading()
                if(result.isSuccessed()){
                    view?.commentSuccess(result.getResult(), parent)
                }else{
                    if (result.code == "20004") {
                        view?.showToast("内容已删除")
                    } else {
                        view?.showToast(result.message)
                    }
                }
            }

            override fun failed(errorcode: String?) {
                view?.dismissLoading()
            }
        })
    }

    /**
     * Same as commentMoment but posted to the lingo endpoint.
     */
    fun commentLingo(param: CommentParam, parent: CommentBean?) {
        view?.showLoading()
        val gson = Gson()
        val paramJson = gson.toJson(param)
        val paramBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), paramJson)
        appService.createLingoComment(paramBody).enqueue(object : LoginHttpCallBack<CommentBean>() {
            override fun succeeded(result: BaseResult<CommentBean>) {
                view?.dismissLoading()
                if(result.isSuccessed()){
                    view?.commentSuccess(result.getResult(), parent)
                }else{
                    if (result.code == "20004") {
                        view?.showToast("内容已删除")
                    } else {
                        view?.showToast(result.message)
                    }
                }
            }

            override fun failed(errorcode: String?) {
                view?.dismissLoading()
            }
        })
    }

    /**
     * The request body is the JSON object {"id": item.id}. item, position and commentType stay on
     * the client and are passed to voteCommentSuccess with the returned VoteBean, so the view can
     * update that row.
     */
    fun voteMomentComment(item: CommentBean, position: Int, commentType: Int) {
        view?.showLoading()
        val param1 = HashMap<String, Any?>()
        param1["id"] = item.id
        val gson1 = Gson()
        val paramJson1 = gson1.toJson(param1)
        val paramBody1 = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), paramJson1)

        appService.voteMomentComment(paramBody1).enqueue(object : LoginHttpCallBack<VoteBean>() {
            override fun succeeded(result: BaseResult<VoteBean>) {
                view?.dismissLoading()
                if (result.isSuccessed()) {
                    view?.voteCommentSuccess(result.result, item, position, commentType)
                } else {
                    if (result.code == "20004") {
                        view?.showToast("内容已删除")
                    } else {
                        view?.showToast(result.message)
                    }
                }
            }

            override fun failed(errorcode: String?) {
                view?.dismissLoading()
            }
        })
    }
    /**
     * Same as voteMomentComment but against the article endpoint.
     */
    fun voteArticleComment(item: CommentBean, position: Int, commentType: Int) {
        view?.showLoading()
        val param1 = HashMap<String, Any?>()
        param1["id"] = item.id
        val gson1 = Gson()
        val paramJson1 = gson1.toJson(param1)
        val paramBody1 = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), paramJson1)

        appService.voteArticleComment(paramBody1).enqueue(object : LoginHttpCallBack<VoteBean>() {
            override fun succeeded(result: BaseResult<VoteBean>) {
                view?.dismissLoading()
                if (result.isSuccessed()) {
                    view?.voteCommentSuccess(result.result, item, position, commentType)
                } else {
                    if (result.code == "20004") {
                        view?.showToast("内容已删除")
                    } else {
                        view?.showToast(result.message)
                    }
                }
            }

            override fun failed(errorcode: String?) {
                view?.dismissLoading()
            }
        })
    }

    /**
     * Lingo votes follow the same request shape, but the response is read as untyped data.
     */
    fun voteLingoComment(item: CommentBean, position: Int, commentType: Int) {
        view?.showLoading()
        val param1 = HashMap<String, Any?>()
        param1["id"] = item.id
        val gson1 = Gson()
        val paramJson1 = gson1.toJson(param1)
        val paramBody1 = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), paramJson1)

        appService.voteLingoComment(paramBody1).enqueue(object : LoginHttpCallBack<Any>() {
            override fun succeeded(result: BaseResult<Any>) {
                view?.dismissLoading()
                if (result.isSuccessed()) {
                    // Passes null in place of a VoteBean, so the view has to update the row from
                    // item, position and commentType alone. This method has no special case for
                    // code "20004".
                    view?.voteCommentSuccess(null, item, position, commentType)
                } else {
                    view?.showToast(result.message)
                }
            }

            override fun failed(errorcode: String?) {
                view?.dismissLoading()
            }
        })
    }

    /**
     * First step of posting a picture. type is sent as the "type" parameter, and the same string
     * becomes the media type of the file part in uploadAli.
     */
    fun uploadPic(type: String, file: File, parent: CommentBean?) {
        val param1 = HashMap<String, String>()
        param1["type"] = type
        appService.uploadPic(param1).enqueue(object : LoginHttpCallBack<AliyunPicBean>() {
            override fun succeeded(result: BaseResult<AliyunPicBean>) {
                view?.dismissLoading()
                if (result.isSuccessed()) {
                    // Only a successful credential response moves on to the upload. A rejected one
                    // ends with a toast, and a network failure ends silently after dismissing
                    // loading.
                    uploadAli(result.result, file, type, parent)
                } else {
                    view?.showToast(result.message)
                }
            }

            override fun failed(errorcode: String?) {
                view?.dismissLoading()
            }
        })
    }

    /**
     * 使用服务端签发的策略直传图片到 OSS
     */
    private fun uploadAli(result: AliyunPicBean?, file: File, type: String, parent: CommentBean?) {
        // The multipart form is filled from the backend's AliyunPicBean. dir is used as the object
        // key, and success_action_status "200" asks the storage host to reply 200 when the upload
        // succeeds. The file part is added after all policy fields.
        val params = MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("OSSAccessKeyId", result?.accessid)
                .addFormDataPart("key", result?.dir)
                .addFormDataPart("expire", result?.expire.toString())
                .addFormDataPart("Signature", result?.signature)
                .addFormDataPart("policy", result?.policy)
                .addFormDataPart("success_action_status", "200")
                .addFormDataPart("file", file.name, RequestBody.create(MediaType.parse(type), file))
                .build()
        // BODY level logs full request and response contents through LogUtils.
        val logInterceptor = HttpLoggingInterceptor {message: String -> LogUtils.e("OkHttp", message)}.setLevel(HttpLoggingInterceptor.Level.BODY)
        val header = "9431149156168"
        // Posts to the host returned by the backend instead of the Retrofit base URL.
        val request = Request.Builder()
                .header("Content-Type", "multipart/form-data;boundary=$header")
                .url(result?.host)
                .post(params)
                .build()
        // A new client is built for each upload, with 10-second connect and read timeouts. It does
        // not use the settings of RetrofitUtils.
        val builder = OkHttpClient.Builder()
                .addInterceptor(logInterceptor)
                .connectTimeout(10000, TimeUnit.MILLISECONDS)
                .readTimeout(10000, TimeUnit.MILLISECONDS)
        val client = builder.build()
        // OkHttp calls these callbacks on a background thread, so every view call is wrapped in
        // runOnUiThread on the fragment's activity.
        client.newCall(request).enqueue(object : okhttp3.Callback{
            override fun onFailure(call: Call, e: IOException) {
                LogUtils.e("onFailure: " + e.message)
                (view as? AllReplyFragment)?.activity?.runOnUiThread {
                    view?.showToast("图片上传失败，请重新发布")
                }
            }

            override fun onResponse(call: Call, response: Response) {
                // Any 2xx status counts as a finished upload. The picture URL comes from img_url
                // in the credential result, not from this response body. The view receives that
                // URL and the parent through aliSuccess, so it can go on to post the comment. If
                // img_url is null, the view is not told.
                if (response.isSuccessful) {
                    (view as AllReplyFragment).activity?.runOnUiThread {
                        result?.img_url?.let {
                            view?.aliSuccess(it, parent)
                        }
                    }
                } else {
                    (view as AllReplyFragment).activity?.runOnUiThread {
                        view?.showToast("图片上传失败，请重新发布")
                    }
                }
                // Runs after the UI work has been queued. It logs the status line, then each
                // header by index, then the body text. Reading the body with string() consumes it,
                // so it can only be read once here.
                LogUtils.e(response.protocol().toString() + " " + response.code() + " " + response.message())
                val headers = response.headers()
                var i = 0
                val size = headers.size()
                while (i < size) {
                    LogUtils.e(headers.name(i) + ":" + headers.value(i))
                    i++
                }
                LogUtils.e("onResponse: " + response.body()?.string())
            }
        })
    }
}
