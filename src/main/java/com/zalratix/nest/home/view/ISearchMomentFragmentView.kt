/*
 * Declares 13 callbacks with no default bodies. addList and rendView require a non-null
 * SearchMomentResult, while shareSuccess and voteSuccess pass the MomentBean item together with a
 * non-null result.
 */
package com.zalratix.nest.home.view

import com.zalratix.nest.home.bean.MomentBean
import com.zalratix.nest.home.bean.SearchMomentResult
import com.zalratix.nest.home.bean.ShareResult
import com.zalratix.nest.home.bean.VideoAuthBean
import com.zalratix.nest.home.bean.VoteBean

interface ISearchMomentFragmentView {
    fun showLoading()
    fun dismissLoading()
    fun showToast(message: String)
    fun addList(result : SearchMomentResult)
    fun rendView(result : SearchMomentResult)
    fun loadFail()
    fun refreshFinish()
    fun showEmptyView()
    fun shareSuccess(item : MomentBean,result : ShareResult)
    /**
     * Here the VoteBean parameter is named result, and position is an unbounded Int.
     */
    fun voteSuccess(result: VoteBean,item: MomentBean,position : Int)
    fun videoAuthSuccess(result: VideoAuthBean?,videoId : String?,title: String,mIsHorizontalScreen : Boolean)
    fun uninterestSuccess(position : Int)
    fun dealRefreshFail(mode : String)
}
