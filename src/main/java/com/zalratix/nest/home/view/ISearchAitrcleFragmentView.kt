/*
 * Declares 12 callbacks with no default bodies. addList and rendView require a non-null
 * SearchArticleResult, and shareSuccess and voteSuccess carry the ArticleBean item.
 */
package com.zalratix.nest.home.view

import com.zalratix.nest.home.bean.ArticleBean
import com.zalratix.nest.home.bean.SearchArticleResult
import com.zalratix.nest.home.bean.ShareResult
import com.zalratix.nest.home.bean.VoteBean

interface ISearchAitrcleFragmentView {
    fun showLoading()
    fun dismissLoading()
    fun showToast(message: String)
    fun addList(list : SearchArticleResult)
    fun rendView(list : SearchArticleResult)
    fun loadFail()
    fun refreshFinish()
    fun showEmptyView()
    fun shareSuccess(item : ArticleBean,result : ShareResult)
    /**
     * position is an unbounded Int, so implementers must check it before using it as an index.
     */
    fun voteSuccess(bean: VoteBean,item: ArticleBean,position : Int)
    fun uninterestSuccess(position : Int)
    fun dealRefreshFail(mode : String)
}
