/*
 * Presenter for an article detail screen that turns user actions into network calls and reports
 * each outcome to an IArticleDetailView. Each public method builds its request, either as a
 * HashMap of parameters or as a Gson-serialized JSON body, and enqueues it on the AppService
 * created at construction. Each callback then calls back into the view, and safe calls make it do
 * nothing once view is null. The only shared state is the comment page counter. Image upload takes
 * two steps: uploadPic fetches upload credentials, then uploadAli posts the file itself with a
 * separate OkHttp client.
 */
package com.zalratix.nest.home.presenter

import com.zalratix.nest.base.BasePresenter
import com.zalratix.nest.bean.CollectedBean
import com.zalratix.nest.home.ArticleDetailActivity
import com.zalratix.nest.home.bean.AliyunPicBean
import com.zalratix.nest.home.bean.CommentBean
import com.zalratix.nest.home.bean.CommentParam
import com.zalratix.nest.home.bean.LingoDetailResult
import com.zalratix.nest.home.bean.VoteBean
import com.zalratix.nest.home.view.IArticleDetailView
import com.zalratix.nest.net.HttpCallBack
import com.zalratix.nest.net.LoginHttpCallBack
import com.zalratix.nest.net.RetrofitUtils
import com.zalratix.nest.service.AppService
import com.google.gson.Gson
import com.sylabex.base.retrofit.logiclayer.BaseResult
import com.sylabex.base.utils.LogUtils
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

class ArticleDetailPresenter(view: IArticleDetailView) : BasePresenter<IArticleDetailView>(view) {
    /**
     * Assigned once in init and used by every request except the direct file upload in uploadAli.
     */
    var appService: AppService
    /**
     * Last comment page requested, kept between getArticleAllComment calls; starting at 0 means a
     * first call in any non-reset mode still asks for page 1.
     */
    var page = 0L

    init {
        appService = RetrofitUtils.getClient(AppService::class.java) as AppService
    }

    /**
     * isFirst only decides whether the full-screen loader is shown; a failed call shows the empty
     * view, while a response that is not successful goes to nothing().
     */
    fun getArticleDetail(id: Long, isFirst: Boolean) {
        if (view == null) return
        if (isFirst) view?.showGlobalLoading()
        val map = HashMap<String, Long>()
        map["id"] = id
        appService.getArticleDetail(map)
            .enqueue(object : HttpCallBack<LingoDetailResult>() {
                override fun succeeded(result: BaseResult<LingoDetailResult>) {
                    if (result.isSuccessed) view?.dealArticleView(result.result) else
                        view?.nothing()
                }

                override fun failed(errorcode: String?) {
                    view?.showEmptyView()
                    view?.dismissGlobalLoading()
                }
            })
    }

