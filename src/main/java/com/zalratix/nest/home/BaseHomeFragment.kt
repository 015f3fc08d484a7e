package com.zalratix.nest.home

import com.chad.library.adapter.base.BaseViewHolder
import com.zalratix.nest.base.BaseShareFragment
import com.zalratix.nest.home.adapter.RecommendPersonNewAdapter
import com.zalratix.nest.home.bean.NewTopicBean
import com.zalratix.nest.home.bean.RecommdPersen
import com.zalratix.nest.home.bean.RecommendBean

abstract class BaseHomeFragment : BaseShareFragment() {
    /**
     * 展示
     */
    abstract fun gotoWebView(id: Long, type: Int)

    /**
     * 投票操作
     */
    abstract fun dealVote(item: RecommendBean, position: Int, helper: BaseViewHolder)

    /**
     * 关注
     */
    abstract fun addFriend(adapter: RecommendPersonNewAdapter, position: Int, id: Long, childPosition: Int)

    abstract fun sendMessage(
        recommendPersonNewAdapter: RecommendPersonNewAdapter,
        mPosition: Int,
        item: RecommdPersen,
        position: Int
    )

    abstract fun gotoWebView(id: String?, type: String?)

    abstract fun getRoute(): String
    abstract fun gotoCricleActivity(circleId: Long)
    abstract fun onClickTopic(it: String?, list: ArrayList<NewTopicBean>?)

    abstract fun gotoWebViewCenter(userId: String?)
}
