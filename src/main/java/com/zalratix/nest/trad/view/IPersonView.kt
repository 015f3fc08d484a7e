/*
 * Declares the callbacks a person screen implements for trade detail, friend applications, friend
 * recommendations, add-friend and apply handling, sharing and refresh completion. Both
 * friend-application and recommendation results have a separate empty callback alongside the
 * callback that takes the result.
 */
package com.zalratix.nest.trad.view

import com.zalratix.nest.home.bean.ShareResult
import com.zalratix.nest.trad.bean.FriendShareResult
import com.zalratix.nest.trad.bean.FriendsBean
import com.zalratix.nest.trad.bean.FriendsRequestResult
import com.zalratix.nest.trad.bean.FriendsResult
import com.zalratix.nest.trad.bean.TradeDetailResult

interface IPersonView {
    fun showLoading()
    fun dismissLoading()
    fun showToast(msg:String)
    fun showEmptyView()
    fun rendView(list:TradeDetailResult)
    fun addFriendSuccess(item: FriendsBean,position: Int)
    fun handApplySuccess()
    fun dealFriendApply(result: FriendsRequestResult)
    fun dealFriendApplyEmpty()
    fun dealFriendRecommend(result: FriendsResult)
    fun dealFriendRecommendEmpty()
    fun refreshFinish()
    fun showBottomDialog(group_id:Int)
    fun setWechatResult(result: ShareResult)
    fun setShareContent(result: FriendShareResult)
}
