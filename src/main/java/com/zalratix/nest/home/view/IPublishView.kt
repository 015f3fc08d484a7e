/*
 * Declares 11 callbacks with no default bodies. uploadVideo, publishSuccess, setTalkData and
 * dealLinkView accept nullable results, while aliSuccess takes a non-null String.
 */
package com.zalratix.nest.home.view

import com.zalratix.nest.home.bean.AliyunVideoBean
import com.zalratix.nest.home.bean.LingoParam
import com.zalratix.nest.home.bean.LinkBean
import com.zalratix.nest.home.bean.PublishTalkDataResult
import com.zalratix.nest.home.bean.RecommendBean

interface IPublishView {
    fun showLoading()
    fun dismissLoading()
    fun showEmptyView()
    fun showToast(message: String)
    fun uploadVideo(result: AliyunVideoBean?)
    fun aliSuccess(s: String)
    /**
     * param and result are both nullable, so implementers must handle either one being null.
     */
    fun publishSuccess(param: LingoParam?,result: RecommendBean?)
    fun publishFail()
    fun setTalkData(result: PublishTalkDataResult?)
    fun dealLinkView(result: LinkBean?)
    fun dismissProgressBar()
}
