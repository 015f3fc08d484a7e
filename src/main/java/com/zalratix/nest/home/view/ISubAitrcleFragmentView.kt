/*
 * Contract for an article list screen fed SearchArticleResult pages. Vote and share outcomes come
 * back with the ArticleBean involved, and vote and uninterest outcomes carry a list position,
 * while refreshFinish and dealRefreshFail end a refresh.
 */
package com.zalratix.nest.home.view

import com.zalratix.nest.home.bean.ArticleBean
import com.zalratix.nest.home.bean.SearchArticleResult
import com.zalratix.nest.home.bean.ShareResult
import com.zalratix.nest.home.bean.VoteBean

interface ISubAitrcleFragmentView {

    fun showLoading()
    fun dismissLoading()
    fun loadFail()
    fun showToast(toast: String)
    fun showEmptyView()
    fun rendView(list: SearchArticleResult)
    fun addList(list: SearchArticleResult)
    fun dealRefreshFail(mode: String)
    fun voteSuccess(result: VoteBean, item: ArticleBean, position: Int)
    fun uninterestSuccess(position: Int)
    fun shareSuccess(item: ArticleBean, result: ShareResult)
    fun refreshFinish();

}
