/*
 * Extends IView and adds 11 callbacks. RecommendResult here is a type parameter that is passed
 * through to IView, so each implementer chooses its concrete type.
 */
package com.zalratix.nest.home.view

import com.zalratix.nest.base.IView
import com.zalratix.nest.home.bean.HomeChoiceBean
import com.zalratix.nest.home.bean.RecommendBean
import com.zalratix.nest.home.bean.TopicResult
import com.zalratix.nest.home.bean.VideoAuthBean
import com.zalratix.nest.home.bean.VoteBean

interface  IHomeView<RecommendResult> : IView<RecommendResult> {
    fun renderTopic(topicResult: TopicResult)
    fun renderTopicFailed()
    /**
     * videoId and result are nullable but title is not, and mIsHorizontalScreen arrives as a plain
     * Boolean.
     */
    fun videoAuthSuccess(result: VideoAuthBean?,videoId : String?,title: String,mIsHorizontalScreen : Boolean)
    /**
     * position is an Int with no bound, so implementers that use it as a list index must check it.
     */
    fun voteSuccess(bean: VoteBean,item: RecommendBean,position : Int)
    fun uninterestSuccess(position: Int)
    fun addFriendSuccess()
    fun setHomeRecommendPush(i: Int)
    fun setPushNumber(number: Int)
    fun showBottomDialog(type :Int)
    fun setHeaderData(result: HomeChoiceBean?)
    fun dealRefreshFail(mode : String)
}
