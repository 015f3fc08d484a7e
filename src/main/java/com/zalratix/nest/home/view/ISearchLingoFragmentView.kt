/*
 * Declares 13 callbacks with no default bodies. addList and rendView require a non-null
 * SearchLingoResult, and shareSuccess and voteSuccess carry the LingoBean item.
 */
package com.zalratix.nest.home.view

import com.zalratix.nest.home.bean.LingoBean
import com.zalratix.nest.home.bean.SearchLingoResult
import com.zalratix.nest.home.bean.ShareResult
import com.zalratix.nest.home.bean.VideoAuthBean

interface ISearchLingoFragmentView {
    fun showLoading()
    fun dismissLoading()
    fun showToast(message: String)
    fun addList(list : SearchLingoResult)
    fun rendView(list : SearchLingoResult)
    fun loadFail()
    fun refreshFinish()
    fun showEmptyView()
    fun shareSuccess(item : LingoBean,result : ShareResult)
    /**
     * result and videoId may be null but title may not, and mIsHorizontalScreen is a plain
     * Boolean.
     */
    fun videoAuthSuccess(result: VideoAuthBean?,videoId : String?,title: String,mIsHorizontalScreen : Boolean)
    fun voteSuccess(item: LingoBean,position : Int)
    fun uninterestSuccess(position : Int)
    fun dealRefreshFail(mode : String)
}