    /**
     * Sends a JSON body such as {"id":12,"type":3}; the map is typed Any so Gson writes both
     * values as JSON numbers.
     */
    fun collect(id: Long, type: Long) {
        view?.showLoading()
        val map = HashMap<String, Any>()
        map["id"] = id
        map["type"] = type
        val gson = Gson()
        val strEntity = gson.toJson(map)
        // The JSON media type with UTF-8 matches the Gson string, so the body is sent as JSON
        // rather than as form fields.
        val body =
            RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity)
        appService.collect(body)
            .enqueue(object : LoginHttpCallBack<CollectedBean>() {
                override fun succeeded(result: BaseResult<CollectedBean>) {
                    view?.dismissLoading()
                    // Branches are checked in order: success first, then result code "20004" with
                    // a fixed toast, and otherwise the server's message; for example, an
                    // unsuccessful result with code "20004" shows the fixed text, not
                    // result.message.
                    if (result.isSuccessed) view?.collectSuccess(result.result)
                    else if (result.code == "20004") view?.showToast("内容已删除") else
                        view?.showToast(result.message)
                }

                override fun failed(errorcode: String?) {
                    view?.dismissLoading()
                }
            })
    }


    /**
     * Only id goes to the server; position and num are handed back unchanged to
     * deleteCommentSuccess so the view can update the matching row.
     */
    fun deleteArticleComment(id: Long, position: Int, num: Int) {
        view?.showLoading()
        val map = HashMap<String, Long>()
        map["id"] = id
        appService.deleteArticleComment(map)
            .enqueue(object : LoginHttpCallBack<Any>() {
                override fun succeeded(result: BaseResult<Any>) {
                    view?.dismissLoading()
                    if (result.isSuccessed) view?.deleteCommentSuccess(
                        position,
                        num
                    ) else view?.showToast(
                        result.message
                    )
                }

                override fun failed(errorcode: String?) {
                    view?.dismissLoading()
                }
            })
    }

    /**
     * Uses the same three-way result handling as collect, with deleteSuccess on success.
     */
    fun deleteArticle(id: Long) {
        view?.showLoading()
        val map = HashMap<String, Long>()
        map["id"] = id
        appService.deleteArticle(map)
            .enqueue(object : LoginHttpCallBack<Any>() {
                override fun succeeded(result: BaseResult<Any>) {
                    view?.dismissLoading()
                    if (result.isSuccessed) view?.deleteSuccess()
                    else if (result.code == "20004") view?.showToast("内容已删除") else
                        view?.showToast(result.message)
                }

                override fun failed(errorcode: String) {
                    view?.dismissLoading()
                }
            })
    }

    /**
     * mode "load" or "refresh" resets page to 1, and any other mode moves to the next page; for
     * example, refresh, then two more calls, request pages 1, 2 and 3.
     */
    fun getArticleAllComment(mode: String, id: Long, sortType: Long, isFirst: Boolean) {
        if (view == null) return
        if (mode == "load" || mode == "refresh") {
            page = 1
        } else page++
        val map = HashMap<String, Long>()
        map["id"] = id
        map["sort_by"] = sortType
        map["page"] = page
        // The handler receives mode and this presenter, so a reset can be told apart from a
        // next-page request when results arrive.
        appService.getAllArticleComments(map)
            .enqueue(ArticleDetailPresenterGetArticleAllCommentClosure(mode, this))
    }

    /**
     * Body is {"id":<id>}; a successful VoteBean goes to voteSuccess, with the same code-"20004"
     * fallback as collect.
     */
    fun voteArticle(id: Long) {
        view?.showLoading()
        val map = HashMap<String, Any>()
        map["id"] = id
        val gson = Gson()
        val strEntity = gson.toJson(map)
        val body =
            RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity)
        appService.voteArticle(body)
            .enqueue(object : LoginHttpCallBack<VoteBean>() {
                override fun succeeded(result: BaseResult<VoteBean>) {
                    view?.dismissLoading()
                    if (result.isSuccessed) view?.voteSuccess(result.result)
                    else if (result.code == "20004") view?.showToast("内容已删除") else
                        view?.showToast(result.message)
                }

                override fun failed(errorcode: String?) {
                    view?.dismissLoading()
                }
            })
    }

    /**
     * The whole CommentParam is serialized as the body; parent is never sent and is only passed
     * back with the created comment to commentSuccess.
     */
    fun commentArticle(param: CommentParam, parent: CommentBean?) {
        view?.showLoading()
        val gson = Gson()
        val strEntity = gson.toJson(param)
        val body =
            RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity)
        appService.createArticleComment(body)
            .enqueue(object : LoginHttpCallBack<CommentBean>() {
                override fun succeeded(result: BaseResult<CommentBean>) {
                    view?.dismissLoading()
                    if (result.isSuccessed) view?.commentSuccess(result.result, parent)
                    else if (result.code == "20004") view?.showToast("内容已删除") else
                        view?.showToast(result.message)
                }

                override fun failed(errorcode: String?) {
                    view?.dismissLoading()
                }
            })
    }

    /**
     * Unlike collect and the vote calls, there is no code-"20004" branch; any unsuccessful result
     * shows the server message.
     */
    fun followUser(id: Long) {
        view?.showLoading()
        val map = HashMap<String, Any>()
        map["id"] = id
        val gson = Gson()
        val strEntity = gson.toJson(map)
        val body =
            RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity)
        appService.followUser(body)
            .enqueue(object : LoginHttpCallBack<Any>() {
                override fun succeeded(result: BaseResult<Any>) {
                    view?.dismissLoading()
                    // The label passed to followSuccess is the only thing that tells the view this
                    // was a user follow rather than a company follow.
                    if (result.isSuccessed) view?.followSuccess("员工")
                    else view?.showToast(result.message)
                }

                override fun failed(errorcode: String?) {
                    view?.dismissLoading()
                }
            })
    }

    /**
     * Same as followUser except for the endpoint and the label string given to followSuccess.
     */
    fun followCompany(id: Long) {
        view?.showLoading()
        val map = HashMap<String, Any>()
        map["id"] = id
        val gson = Gson()
        val strEntity = gson.toJson(map)
        val body =
            RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity)
        appService.followCompany(body)
            .enqueue(object : LoginHttpCallBack<Any>() {
                override fun succeeded(result: BaseResult<Any>) {
                    view?.dismissLoading()
                    if (result.isSuccessed) view?.followSuccess("企业")
                    else view?.showToast(result.message)
                }

                override fun failed(errorcode: String?) {
                    view?.dismissLoading()
                }
            })
    }

    /**
     * Only item.id is sent; item and position return with the VoteBean so the view can update that
     * comment in place.
     */
    fun voteArticleComment(item: CommentBean, position: Int) {
        view?.showLoading()
        val map = HashMap<String, Any>()
        map["id"] = item.id
        val gson = Gson()
        val strEntity = gson.toJson(map)
        val body =
            RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), strEntity)
        appService.voteArticleComment(body)
            .enqueue(object : LoginHttpCallBack<VoteBean>() {
                override fun succeeded(result: BaseResult<VoteBean>) {
                    view?.dismissLoading()
                    if (result.isSuccessed) view?.voteCommentSuccess(result.result, item, position)
                    else if (result.code == "20004") view?.showToast("内容已删除") else
                        view?.showToast(result.message)
                }

                override fun failed(errorcode: String?) {
                    view?.dismissLoading()
                }
            })
    }

    /**
     * type is sent to fetch credentials and is later used as the media type of the file part, so
     * it must be a valid MIME type. This method does not call showLoading itself. An unsuccessful
     * result stops the upload with a toast.
     */
    fun uploadPic(type: String, file: File, parent: CommentBean?) {
        val map = HashMap<String, String>()
        map["type"] = type
        appService.uploadPic(map)
            .enqueue(object : LoginHttpCallBack<AliyunPicBean>() {
                override fun succeeded(result: BaseResult<AliyunPicBean>) {
                    view?.dismissLoading()
                    if (result.isSuccessed) uploadAli(result.result, file, type, parent)
                    else view?.showToast(result.message)
                }

                override fun failed(errorcode: String?) {
                    view?.dismissLoading()
                }
            })
    }

    private fun uploadAli(
        result: AliyunPicBean?,
        file: File,
        type: String,
        parent: CommentBean?
    ) {
        // Form fields come from the credential response, with the bucket key taken from
        // result.dir; success_action_status 200 asks the storage host to reply with 200, which
        // onResponse checks through isSuccessful.
        val builder: MultipartBody.Builder = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("OSSAccessKeyId", result?.accessid)
            .addFormDataPart("key", result?.dir)
            .addFormDataPart("expire", result?.expire.toString())
            .addFormDataPart("Signature", result?.signature)
            .addFormDataPart("policy", result?.policy)
            .addFormDataPart("success_action_status", "200")
            .addFormDataPart("file", file.name, RequestBody.create(MediaType.parse(type), file))
        val requestBody = builder.build()
        // Body is not logged: the form carries the OSS access id, signature and policy
        val logging = HttpLoggingInterceptor { s -> LogUtils.e("OkHttp", s) }.setLevel(
            HttpLoggingInterceptor.Level.HEADERS
        )
        // The request is posted to result.host from the credentials, not to the AppService base
        // URL.
        val request = Request.Builder()
            .header(
                "Content-Type",
                "multipart/form-data;boundary=" + "9431149156168"
            )
            .url(result?.host)
            .post(requestBody)
            .build()
        // A new client is built for each upload, with 10-second connect and read timeouts and the
        // header-only logging interceptor.
        val httpClientBuilder = OkHttpClient.Builder()
            .connectTimeout(
                10000L,
                TimeUnit.MILLISECONDS
            ).readTimeout(
                10000L,
                TimeUnit.MILLISECONDS
            ).addInterceptor(logging)
        // OkHttp runs these callbacks on a background thread, so every view update is posted
        // through the activity's runOnUiThread.
        httpClientBuilder.build().newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                LogUtils.e("onFailure: " + e.message)
                (view as? ArticleDetailActivity)?.runOnUiThread {
                    view?.showToast("图片上传失败，请重新发布")
                }
            }

            override fun onResponse(call: Call, response: Response) {
                // On a 2xx reply the view receives img_url from the credential response, not from
                // the upload response, and nothing is delivered if img_url is null.
                if (response.isSuccessful) {
                    (view as ArticleDetailActivity).runOnUiThread {
                        result?.img_url?.let { view?.aliSuccess(it, parent) }
                    }
                } else (view as ArticleDetailActivity).runOnUiThread {
                    view?.showToast("图片上传失败，请重新发布")
                }
            }

        })
    }
}
