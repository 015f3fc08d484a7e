/*
 * Drives a lingo detail screen through AppService: most public methods show a loading indicator
 * and send one Retrofit request, and their callbacks hand the result to the view or show the
 * server message as a toast. The detail, hot-comment and all-comment loads share loadingFinish, so
 * the full-screen loading closes only after three successful responses in total. page tracks which
 * page of the all-comment list is requested next. Image upload takes two steps: uploadPic asks the
 * server for signed upload fields, then uploadAli posts the file with those fields to the returned
 * host on its own OkHttp client. Every view call goes through ?., so a detached view simply
 * receives nothing.
 */
package com.zalratix.nest.home.presenter

import com.zalratix.nest.base.BasePresenter
import com.zalratix.nest.bean.CollectedBean
import com.zalratix.nest.home.bean.AliyunPicBean
import com.zalratix.nest.home.bean.CommentBean
import com.zalratix.nest.home.bean.CommentParam
import com.zalratix.nest.home.bean.CommentResult
import com.zalratix.nest.home.bean.IdentityResult
import com.zalratix.nest.home.bean.LingoDetailResult
import com.zalratix.nest.home.view.ILoginDetailView
import com.zalratix.nest.net.LoginHttpCallBack
import com.zalratix.nest.net.RetrofitUtils
import com.zalratix.nest.service.AppService
import com.google.gson.Gson
import com.sylabex.base.retrofit.logiclayer.BaseResult
import com.sylabex.base.utils.LogUtils
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.logging.HttpLoggingInterceptor

class LingoDetailPresenter(view: ILoginDetailView) : BasePresenter<ILoginDetailView>(view) {


    /**
     * Page of the all-comment list that was requested last; a load or refresh resets it to 1 and
     * any other mode adds one before the request is sent.
     */
    var page: Long = 0
    /**
     * Counts successful responses from getLingoDetail, getLingoHotComment and getLingoAllComment;
     * this class never resets it.
     */
    var loadingFinish = 0
    /**
     * One Retrofit service instance serves every request made by this presenter.
     */
    var appService: AppService = RetrofitUtils.getClient(AppService::class.java)

    /**
     * 获取灵语详情
     */
    fun getLingoDetail(id: Long, isFirst: Boolean) {
        LogUtils.e("--------获取详情--------------------")
        // With no view attached, the method returns before it shows loading or sends anything.
        if (null == view) return
        if (isFirst) {
            view?.showGlobalLoading()
        }
        HashMap<String, Long>().apply {
            this["id"] = id
            appService.getLingoDetail(this).enqueue(object : LoginHttpCallBack<LingoDetailResult>() {
                override fun succeeded(result: BaseResult<LingoDetailResult>) {

                    // The check runs before the increment, so with the counter going 0, 1, 2, only
                    // the response that finds 2 dismisses the global loading, which is the third
                    // success among the three screen loads.
                    if (loadingFinish == 2) {
                        view?.dismissGlobalLoading()
                    }
                    loadingFinish++
                    if (result.isSuccessed) {
                        view?.dealDetailView(result.result)
                    } else {
                        // A non-success result has no detail to render, so the view is told there
                        // is nothing to show instead.
                        view?.nothing()
                    }
                }

                // A transport failure clears both loading indicators at once, whatever the counter
                // says, and switches to the empty view.
                override fun failed(errorcode: String) {
                    view?.dismissLoading()
                    view?.dismissGlobalLoading()
                    view?.showEmptyView()
                }
            })
        }
    }

