/*
 * OkHttp callback for one attachment upload in a batch, bridging it into an RxJava emitter.
 * Success increments the presenter's shared fileCount and emits the new total, then completes; a
 * network failure or non-2xx response is logged with the upload host and emitted as an error with
 * a user-facing message.
 */
package com.zalratix.nest.trad.presenter

import com.zalratix.nest.home.bean.AliyunPicBean
import io.reactivex.ObservableEmitter
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class PublishTradePresenterUploadAliFileBatchObservableClosure1x1 internal constructor(private val presenter: PublishTradePresenter, private val result: AliyunPicBean, private val emitter: ObservableEmitter<Int>) : Callback {
    override fun onFailure(call: Call?, e: IOException) {
        presenter.uploadLog(e.message, result.host)
        emitter.onError(object : Throwable("文件上传失败，请重新发布") {})

    }

    override fun onResponse(call: Call?, response: Response) {
        // Status code and message stay readable after close, since neither needs the body.
        response.close()
        if (response.isSuccessful) {
            presenter.fileCount += 1
            emitter.onNext(presenter.fileCount)
            emitter.onComplete()
        } else {
            presenter.uploadLog(response.message(), result.host)
            emitter.onError(object : Throwable("文件上传失败，请重新发布") {})
        }
    }

}
