/*
 * Drives the publish screen's network work: loading topic config, posting a moment as JSON,
 * resolving a link preview, and uploading images and video. Images go in two steps: the app server
 * first returns signed upload parameters for each file type, then each file is posted as a
 * multipart form straight to the host in those parameters. Successful image URLs, each tagged with
 * a height and width query, are joined by commas into imgList and handed to the view through
 * aliSuccess. Video takes the same two steps, then uploadVideo registers the file name and cover
 * image with the app server. OkHttp callbacks run off the main thread, so UI updates are posted
 * through runOnUiThread on the view cast to PublishNewActivity.
 */
package com.zalratix.nest.home.presenter

import android.text.TextUtils
import com.zalratix.nest.base.AppBasePresenter
import com.zalratix.nest.home.PublishNewActivity
import com.zalratix.nest.home.bean.AliyunBatchPicBean
import com.zalratix.nest.home.bean.AliyunPicBean
import com.zalratix.nest.home.bean.AliyunUploadParam
import com.zalratix.nest.home.bean.AliyunVideoBean
import com.zalratix.nest.home.bean.LingoParam
import com.zalratix.nest.home.bean.LinkBean
import com.zalratix.nest.home.bean.PublishTalkDataResult
import com.zalratix.nest.home.bean.RecommendBean
import com.zalratix.nest.home.bean.UploadPicParam
import com.zalratix.nest.home.view.IPublishView
import com.zalratix.nest.net.LoginHttpCallBack
import com.google.gson.Gson
import com.luck.picture.lib.entity.LocalMedia
import com.sylabex.base.retrofit.logiclayer.BaseResult
import com.sylabex.base.utils.LogUtils
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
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
 * 编辑发布主界面的presenter
 */
class PublishNewPresenter(view: IPublishView) : AppBasePresenter<IPublishView>(view) {


    /**
     * 获取话题配置数据
     */
    fun getTalkData() {
        // Only success is acted on, and the view may receive a null result; failures are ignored
        // and leave the view as it was.
        appService.getPublishTalkData().enqueue(object : LoginHttpCallBack<PublishTalkDataResult>() {
            override fun succeeded(result: BaseResult<PublishTalkDataResult>?) {
                view?.setTalkData(result?.result)
            }

            override fun failed(errorcode: String?) {

            }

        })
    }