    /**
     * 收藏
     */
    fun collect(id: Long, type: Long) {
        view?.showLoading()
        // id and type are serialised with Gson into a JSON body, unlike getLingoDetail, which
        // hands its map to the service directly.
        HashMap<String, Any>().apply {
            this["id"] = id
            this["type"] = type
        }.let {
            val requestBody =
                RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), Gson().toJson(it))
            appService.collect(requestBody)
                .enqueue(object : LoginHttpCallBack<CollectedBean>() {
                    override fun succeeded(result: BaseResult<CollectedBean>) {
                        view?.dismissLoading()
                        if (result.isSuccessed) {
                            view?.collectSuccess()
                        } else {
                            // A rejected request shows the server message, while a transport
                            // failure below only hides the loading.
                            view?.showToast(result.message)
                        }
                    }
                    override fun failed(errorcode: String) {
                        view?.dismissLoading()
                    }
                })
        }
    }

    /**
     * 删除灵语评论
     */
    fun deleteLingoComment(id: Long) {
        view?.showLoading()
        HashMap<String, Long>().apply {
            this["id"] = id
            // The map with the single id is passed to the service as is, as in getLingoDetail.
            appService.deleteLingoComment(this)
                .enqueue(object : LoginHttpCallBack<Any>() {
                    override fun succeeded(result: BaseResult<Any>) {
                        view?.dismissLoading()
                        if (result.isSuccessed) {
                            view?.deleteCommentSuccess()
                        } else {
                            view?.showToast(result.message)
                        }
                    }
                    override fun failed(errorcode: String) {
                        view?.dismissLoading()
                    }
                })
        }
    }
    /**
     * 删除灵语
     */
    fun deleteLingo(id: Long) {
        view?.showLoading()
        HashMap<String, Long>().apply {
            this["id"] = id
            // This follows the same pattern as deleteLingoComment but targets the lingo itself, so
            // on success the view gets deleteSuccess instead.
            appService.deleteLingo(this)
                .enqueue(object : LoginHttpCallBack<Any>() {
                    override fun succeeded(result: BaseResult<Any>) {
                        view?.dismissLoading()
                        if (result.isSuccessed) {
                            view?.deleteSuccess()
                        } else {
                            view?.showToast(result.message)
                        }
                    }

                    override fun failed(errorcode: String) {
                        view?.dismissLoading()
                    }
                })
        }
    }
    /**         * 获取热门评论         */
    fun getLingoHotComment(id: Long, isFirst: Boolean) {
        if (view == null) return
        if (isFirst) view?.showGlobalLoading()
        HashMap<String, Long>().apply {
            this["id"] = id
            appService.getHotLingoComments(this)
                .enqueue(object : LoginHttpCallBack<CommentResult>() {
                    override fun succeeded(result: BaseResult<CommentResult>) {
                        // The hot-comment load shares the loadingFinish counter with the detail
                        // and all-comment loads.
                        if (loadingFinish == 2) view?.dismissGlobalLoading()
                        loadingFinish++
                        if (result.isSuccessed) {
                            view?.rendHotView(result.result)
                        } else {
                            // The view gets both a failure callback and the server message, so it
                            // can reset the hot section as well as inform the user.
                            view?.hotCommentFail()
                            view?.showToast(result.message)
                        }
                    }

                    override fun failed(errorcode: String) {
                        // On failure the global loading is hidden right away instead of waiting
                        // for the counter to reach 2.
                        view?.dismissGlobalLoading()
                        view?.hotCommentFail()
                    }
                })
        }
    }

    /**         * 获取所有评论         */
    fun getLingoAllComment(mode: String, id: Long, sortType: Long, isFirst: Boolean) {
        if (view == null) return
        if (isFirst) {
            view?.showGlobalLoading()
        }
        // For example, "load" or "refresh" sets page to 1, and any other mode, such as a
        // load-more, moves it from 1 to 2 and then to 3.
        if (mode in arrayOf("load", "refresh")) page = 1 else page++
        HashMap<String, Long>().apply {
            this["id"] = id
            this["sort_by"] = sortType
            this["page"] = page
            appService.getAllLingoComments(this)
                .enqueue(object : LoginHttpCallBack<CommentResult>() {
                    override fun succeeded(result: BaseResult<CommentResult>) {
                        if (loadingFinish == 2) view?.dismissGlobalLoading()
                        loadingFinish++
                        if (result.isSuccessed) {
                            // The same mode test decides rendering: first pages replace the list
                            // through rendAllView, and later pages are appended through addList.
                            if (mode in arrayOf("load", "refresh")) {
                                view?.rendAllView(result.result)
                            } else {
                                view?.addList(result.result)
                            }
                        } else {
                            view?.allCommentFail()
                            view?.showToast(result.message)
                        }
                    }

                    override fun failed(errorcode: String) {
                        view?.dismissGlobalLoading()
                        view?.allCommentFail()
                    }
                })
        }
    }

    /**   投票  * */
    fun voteLingo(id: Long) {
        view?.showLoading()
        HashMap<String, Any>().apply {
            this["id"] = id
        }.let {
            // Only the lingo id goes into the JSON body of the vote.
            val requestBody =
                RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), Gson().toJson(it))
            appService.voteLingo(requestBody)
                .enqueue(object : LoginHttpCallBack<Any>() {
                    override fun succeeded(result: BaseResult<Any>) {
                        view?.dismissLoading()
                        if (result.isSuccessed) {
                            view?.voteSuccess()
                        } else {
                            view?.showToast(result.message)
                        }
                    }

                    override fun failed(errorcode: String) {
                        view?.dismissLoading()
                    }
                })
        }
    }
    /**  评论  * */
    fun commentLingo(param: CommentParam,parent: CommentBean?) {
        // Only param is serialised and sent; parent is passed back unchanged together with the
        // created comment in commentSuccess.
        view?.showLoading()
        val requestBody =
            RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), Gson().toJson(param))
        appService.createLingoComment(requestBody)
            .enqueue(object : LoginHttpCallBack<CommentBean>() {
                override fun succeeded(result: BaseResult<CommentBean>) {
                    view?.dismissLoading()
                    if (result.isSuccessed) {
                        view?.commentSuccess(result.result,parent)
                    } else {
                        view?.showToast(result.message)
                    }
                }
                override fun failed(errorcode: String) {
                    view?.dismissLoading()
                }
            })
    }

    /**         * 关注         */
    fun followLingo(id: Long) {
        view?.showLoading()
        HashMap<String, Any>().apply {
            this["id"] = id
        }.let {
            val requestBody =
                RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), Gson().toJson(it))
            appService.followLingo(requestBody)
                .enqueue(object : LoginHttpCallBack<Any>() {
                    override fun succeeded(result: BaseResult<Any>) {
                        view?.dismissLoading()
                        if (result.isSuccessed) {
                            view?.followSuccess()
                        } else {
                            view?.showToast(result.message)
                        }
                    }

                    override fun failed(errorcode: String) {
                        view?.dismissLoading()
                    }
                })
        }
    }
    /**        灵评论点赞         */
    fun voteLingoComment(item: CommentBean,position: Int,commentType:Int) {
        view?.showLoading()
        HashMap<String, Any>().apply {
            // Only the comment id is sent; item, position and commentType are passed back
            // unchanged in voteCommentSuccess.
            this["id"] = item.id
        }.let {
            val requestBody =
                RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), Gson().toJson(it))
            appService.voteLingoComment(requestBody)
                .enqueue(object : LoginHttpCallBack<Any>() {
                    override fun succeeded(result: BaseResult<Any>) {
                        view?.dismissLoading()
                        if (result.isSuccessed) {
                            view?.voteCommentSuccess(item,position,commentType)
                        } else {
                            view?.showToast(result.message)
                        }
                    }

                    override fun failed(errorcode: String) {
                        view?.dismissLoading()
                    }
                })
        }
    }
    //上传图片
    fun uploadPic(type: String, file: File,parent: CommentBean?) {
        // This is step one of the upload: the answer holds host, dir, policy, signature and
        // expiry, and only on success does uploadAli send the file.
        HashMap<String, String>().apply { this["type"] = type }.let {
            appService.uploadPic(it)
                .enqueue(object : LoginHttpCallBack<AliyunPicBean>() {
                    override fun succeeded(result: BaseResult<AliyunPicBean>) {
                        view?.dismissLoading()
                        if (result.isSuccessed) {
                            uploadAli(result.result, file, type,parent)
                        } else {
                            view?.showToast(result.message)
                        }
                    }

                    override fun failed(errorcode: String) {
                        view?.dismissLoading()
                    }
                })
        }
    }

    /**
     * type must be a MIME type such as image/jpeg, because it is both the value sent to uploadPic
     * and the media type of the file part.
     */
    private fun uploadAli(result: AliyunPicBean?, file: File, type: String,parent: CommentBean?) {
        // The form carries the signed fields from result, and success_action_status asks the
        // storage host to answer a successful post with status 200.
        val mBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("OSSAccessKeyId", result?.accessid)
            .addFormDataPart("key", result?.dir)
            .addFormDataPart("expire", result?.expire.toString())
            .addFormDataPart("Signature", result?.signature)
            .addFormDataPart("policy", result?.policy)
            .addFormDataPart("success_action_status", "200")
            .addFormDataPart("file", file.name, RequestBody.create(MediaType.parse(type), file))
            .build()

        // The form body carries the upload signature and policy, so only headers are logged
        val logging = HttpLoggingInterceptor(LingoDetailPresenterUploadAliLogInterceptorClosure).setLevel(HttpLoggingInterceptor.Level.HEADERS)
        // The upload uses its own client, separate from the Retrofit client, with connect and read
        // timeouts of 15 seconds each.
        val httpClient = OkHttpClient.Builder()
            .connectTimeout(15000, TimeUnit.MILLISECONDS)
            .readTimeout(15000, TimeUnit.MILLISECONDS)
            .addInterceptor(logging)
            .build()
        val request = Request.Builder()
            .header("Content-Type", "multipart/form-data;boundary=" + "9431149156168")
            .url(result?.host)
            .post(mBody)
            .build()
        // The response is handled by LingoDetailPresenterUploadAliClosure, which receives this
        // presenter, the signed result and parent.
        httpClient.newCall(request).enqueue(LingoDetailPresenterUploadAliClosure(this, result,parent))
    }

    //获取用户身份
    fun getIdentity(item: CommentBean?) {
        view?.showLoading()
        appService.getUserIdentity()
            .enqueue(object : LoginHttpCallBack<IdentityResult>() {
                override fun succeeded(result: BaseResult<IdentityResult>) {
                    view?.dismissLoading()
                    if (result.isSuccessed) {
                        view?.rendIdentityView(result.result, item)
                    } else {
                        view?.showToast(result.message)
                    }
                }

                override fun failed(errorcode: String) {
                    view?.dismissLoading()
                    // On failure the view still gets rendIdentityView, with a null identity, so
                    // the flow goes on with item.
                    view?.rendIdentityView(null, item)
                }
            })
    }
}
