/*
 * RxJava source that compresses one image, the entry at index in imagesExtra, through ImageUtil
 * and emits the saved path once.
 */
package com.zalratix.nest.trad

import com.sylabex.base.utils.ImageUtil
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class PublishTradActivityActivityLauncherClosure1x1(private val imagesExtra: ArrayList<String>, private val index: Int, private val activity: PublishTradActivity) : ObservableOnSubscribe<String> {
    override fun subscribe(e: ObservableEmitter<String>) {
        // The index must lie inside imagesExtra, or this throws when subscribed.
        val item = imagesExtra[index]
        val path = ImageUtil.compressAndSaveItem(activity, item)
        e?.onNext(path)
    }
}
