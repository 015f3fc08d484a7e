/*
 * Contract for a topic feed screen fed TopicMomentResult pages: renderView for the first page and
 * addList for more. The topic itself arrives separately through renderTopic or renderTopicFailed.
 * Vote and uninterest outcomes carry a list position, and videoAuthSuccess passes a possibly null
 * VideoAuthBean and video id along with the title and screen orientation.
 */
package com.zalratix.nest.home.view

import com.zalratix.nest.home.bean.RecommendBean
import com.zalratix.nest.home.bean.TopicMomentResult
import com.zalratix.nest.home.bean.TopicResult
import com.zalratix.nest.home.bean.VideoAuthBean
import com.zalratix.nest.home.bean.VoteBean

interface ITopicMomentView {
    fun showLoading()
    fun dismissLoading()
    fun showToast(text: String)
    fun showEmptyView()
    fun loadFail()
    fun renderView(result: TopicMomentResult)
    fun addList(result: TopicMomentResult)
    fun dealRefreshFail(mode: String)
    fun refreshFinish();
    fun uninterestSuccess(position: Int)
    fun setHomeRecommendNum(homeRecommendNum: Int)
    fun voteSuccess(result: VoteBean, item: RecommendBean, position: Int)
    fun addFriendSuccess()
    fun videoAuthSuccess(result: VideoAuthBean?, videoId: String?, title: String, isHorizontalScreen: Boolean)
    fun showBottomDialog(type:Int)
    fun renderTopicFailed()
    fun renderTopic(topicResult: TopicResult)
}