    /**
     * 发布晒单
     */
    fun publishMoment(param: LingoParam) {
        //视频上传不需要loading
        if (TextUtils.isEmpty(param.video_id))
            // TextUtils.isEmpty treats both null and empty video_id as a non-video post. Both
            // callbacks below dismiss loading and the progress bar whichever one was shown.
            view?.showLoading()
        // The whole LingoParam is serialized by Gson into the JSON request body.
        val gson = Gson().toJson(param)
        val json = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), gson)
        appService.publishMoment(json).enqueue(object : LoginHttpCallBack<RecommendBean>() {
            override fun succeeded(result: BaseResult<RecommendBean>) {
                view?.dismissLoading()
                view?.dismissProgressBar()
                // A reply that reaches the server but has isSuccessed false counts as a failure
                // and shows the server's message. On success the same param object is passed back
                // with the result.
                if (result.isSuccessed) {
                    view?.publishSuccess(param, result.result)
                } else {
                    view?.publishFail()
                    view?.showToast(result.message)
                }
            }

            // Transport or login failures only report publishFail and clear the indicators; no
            // toast is shown.
            override fun failed(errorcode: String?) {
                view?.publishFail()
                view?.dismissLoading()
                view?.dismissProgressBar()
            }

        })
    }


    /**
     * 获取链接预览数据
     */
    fun createLink(linkUrl: String) {
        view?.showLoading()
        val gson = Gson()
        // The body is a one-key JSON object of the form {"link_url": linkUrl}.
        val map = HashMap<String, String>()
        map["link_url"] = linkUrl
        val hashMap = gson.toJson(map)
        val json = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), hashMap)
        appService.createLink(json).enqueue(object : LoginHttpCallBack<LinkBean>() {
            override fun succeeded(result: BaseResult<LinkBean>) {
                view?.dismissLoading()
                if (result.isSuccessed) {
                    view?.dealLinkView(result.result)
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
     * Video step one: asks for signed upload parameters for the given MIME type, then passes them
     * with the file and LocalMedia to uploadAliVideo. It never shows loading itself but dismisses
     * it on any failure.
     */
    fun uploadVideoPic(type: String, file: File, localMedia: LocalMedia) {
        val hashMap = HashMap<String, String>()
        hashMap["type"] = type
        appService.uploadPic(hashMap).enqueue(object : LoginHttpCallBack<AliyunPicBean>() {
            override fun succeeded(result: BaseResult<AliyunPicBean>) {
                if (result.isSuccessed) {
                    uploadAliVideo(result.result, file, type, localMedia)
                } else {
                    view?.dismissLoading()
                    view?.showToast(result.message)
                }
            }

            override fun failed(errorcode: String?) {
                view?.dismissLoading()
            }
        })

    }

    var listAliyun: ArrayList<AliyunUploadParam> = arrayListOf()
    /**
     * Holds the comma-joined image URLs; the check for an empty string decides whether a comma
     * goes before the next entry.
     */
    var imgList: String? = ""
    /**
     * size is the number of files expected in the current upload and count is how many have
     * finished; uploadAli calls aliSuccess once count reaches size.
     */
    var size: Int = 0
    var count: Int = 0
    /**
     * 使用Observer来获取图片上传地址
     */
    fun observer(item: UploadPicParam) {
        // Single-item variant: requests parameters for one item's type and hands the item and this
        // presenter to the closure.
        val hashMap = HashMap<String, String>()
        hashMap["type"] = item.type
        appService.uploadPic(hashMap)
                .enqueue(PublishNewPresenterObserverClosure(item, this))
    }

    /**
     * Multi-image entry point: one batch request fetches signed parameters for every item's type
     * in list order, and uploadAliBatch pairs the returned list with this list by index.
     */
    fun uploadPic(list: ArrayList<UploadPicParam>) {
        view?.showLoading()
        // An empty list shows a toast and dismisses loading without calling the server.
        if (list.size > 0) {
            val arrayList = arrayListOf<String>()
            for (i in list) {
                arrayList.add(i.type)
            }
            appService.uploadPicBatch(arrayList).enqueue(object : LoginHttpCallBack<AliyunBatchPicBean>() {
                override fun succeeded(result: BaseResult<AliyunBatchPicBean>) {
                    if (result.isSuccessed) {
                        // A successful reply with a null result dismisses loading silently.
                        if (result.result != null)
                            uploadAliBatch(result.result.list, list)
                        else
                            view?.dismissLoading()
                    } else {
                        view?.dismissLoading()
                        view?.showToast(result.message)
                    }
                }

                override fun failed(errorcode: String?) {
                    view?.dismissLoading()
                }
            })
        } else {
            view?.showToast("图片未知错误")
            view?.dismissLoading()
        }

    }


    /**
     * 上传错误日志
     */
    internal fun uploadLog(msg: String?, url: String) {
        val hashMap = HashMap<String, String>()
        // error_msg is left out when msg is null, so the JSON then holds only url and action, and
        // action is always "POST".
        if (msg != null) {
            hashMap["error_msg"] = msg
        }
        hashMap["url"] = url
        hashMap["action"] = "POST"

        val gson = Gson()
        val result = gson.toJson(hashMap)
        val body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), result)
        // The reply is handled by the closure and never reaches the view.
        appService.uploadLog(body).enqueue(PublishNewPresenterUploadLogClosure2())
    }

    /**
     * 通过Observer来上传阿里云
     */
    private fun uploadAliBatch(aliResult: List<AliyunPicBean>, list: ArrayList<UploadPicParam>) {
        if ((list != null && list.size > 0) || (aliResult != null)) {
            // Resets the counters for this batch; three images, for example, give size 3 and count
            // 0.
            size = list.size
            count = 0

            // Holds one cold Observable per file, and nothing is uploaded until concat subscribes
            // below.
            val arr = arrayListOf<Observable<Int>>()
            for (i in list.indices) {
                arr.add(Observable.create({
                    val item = list[i]
                    // aliResult needs at least as many entries as list, because entry i signs file
                    // i.
                    val aliyunPicBean = aliResult[i]
                    // Sends the signed policy fields from the bean, expire as text, and the file
                    // part last, using the item's type as its media type.
                    val requestBody = MultipartBody.Builder()
                            .setType(MultipartBody.FORM)
                            .addFormDataPart("OSSAccessKeyId", aliyunPicBean?.accessid)
                            .addFormDataPart("key", aliyunPicBean?.dir)
                            .addFormDataPart("expire", aliyunPicBean?.expire.toString())
                            .addFormDataPart("Signature", aliyunPicBean?.signature)
                            .addFormDataPart("policy", aliyunPicBean?.policy)
                            .addFormDataPart("success_action_status", "200")
                            .addFormDataPart("file", item.file.name, RequestBody.create(MediaType.parse(item.type), item.file))
                            .build()

                    // Logs headers only, so file bytes never reach the log.
                    val logging = HttpLoggingInterceptor { message ->
                        LogUtils.e("OkHttp", message)
                    }.setLevel(HttpLoggingInterceptor.Level.HEADERS)
                    // Each file gets its own client with 10-second connect and read timeouts.
                    val build = OkHttpClient.Builder()
                            .connectTimeout(10000, TimeUnit.MILLISECONDS)
                            .readTimeout(10000, TimeUnit.MILLISECONDS)
                            .addInterceptor(logging)
                            .build()
                    LogUtils.e("上传图片地址 = " + aliyunPicBean?.host + " 第" + count + "张图片")
                    val url = Request.Builder()
                            .header("Content-Type", "multipart/form-data;boundary=" + "9431149156168")
                            .url(aliyunPicBean?.host)
                            .post(requestBody)
                            .build()
                    // The emitter is passed to the closure. concat subscribes to the next file's
                    // source only after this one completes, so uploads run one at a time in list
                    // order, and an error from any of them stops the rest and goes to onError.
                    build.newCall(url).enqueue(PublishNewPresenterUploadAliBatchObservableClosure1x1(this, aliyunPicBean, it))
                }))
            }
            // No scheduler is set, so each create block runs on the thread that signalled the
            // previous source, or on the caller for the first one.
            Observable.concat(arr)
                    .subscribe(object : Observer<Int> {
                        override fun onComplete() {
                            LogUtils.e("ObservablePublish = onComplete ")
                            // Each entry pairs aliResult[i] with list[i]: an img_url X with height
                            // 100 and width 200 becomes "X?height=100&width=200", and later
                            // entries are added after a comma.
                            for (i in 0 until aliResult.size) {
                                if (imgList == "") {
                                    imgList = aliResult[i].img_url + "?height=" + list[i].height + "&width=" + list[i].width
                                } else {
                                    imgList += ("," + aliResult[i].img_url + "?height=" + list[i].height + "&width=" + list[i].width)
                                }
                            }
                            (view as PublishNewActivity).runOnUiThread {
                                // Reads a local copy so the null check and the call use the same
                                // value.
                                val imgList = imgList
                                if (imgList != null) {
                                    view?.aliSuccess(imgList)
                                }
                            }
                        }

                        override fun onSubscribe(d: Disposable) {
                            LogUtils.e("ObservablePublish = onSubscribe ")

                        }

                        override fun onNext(t: Int) {
                            LogUtils.e("ObservablePublish = onNext $t")
                        }

                        // Loading is dismissed on the thread that raised the error, while the
                        // toast is posted to the UI thread.
                        override fun onError(e: Throwable) {
                            LogUtils.e("ObservablePublish = onError ")
                            view?.dismissLoading()
                            (view as PublishNewActivity).runOnUiThread {
                                view?.showToast("图片上传失败，请重新发布")
                            }
                        }
                    })
        }
    }


    /**
     * Uploads one file with its signed parameters. Each success increments count and appends to
     * imgList, and aliSuccess fires only when count equals size.
     */
    private fun uploadAli(result: com.zalratix.nest.home.bean.AliyunPicBean?, item: UploadPicParam) {
        val requestBody = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("OSSAccessKeyId", result?.accessid)
                .addFormDataPart("key", result?.dir)
                .addFormDataPart("expire", result?.expire.toString())
                .addFormDataPart("Signature", result?.signature)
                .addFormDataPart("policy", result?.policy)
                .addFormDataPart("success_action_status", "200")
                .addFormDataPart("file", item.file.name, RequestBody.create(MediaType.parse(item.type), item.file))
                .build()

        val logging = HttpLoggingInterceptor { message ->
            LogUtils.e("OkHttp", message)
        }.setLevel(HttpLoggingInterceptor.Level.HEADERS)
        val build = OkHttpClient.Builder()
                .connectTimeout(10000, TimeUnit.MILLISECONDS)
                .readTimeout(10000, TimeUnit.MILLISECONDS)
                .build()

        val url = Request.Builder()
                .header("Content-Type", "multipart/form-data;boundary=" + "9431149156168")
                .url(result?.host)
                .post(requestBody)
                .build()
        build.newCall(url).enqueue(object : Callback {
            override fun onFailure(call: Call?, e: IOException) {
                // A network failure stops the flow for this file, and count is not advanced.
                view?.dismissLoading()
                (view as PublishNewActivity).runOnUiThread {
                    LogUtils.e("onFailure: " + e.message)
                    view?.showToast("图片上传失败，请重新发布")
                }
            }

            override fun onResponse(call: Call?, response: Response) {
                if (response.isSuccessful) {
                    // count goes up for every 2xx response, even when img_url is null and nothing
                    // is appended.
                    count++
                    val url = result?.img_url
                    if (url != null) {
                        LogUtils.e("返回图片地址 = " + url)
                        if (imgList == "") {
                            imgList = url + "?height=" + item.height + "&width=" + item.width
                        } else {
                            imgList += ("," + url + "?height=" + item.height + "&width=" + item.width)
                        }
                    }

                    // With size 3, the third successful response brings count to 3 and triggers
                    // aliSuccess; responses that finish earlier only append.
                    if (count == size) {
                        LogUtils.e("count = " + count + " -- " + size)
                        (view as PublishNewActivity).runOnUiThread {
                            val imgList = imgList
                            if (imgList != null) {
                                view?.aliSuccess(imgList)
                            }
                        }
                    }

                } else {
                    // A non-2xx response is handled like a network failure.
                    view?.dismissLoading()
                    (view as PublishNewActivity).runOnUiThread {
                        view?.showToast("图片上传失败，请重新发布")
                    }
                }
            }
        })
    }

    /**
     * Final video step: registers the file name and cover image URL with the app server. On
     * success the view receives the result and loading is left for the view to clear.
     */
    fun uploadVideo(name: String, coverImg: String) {
        val hashMap = HashMap<String, String>()
        LogUtils.e("上传的视频名字  = " + name)
        hashMap["file_name"] = name
        hashMap["cover_img"] = coverImg
        val gson = Gson()
        val json = gson.toJson(hashMap)
        val json1 = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json)
        appService.uploadVideo(json1).enqueue(object : LoginHttpCallBack<AliyunVideoBean>() {
            override fun succeeded(result: BaseResult<AliyunVideoBean>) {
                if (result.isSuccessed) {
                    view?.uploadVideo(result.result)
                } else {
                    view?.dismissLoading()
                    view?.showToast(result.message)
                }
            }

            override fun failed(errorcode: String?) {
                view?.dismissLoading()
            }
        })
    }

    /**
     * Video step two: posts the file with the signed fields, the same way the image uploads do,
     * then on success builds the cover URL and calls uploadVideo on the UI thread.
     */
    private fun uploadAliVideo(result: com.zalratix.nest.home.bean.AliyunPicBean?, file: File, type: String, localMedia: LocalMedia) {
        val requestBody = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("OSSAccessKeyId", result?.accessid)
                .addFormDataPart("key", result?.dir)
                .addFormDataPart("expire", result?.expire.toString())
                .addFormDataPart("Signature", result?.signature)
                .addFormDataPart("policy", result?.policy)
                .addFormDataPart("success_action_status", "200")
                .addFormDataPart("file", file.name, RequestBody.create(MediaType.parse(type), file))
                .build()

        val logging = HttpLoggingInterceptor { message ->
            LogUtils.e("OkHttp", message)
        }.setLevel(HttpLoggingInterceptor.Level.HEADERS)

        val build = OkHttpClient.Builder()
                .connectTimeout(10000, TimeUnit.MILLISECONDS)
                .readTimeout(10000, TimeUnit.MILLISECONDS)
                .addInterceptor(logging)
                .build()

        val url = Request.Builder()
                .header("Content-Type", "multipart/form-data;boundary=" + "9431149156168")
                .url(result?.host)
                .post(requestBody)
                .build()

        // On failure, loading is dismissed before switching threads and the toast is shown on the
        // UI thread.
        build.newCall(url).enqueue(object : Callback {
            override fun onFailure(call: Call?, e: IOException) {
                view?.dismissLoading()
                (view as PublishNewActivity).runOnUiThread {
                    LogUtils.e("onFailure: " + e.message)
                    view?.showToast("视频上传失败，请重新发布")
                }
            }

            override fun onResponse(call: Call?, response: Response) {
                if (response.isSuccessful && url != null) {
                    (view as PublishNewActivity).runOnUiThread {
                        // Uses the media's dimensions for the cover URL: an img_url X with a
                        // 1080x1920 video gives "X?height=1920&width=1080".
                        val imgHost = result?.img_url + "?height=" + localMedia.height + "&width=" + localMedia.width;
                        // The local file name, not the uploaded key, is what gets registered with
                        // the app server.
                        val videoName = localMedia.fileName
                        uploadVideo(videoName, imgHost)
                    }
                } else {
                    (view as PublishNewActivity).runOnUiThread {
                        // In this branch both dismissal and toast run on the UI thread.
                        view?.dismissLoading()
                        view?.showToast("视频上传失败，请重新发布")
                    }
                }
            }
        })

    }
}
