/*
 * After an upload response, sends the result's image URL and the parent comment to the presenter's
 * view, and does nothing when the result or URL is null.
 */
package com.zalratix.nest.home.presenter

import com.zalratix.nest.home.view.ILoginDetailView

/**
 * 图片上传成功后通知界面
 * */
internal class LingoDetailPresenterUploadAliOnResponseClosure1x1(private val callback: LingoDetailPresenterUploadAliClosure) :Runnable{
    override fun run() {
        val bean = callback.result
        bean?.img_url?.let {
            val view: ILoginDetailView? = callback.presenter.view
            view?.aliSuccess(it,callback.parent)
        }
    }
}
