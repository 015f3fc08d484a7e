/*
 * Observer for one compressed photo. It adds the path to the activity's lists with the image's
 * width and height, then ends loading and redraws the image list straight away, since no batch
 * count is involved.
 */
package com.zalratix.nest.trad

import android.graphics.BitmapFactory
import com.zalratix.nest.home.bean.ImageBean
import com.sylabex.base.utils.LogUtils
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * @Description 图片压缩返回
 */
class PublishTradActivityActivityLauncherClosure1x4(private val activity: PublishTradActivity) : Observer<String> {
    override fun onSubscribe(d: Disposable) {
        LogUtils.e("onSubscribe")
    }

    override fun onNext(path: String) {
        LogUtils.e("onNext")
        if (path != null) {
            activity.mImages.add(path)
        }
        val options = BitmapFactory.Options()
        // Decodes bounds only, so just outWidth and outHeight are filled.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)
        LogUtils.e("选择图片宽高 =" + options.outWidth + " == " + options.outHeight + " ")
        val bean = ImageBean(path, options.outWidth, options.outHeight)
        activity.imageList.add(bean)
        activity.dismissLoading()
        activity.refreshImageAdapter()

    }

    override fun onError(e: Throwable) {
        LogUtils.e("onError")
        activity.dismissLoading()
    }

    /**
     * Loading was already ended in onNext, so completion only logs.
     */
    override fun onComplete() {
        LogUtils.e("onComplete")
    }


}
