/*
 * Drives the trade-publishing screen: it fetches trade statistics, posts a new trade as JSON, and
 * uploads the trade's images and attached files to object storage before the screen publishes. An
 * upload starts at uploadPicAndFile, which resets the shared imgList and fileListParam. Then
 * getPicUrl or getFileUrl1 asks the app service for one signed upload entry per item, and
 * uploadAliBatch or uploadAliFileBatch posts each file, one after another, to the host named in
 * its entry. When both kinds are present, images go first; once they finish and the stored
 * fileList is non-empty, the file phase runs, and the final phase hands aliSuccess the joined
 * image URLs and the file list.
 */
package com.zalratix.nest.trad.presenter

import com.zalratix.nest.base.AppBasePresenter
import com.zalratix.nest.home.bean.AliyunBatchPicBean
import com.zalratix.nest.home.bean.AliyunPicBean
import com.zalratix.nest.home.bean.UploadPicParam
import com.zalratix.nest.net.LoginHttpCallBack
import com.zalratix.nest.trad.PublishTradActivity
import com.zalratix.nest.trad.bean.FileParams
import com.zalratix.nest.trad.bean.PublishTradResult
import com.zalratix.nest.trad.bean.TradStatisticsResult
import com.zalratix.nest.trad.bean.TradeParams
import com.zalratix.nest.trad.view.IPublishTradeView
import com.google.gson.Gson
import com.sylabex.base.retrofit.logiclayer.BaseResult
import com.sylabex.base.utils.LogUtils
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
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

class PublishTradePresenter(view: IPublishTradeView) : AppBasePresenter<IPublishTradeView>(view) {
    private var imageList: ArrayList<UploadPicParam>? = null
    /**
     * Saved by uploadPicAndFile and read when the image phase completes, to decide whether
     * getFileUrl1 runs next.
     */
    private var fileList: ArrayList<UploadPicParam>? = null
    var count: Int = 0
    /**
     * Used only by uploadAliFile: each successful response increments fileCount, and its success
     * callback fires when fileCount equals fileSize.
     */
    var fileCount: Int = 0
    var fileSize: Int = 0
    var imageSize: Int = 0
    /**
     * Comma-separated image URLs built when the image phase completes, each with height and width
     * query parameters. An empty string means no URL has been added yet, and uploadPicAndFile
     * resets it to that.
     */
    var imgList: String? = ""
    /**
     * File names and URLs gathered from file uploads and passed to aliSuccess. uploadPicAndFile
     * replaces it with a new list so that a second publish carries no old entries.
     */
    var fileListParam: ArrayList<FileParams> = ArrayList()

    //贸易统计信息
    fun getTradStatisticsInfo() {
        // The result may be null and is passed to the view as is; a failure leaves the view
        // unchanged.
        getAppService().getTradStatisticsInfo().enqueue(object : LoginHttpCallBack<TradStatisticsResult>() {
            override fun succeeded(result: BaseResult<TradStatisticsResult>?) {
                view?.setTradStatisticsInfo(result?.result)
            }

            override fun failed(errorcode: String?) {
            }
        })
    }

