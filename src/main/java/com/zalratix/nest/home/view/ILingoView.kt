/*
 * Extends IView through a type parameter named LingoRecommendResult, which each implementer binds
 * to a concrete type. It adds ten callbacks, and voteSuccess and shareSuccess both receive the
 * LingoRecommendBean item.
 */
package com.zalratix.nest.home.view

import com.zalratix.nest.base.IView
import com.zalratix.nest.home.bean.LingoRecommendBean
import com.zalratix.nest.home.bean.ShareResult
import com.zalratix.nest.home.bean.TopicResult
import com.zalratix.nest.home.bean.VideoAuthBean

interface ILingoView<LingoRecommendResult> : IView<LingoRecommendResult> {
    /**
     * topicResult is nullable here, whereas IHomeView.renderTopic requires a non-null TopicResult.
     */
    fun renderTopic(topicResult: TopicResult?)
    fun renderTopicFailed()
    fun videoAuthSuccess(result: VideoAuthBean?,videoId : String?,title: String,mIsHorizontalScreen : Boolean)
    fun voteSuccess(item: LingoRecommendBean,position : Int)
    fun uninterestSuccess(position: Int)
    fun addFriendSuccess()
    fun setHomeRecommendNum(i: Int)
    fun showBottomDialog(type : Int)
    fun shareSuccess(item : LingoRecommendBean,result : ShareResult)
    fun dealRefreshFail(mode : String)
}
