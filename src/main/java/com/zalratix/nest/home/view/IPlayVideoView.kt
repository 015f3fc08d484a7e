/*
 * Declares four callbacks. videoAuthSuccess takes a nullable VideoAuthBean and a nullable videoId
 * but a non-null title.
 */
package com.zalratix.nest.home.view

import com.zalratix.nest.home.bean.VideoAuthBean

interface IPlayVideoView {
    fun showLoading()
    fun dismissLoading()
    fun showToast(s: String)
    fun videoAuthSuccess(result: VideoAuthBean?,videoId : String?,title: String)
}