    fun publishTrade(param: TradeParams) {
        view?.showLoading()
        // The whole TradeParams is serialized with Gson and sent as a JSON body.
        val gson = Gson().toJson(param)
        val body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), gson)
        getAppService().createDeal(body).enqueue(object : LoginHttpCallBack<PublishTradResult>() {
            // Loading is dismissed on every outcome; only a successful result reaches
            // publishSuccess, and otherwise the server message is toasted.
            override fun succeeded(result: BaseResult<PublishTradResult>) {
                view?.dismissLoading()
                if (result.isSuccessed) {
                    view?.publishSuccess(result.result)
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
     * Image phase, step one: asks the app service for one signed upload entry per image, passing
     * the MIME types in list order so that entry i belongs to image i. Every failure path
     * dismisses loading, and an empty list shows an error toast instead of making a request.
     */
    fun getPicUrl(uploadList: ArrayList<UploadPicParam>) {
        view?.showLoading()
        if (null != uploadList && uploadList.size > 0) { //有图片
            val imageType = ArrayList<String>()
            for (item in uploadList) {
                imageType.add(item.type)
            }
            getAppService().uploadPicBatch(imageType).enqueue(object : LoginHttpCallBack<AliyunBatchPicBean>() {
                override fun succeeded(result: BaseResult<AliyunBatchPicBean>) {
                    if (result.isSuccessed) {
                        val data = result.result
                        if (data != null) {
                            // Hands the entries and the original list to uploadAliBatch, which
                            // relies on both being in the same order and of matching length.
                            uploadAliBatch(data.list, uploadList)
                        } else {
                            view?.dismissLoading()
                        }
                    } else {
                        view?.showToast(result.message)
                        view?.dismissLoading()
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
     * File phase, step one: the same request as getPicUrl, but it also collects each item's File
     * so the completion step can record file names. It does not show loading itself; when it is
     * reached from uploadPicAndFile or the image phase, loading is already showing.
     */
    fun getFileUrl1(uploadList: ArrayList<UploadPicParam>) {
        if (null != uploadList && uploadList.size > 0) { //有文件
            val imageType = ArrayList<String>()
            // This local list shadows the fileList field and holds File objects in the same order
            // as uploadList.
            val fileList = ArrayList<File>()
            for (item in uploadList) {
                imageType.add(item.type)
                fileList.add(item.file)
            }
            getAppService().uploadPicBatch(imageType).enqueue(object : LoginHttpCallBack<AliyunBatchPicBean>() {
                override fun succeeded(result: BaseResult<AliyunBatchPicBean>) {
                    if (result.isSuccessed) {
                        val data = result.result
                        if (data != null) {
                            uploadAliFileBatch(data.list, fileList, uploadList)
                        } else {
                            view?.dismissLoading()
                        }
                    } else {
                        view?.showToast(result.message)
                        view?.dismissLoading()
                    }
                }

                override fun failed(errorcode: String?) {
                    view?.dismissLoading()
                }
            })
        } else {
            view?.showToast("文件未知错误")
            view?.dismissLoading()
        }
    }

    /**
     * Uploads each image to the host given in its matching signed entry, then builds imgList.
     * aliResult[i] is used for list[i], and the completion step reads list[i] for every entry of
     * aliResult, so the two lists must be the same size.
     */
    private fun uploadAliBatch(aliResult: List<AliyunPicBean>, list: ArrayList<UploadPicParam>) {
        if ((null != list && list.size > 0) || null != aliResult) {
            val observableList = ArrayList<Observable<Int>>()
            for (item in 0 until list.size) {
                // Nothing is sent when the Observable is created; the request is built and
                // enqueued only when concat subscribes to it.
                val observable = Observable.create(ObservableOnSubscribe<Int> { emitter ->
                    var param = list[item]
                    val result = aliResult[item]
                    // The form carries the entry's access id, object key, expiry, signature and
                    // policy, then the file part typed with the item's own MIME type.
                    val requestBody = MultipartBody.Builder().setType(MultipartBody.FORM)
                            .addFormDataPart("OSSAccessKeyId", result?.accessid)
                            .addFormDataPart("key", result?.dir)
                            .addFormDataPart("expire", result?.expire.toString())
                            .addFormDataPart("Signature", result?.signature)
                            .addFormDataPart("policy", result?.policy)
                            .addFormDataPart("success_action_status", "200")
                            .addFormDataPart("file", param.file.name, RequestBody.create(MediaType.parse(param.type), param.file))
                            .build()
                    // Logs full request and response bodies through LogUtils for each upload.
                    val log = HttpLoggingInterceptor(HttpLoggingInterceptor.Logger { message -> LogUtils.e("OkHttp", message) }).setLevel(HttpLoggingInterceptor.Level.BODY)

                    LogUtils.e("上传图片地址 = ${result?.host}")
                    val request = Request.Builder().header("Content-Type", "multipart/form-data;boundary=" + "9431149156168")
                            .url(result?.host)
                            .post(requestBody).build()

                    // A new client with 10-second connect and read timeouts is built for every
                    // upload.
                    val okHttp = OkHttpClient.Builder()
                    okHttp.connectTimeout(10000, TimeUnit.MILLISECONDS)
                            .readTimeout(10000, TimeUnit.MILLISECONDS)
                            .addInterceptor(log)
                    val myCall = okHttp.build().newCall(request)
                    // Inside this lambda, `this` is the presenter. The callback object also
                    // receives the entry and the emitter, and concat starts the next upload only
                    // after this emitter completes.
                    myCall.enqueue(PublishTradePresenterUploadAliBatchObservableClosure1x1(this, result, emitter))
                })
                observableList.add(observable)
            }
            // concat subscribes to the uploads one at a time in list order and stops at the first
            // error, so later images are not sent. No scheduler is set, so the observer runs on
            // whichever thread signals the emitter, which is why UI work is posted through
            // runOnUiThread.
            Observable.concat(observableList)
                    .subscribe(object : Observer<Int> {
                        override fun onComplete() {
                            LogUtils.e("ObservablePublish = onComplete ")
                            (0 until aliResult.size).forEach {
                                // Example: URLs a and b with heights 100 and 300 and widths 200
                                // and 400 give a?height=100&width=200,b?height=300&width=400.
                                if (imgList == "") {
                                    imgList = aliResult[it].img_url + "?height=" + list[it].height + "&width=" + list[it].width
                                } else {
                                    imgList = imgList + "," + aliResult[it].img_url + "?height=" + list[it].height + "&width=" + list[it].width
                                }
                            }
                            // If files are still to be sent, the file phase starts and its
                            // completion step delivers the result. Otherwise the image URLs alone
                            // go to aliSuccess with no file list.
                            if (null != fileList && fileList!!.size > 0) {
                                getFileUrl1(fileList!!)
                            } else {
                                (view as PublishTradActivity).runOnUiThread { imgList?.let { view?.aliSuccess(it, null) } }
                            }
                        }

                        override fun onSubscribe(d: Disposable) {
                            LogUtils.e("ObservablePublish = onSubscribe ")
                        }

                        override fun onNext(t: Int) {
                            LogUtils.e("ObservablePublish = onNext $t")
                        }

                        // Dismisses loading and toasts a request to publish again; imgList is left
                        // unchanged and the file phase does not start.
                        override fun onError(e: Throwable) {
                            LogUtils.e("ObservablePublish = onError ")
                            view?.dismissLoading()
                            (view as PublishTradActivity).runOnUiThread { view?.showToast("图片上传失败，请重新发布") }
                        }
                    })
        }
    }

    /**
     * The same sequential upload as uploadAliBatch, for attached files. On completion, each entry
     * becomes a FileParams pairing fileList[i].name with aliResult[i].img_url, so fileList and
     * list must be in the same order and match aliResult in length.
     */
    private fun uploadAliFileBatch(aliResult: List<AliyunPicBean>, fileList: ArrayList<File>, list: ArrayList<UploadPicParam>) {
        if ((null != list && list.size > 0) || null != aliResult) {
            val observableList = ArrayList<Observable<Int>>()
            for (item in 0 until list.size) {
                val observable = Observable.create(ObservableOnSubscribe<Int> { emitter ->
                    var param = list[item]
                    val result = aliResult[item]
                    val requestBody = MultipartBody.Builder().setType(MultipartBody.FORM)
                            .addFormDataPart("OSSAccessKeyId", result?.accessid)
                            .addFormDataPart("key", result?.dir)
                            .addFormDataPart("expire", result?.expire.toString())
                            .addFormDataPart("Signature", result?.signature)
                            .addFormDataPart("policy", result?.policy)
                            .addFormDataPart("success_action_status", "200")
                            .addFormDataPart("file", param.file.name, RequestBody.create(MediaType.parse(param.type), param.file))
                            .build()
                    val log = HttpLoggingInterceptor(HttpLoggingInterceptor.Logger { message -> LogUtils.e("OkHttp", message) }).setLevel(HttpLoggingInterceptor.Level.BODY)

                    LogUtils.e("上传文件地址 = ${result?.host}")
                    val request = Request.Builder().header("Content-Type", "multipart/form-data;boundary=" + "9431149156168")
                            .url(result?.host)
                            .post(requestBody).build()

                    val okHttp = OkHttpClient.Builder()
                    okHttp.connectTimeout(10000, TimeUnit.MILLISECONDS)
                            .readTimeout(10000, TimeUnit.MILLISECONDS)
                            .addInterceptor(log)
                    val myCall = okHttp.build().newCall(request)
                    myCall.enqueue(PublishTradePresenterUploadAliFileBatchObservableClosure1x1(this, result, emitter))
                })
                observableList.add(observable)
            }
            Observable.concat(observableList)
                    .subscribe(object : Observer<Int> {
                        override fun onComplete() {
                            LogUtils.e("ObservablePublish = onComplete ")

                            (0 until aliResult.size).forEach {
                                // Entries are appended to the shared fileListParam. The imgList
                                // sent along with them is the image phase's result, or an empty
                                // string when the upload had no images.
                                var params = FileParams()
                                params.file_name = fileList[it].name
                                params.file_url = aliResult[it].img_url
                                fileListParam.add(params)
                            }
                            (view as PublishTradActivity).runOnUiThread { fileListParam?.let { (view as PublishTradActivity)?.aliSuccess(imgList, it) } }
                        }

                        override fun onSubscribe(d: Disposable) {
                            LogUtils.e("ObservablePublish = onSubscribe ")
                        }

                        override fun onNext(t: Int) {
                            LogUtils.e("ObservablePublish = onNext $t")
                        }

                        // A failed file stops the remaining files. Entries are added to
                        // fileListParam only on completion, so none from this batch are recorded.
                        override fun onError(e: Throwable) {
                            LogUtils.e("ObservablePublish = onError ")
                            view?.dismissLoading()
                            (view as PublishTradActivity).runOnUiThread { view?.showToast("文件上传失败，请重新发布") }
                        }
                    })
        }
    }

    /**
     * Builds a JSON body with url, action POST and, when given, error_msg; a null ErrorMsg leaves
     * that key out of the map. The response goes to a separate callback object.
     */
    internal fun uploadLog(ErrorMsg: String?, url: String?) {
        val map = HashMap<String, String?>()
        if (null != ErrorMsg) {
            map["error_msg"] = ErrorMsg
        }
        map["url"] = url
        map["action"] = "POST"
        val param = Gson().toJson(map)
        val body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), param)
        getAppService().uploadLog(body).enqueue(PublishTradePresenterUploadLogClosure2())
    }

    /**
     * Uploads a single file and tracks progress with shared counters instead of an Observable.
     * Each successful response increments fileCount and, when img_url is present, appends a
     * FileParams. aliSuccess is posted once fileCount equals fileSize, so fileSize must hold the
     * batch size and fileCount must start at zero.
     */
    private fun uploadAliFile(result: AliyunPicBean?, file: File, type: String?) {   //单张上传

        val requestBody = MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("OSSAccessKeyId", result?.accessid)
                .addFormDataPart("key", result?.dir)
                .addFormDataPart("expire", result?.expire.toString())
                .addFormDataPart("Signature", result?.signature)
                .addFormDataPart("policy", result?.policy)
                .addFormDataPart("success_action_status", "200")
                .addFormDataPart("file", file.name, RequestBody.create(MediaType.parse(type), file))
                .build()
        val log = HttpLoggingInterceptor(HttpLoggingInterceptor.Logger { message -> LogUtils.e("OkHttp", message) }).setLevel(HttpLoggingInterceptor.Level.BODY)
        val request = Request.Builder().header("Content-Type", "multipart/form-data;boundary=" + "9431149156168")
                .url(result?.host)
                .post(requestBody).build()
        val okHttp = OkHttpClient.Builder()
        okHttp.connectTimeout(10000, TimeUnit.MILLISECONDS)
                .readTimeout(10000, TimeUnit.MILLISECONDS)
                .addInterceptor(log)
        val myCall = okHttp.build().newCall(request)
        myCall.enqueue(object : Callback {
            // A network failure dismisses loading and shows the re-publish toast; the counters
            // stay as they are.
            override fun onFailure(call: Call?, e: IOException) {
                view?.dismissLoading()
                (view as PublishTradActivity).runOnUiThread {
                    LogUtils.e("onFailure: " + e.message)
                    view?.showToast("文件上传失败，请重新发布")
                }
            }

            override fun onResponse(call: Call?, response: Response) {
                // A response outside the 2xx range is handled like a failure.
                if (response.isSuccessful) {
                    fileCount++
                    if (null != result) {
                        if (null != result.img_url) {

                            var params = FileParams()
                            params.file_name = file.name
                            params.file_url = result.img_url
                            fileListParam.add(params)

                        }
                    }
                    // Example: with fileSize 3, only the third successful response posts
                    // aliSuccess. A response missing img_url still counts, so fewer than three
                    // entries may be sent.
                    if (fileCount == fileSize) {

                        (view as PublishTradActivity).runOnUiThread {
                            fileListParam?.let { (view as PublishTradActivity)?.aliSuccess(imgList, it) }
                        }
                    }
                } else {

                    view?.dismissLoading()
                    (view as PublishTradActivity).runOnUiThread {
                        view?.showToast("文件上传失败，请重新发布")
                    }

                }

            }
        })


    }

    /**
     * Entry point for uploading: stores both lists, clears results from a previous run and shows
     * loading. Images are uploaded first when present, and files alone when there are no images.
     * When both lists are empty, no request is made.
     */
    fun uploadPicAndFile(imageList: ArrayList<UploadPicParam>, fileList: ArrayList<UploadPicParam>) {
        this.imageList = imageList
        this.fileList = fileList
        // Reset here because both completion steps append to these fields.
        imgList = ""
        fileListParam = ArrayList()
        view?.showLoading()
        if (imageList.size > 0) {
            getPicUrl(imageList)
        } else {
            if (imageList.size == 0 && fileList.size > 0) {
                getFileUrl1(fileList)
            }
        }
    }

}
