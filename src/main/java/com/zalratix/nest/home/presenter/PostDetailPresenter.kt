/*
 * Presenter for the post detail screen. It sends each request through AppService and passes the
 * result to an IMomentDetailView. The detail and first comment loads share the loadingFinish
 * counter, so the global loading indicator closes when the second of them succeeds. The page field
 * tracks comment paging. Most actions show a loading indicator, enqueue a call, dismiss the
 * indicator in both callbacks, and then call a view success method or show the server message.
 * Posting an image takes two steps: uploadPic gets signed form fields from the app server, then
 * uploadAli posts the file straight to the host in those fields and reports back on the activity's
 * UI thread.
 */
package com.zalratix.nest.home.presenter

import com.zalratix.nest.base.BasePresenter
import com.zalratix.nest.bean.CollectedBean
import com.zalratix.nest.home.PostDetailActivity
import com.zalratix.nest.home.bean.AliyunPicBean
import com.zalratix.nest.home.bean.CommentBean
import com.zalratix.nest.home.bean.CommentParam
import com.zalratix.nest.home.bean.CommentResult
import com.zalratix.nest.home.bean.LingoDetailResult
import com.zalratix.nest.home.bean.VoteBean
import com.zalratix.nest.home.view.IMomentDetailView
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

/**
 * The view is nullable and is reached only through safe calls, so a callback that arrives after
 * the view is gone does nothing.
 */
