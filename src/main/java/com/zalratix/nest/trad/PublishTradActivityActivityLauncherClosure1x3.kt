/*
 * RxJava source that compresses the single photo at photoPath through ImageUtil and emits the
 * saved path once.
 */
package com.zalratix.nest.trad

import com.sylabex.base.utils.ImageUtil
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class PublishTradActivityActivityLauncherClosure1x3(
    private val photoPath: String?,
    private val activity: PublishTradActivity
) : ObservableOnSubscribe<String> {
    override fun subscribe(e: ObservableEmitter<String>) {
        val path = ImageUtil.compressAndSaveItem(activity, photoPath)
        e?.onNext(path)
    }
}