class PostDetailPresenter(view: IMomentDetailView) :
    BasePresenter<IMomentDetailView?>(view) {
    /**
     * Left without an initializer because the init block at the end of the class assigns it.
     */
    var appService: AppService
    /**
     * The comment page last requested. It starts at 1, goes back to 1 on load or refresh, and goes
     * up by one for any other mode.
     */
    var page: Long = 1
    // Number of finished detail/comment requests; the global loading closes when the second one returns
    var loadingFinish = 0
    //首先是获取内容详情
    fun getMomentDetail(id: Long, isFirst: Boolean) {
        // With no view attached, the method returns before any loading indicator or request.
        if (view == null) return
        // On first open, both this call and getMomentAllComment show the global loading indicator,
        // and the shared counter decides which callback closes it.
        if (isFirst) {
            view?.showGlobalLoading()
        }
        val map = HashMap<String, Long>()
        map["id"] = id
        appService.getMomentDetail(map).enqueue(object : HttpCallBack<LingoDetailResult>() {
            override fun succeeded(result: BaseResult<LingoDetailResult>) {
                // The check runs before the increment, so whichever of the detail or comment
                // callbacks succeeds second sees 1 and closes the loading indicator. Example:
                // comments return first and move the counter from 0 to 1, then the detail callback
                // sees 1 and dismisses.
                if (loadingFinish == 1)
                    view?.dismissGlobalLoading()
                loadingFinish++
                if (result.isSuccessed) {
                    view?.dealMomentView(result.result)
                } else {
                    // A reply that is not successful goes to nothing(). showEmptyView is used only
                    // when the call itself fails.
                    view?.nothing()
                }
            }

            // The failure path closes the loading indicator directly and does not touch
            // loadingFinish.
            override fun failed(errorcode: String?) {
                view?.dismissGlobalLoading()
                view?.showEmptyView()
            }
        })
    }

    //收藏
    fun collect(id: Long, type: Long) {
        view?.showLoading()
        val map = HashMap<String, Any>()
        map["id"] = id
        map["type"] = type
        // The JSON body carries the id and type, for example {"id":5,"type":1}.
        val s = Gson().toJson(map)
        val body =
            RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), s)
        appService.collect(body).enqueue(object : LoginHttpCallBack<CollectedBean>() {
            override fun succeeded(result: BaseResult<CollectedBean>) {
                view?.dismissLoading()
                if (result.isSuccessed) {
                    view?.collectSuccess(result.result)
                } else {
                    // The code is compared as a string. 20004 gets a fixed "content deleted" toast
                    // instead of the server message.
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

    //删除评论
    fun deleteMomentComment(id: Long, position: Int, num: Int) {
        view?.showLoading()
        val map = HashMap<String, Long>()
        map["id"] = id
        val gson = Gson()
        val call = appService.deleteMomentComment(map)
        call.enqueue(object : LoginHttpCallBack<Any?>() {
            override fun succeeded(result: BaseResult<Any?>) {
                view?.dismissLoading()
                if (result.isSuccessed) {
                    view?.deleteCommentSuccess(position, num)
                } else {
                    view?.showToast(result.message)
                }
            }

            override fun failed(errorcode: String?) {
                view?.dismissLoading()
            }
        })
    }

    //删除内容
    fun deleteMoment(id: Long) {
        view?.showLoading()
        val map = HashMap<String, Long>()
        map["id"] = id
        appService.deleteMoment(map).enqueue(object : LoginHttpCallBack<Any?>() {
            override fun succeeded(result: BaseResult<Any?>) {
                view?.dismissLoading()
                if (result.isSuccessed) {
                    view?.deleteSuccess()
                } else {
                    view?.showToast(result.message)
                }
            }

            override fun failed(errorcode: String?) {
                view?.dismissLoading()
            }
        })
    }


    //然后是获取所有的评论
    fun getMomentAllComment(mode: String, id: Long, sortType: Long, isFirst: Boolean) {
        if (view == null) return
        if (isFirst) {
            view?.showGlobalLoading()
        }
        // The page moves before the request is sent. Example: page 1 with mode "more" asks for
        // page 2, and a later "refresh" asks for page 1 again.
        page = if (mode == "load" || mode == "refresh") {
            1
        } else {
            page + 1
        }
        val map = HashMap<String, Long>()
        map["id"] = id
        map["sort_by"] = sortType
        map["page"] = page
        // 获取评论
        appService.getAllMomentComments(map)
            .enqueue(object : LoginHttpCallBack<CommentResult?>() {
                override fun succeeded(result: BaseResult<CommentResult?>) {
                    if (loadingFinish == 1)
                        view?.dismissGlobalLoading()
                    loadingFinish++
                    if (result.isSuccessed) {
                        // A fresh list replaces the rows through rendAllView, and later pages are
                        // appended through addList.
                        if (mode == "load" || mode == "refresh")
                            view?.rendAllView(result.result)
                        else {
                            view?.addList(result.result)
                        }
                    } else {
                        view?.allCommentFail()
                        view?.showToast(result.message)
                    }
                }

                // On failure the global loading indicator closes whatever the counter holds.
                override fun failed(errorcode: String?) {
                    view?.dismissGlobalLoading()
                    view?.allCommentFail()
                }
            })
    }

    // 点赞内容
    fun voteMoment(id: Long) {
        view?.showLoading()
        val map = HashMap<String, Any>()
        map["id"] = id
        val s = Gson().toJson(map)
        val body =
            RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), s)
        appService.voteMoment(body)
            .enqueue(object : LoginHttpCallBack<VoteBean>() {
                override fun succeeded(result: BaseResult<VoteBean>) {
                    view?.dismissLoading()
                    if (result.isSuccessed) {
                        view?.voteSuccess(result.result)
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

    //点赞文章
    fun voteArticle(id: Long) {
        view?.showLoading()
        val map = HashMap<String, Any>()
        map["id"] = id
        val s = Gson().toJson(map)
        val body =
            RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), s)
        appService.voteArticle(body)
            .enqueue(object : LoginHttpCallBack<VoteBean>() {
                override fun succeeded(result: BaseResult<VoteBean>) {
                    view?.dismissLoading()
                    if (result.isSuccessed) {
                        view?.voteSuccess(result.result)
                    } else {
                        view?.showToast(result.message)
                    }
                }

                override fun failed(errorcode: String?) {
                    view?.dismissLoading()
                }
            })
    }

    //点赞评论
    fun voteMomentComment(item: CommentBean, position: Int, commentType: Int) {
        view?.showLoading()
        val map = HashMap<String, Any>()
        map["id"] = item.id
        val s = Gson().toJson(map)
        val body =
            RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), s)
        appService.voteMomentComment(body)
            .enqueue(object : LoginHttpCallBack<VoteBean>() {
                override fun succeeded(result: BaseResult<VoteBean>) {
                    view?.dismissLoading()
                    if (result.isSuccessed) {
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

    //给内容或者评论添加评论
    fun commentMoment(param: CommentParam, parent: CommentBean?) {
        view?.showLoading()
        val s = Gson().toJson(param)
        val body =
            RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), s)
        appService.createMomentComment(body)
            .enqueue(object : LoginHttpCallBack<CommentBean?>() {
                override fun succeeded(result: BaseResult<CommentBean?>) {
                    view?.dismissLoading()
                    if (result.isSuccessed) {
                        view?.commentSuccess(result.result, parent)
                    } else {
                        view?.showToast(result.message)
                    }
                }

                override fun failed(errorcode: String?) {
                    view?.dismissLoading()
                }
            })
    }

    fun followUser(id: Long) {
        view?.showLoading()
        val map = HashMap<String, Any>()
        map["id"] = id
        val s = Gson().toJson(map)
        val body =
            RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), s)
        appService.followUser(body)
            .enqueue(object : LoginHttpCallBack<Any?>() {
                override fun succeeded(result: BaseResult<Any?>) {
                    view?.dismissLoading()
                    if (result.isSuccessed) {
                        view?.followSuccess()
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
     * type is sent to the server here, and uploadAli also uses it as the file's media type. The
     * file itself is sent only after this call succeeds.
     */
    fun uploadPic(type: String, file: File, parent: CommentBean?) {
        val map = HashMap<String, String>()
        map["type"] = type
        appService.uploadPic(map).enqueue(object : LoginHttpCallBack<AliyunPicBean?>() {
            override fun succeeded(result: BaseResult<AliyunPicBean?>) {
                view?.dismissLoading()
                if (result.isSuccessed) {
                    // The returned bean is handed to uploadAli along with the same file, type and
                    // parent.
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
     * Builds a multipart form from the bean's signed fields: the file is stored under key
     * picBean.dir, and success_action_status asks the host to answer with status 200.
     */
    private fun uploadAli(
        picBean: AliyunPicBean?,
        file: File,
        type: String,
        parent: CommentBean?
    ) {
        //上传阿里
        val requestBody = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("OSSAccessKeyId", picBean?.accessid)
            .addFormDataPart("key", picBean?.dir)
            .addFormDataPart("expire", picBean?.expire.toString())
            .addFormDataPart("Signature", picBean?.signature)
            .addFormDataPart("policy", picBean?.policy)
            .addFormDataPart("success_action_status", "200")
            .addFormDataPart(
                "file",
                file.name,
                RequestBody.create(MediaType.parse(type), file)
            )
            .build()


        // Logs request and response headers only, so the file bytes do not reach the log.
        val logInterceptor = HttpLoggingInterceptor(HttpLoggingInterceptor.Logger { message ->
            LogUtils.e("OkHttp", message)
        }).setLevel(HttpLoggingInterceptor.Level.HEADERS)
        //创建请求Request
        val request = Request.Builder()
            .header("Content-Type", "multipart/form-data;boundary=9431149156168")
            .url(picBean?.host)
            .post(requestBody)
            .build()

        // A separate OkHttpClient, not the Retrofit client, with 10-second connect and read
        // timeouts.
        val builder = OkHttpClient.Builder()
        val httpClient = builder
            .connectTimeout(10 * 1000, TimeUnit.MILLISECONDS)
            .readTimeout(10 * 1000, TimeUnit.MILLISECONDS)
            .addInterceptor(logInterceptor)
            .build()

        // OkHttp runs these callbacks off the main thread, so view updates go through the
        // activity's runOnUiThread.
        httpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                LogUtils.e("onFailure: " + e.message)
                (view as? PostDetailActivity)?.runOnUiThread {
                    view?.showToast("图片上传失败，请重新发布")
                }
            }

            override fun onResponse(call: Call, response: Response) {
                if (response.isSuccessful) {
                    (view as PostDetailActivity).runOnUiThread(Runnable {
                        // The reported URL is img_url from the bean returned by uploadPic. The
                        // body of the upload response is not read. The URL goes to aliSuccess
                        // along with parent.
                        picBean?.img_url?.let { view?.aliSuccess(it, parent) }
                    })
                } else {
                    // 处理失败的case
                    (view as PostDetailActivity).runOnUiThread(Runnable {
                        view?.showToast("图片上传失败，请重新发布")
                    })
                }
            }
        })
    }

    /**
     * Gets the Retrofit service once, when the presenter is built.
     */
    init {
        appService = RetrofitUtils.getClient(AppService::class.java) as AppService
    }

}
