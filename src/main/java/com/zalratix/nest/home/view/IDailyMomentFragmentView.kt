/*
 * Declares four callbacks. voteSuccess passes a non-null VoteBean and ArticleBean together with an
 * unbounded Int position.
 */
package com.zalratix.nest.home.view

import com.zalratix.nest.home.bean.ArticleBean
import com.zalratix.nest.home.bean.VoteBean

interface IDailyMomentFragmentView {
    fun showLoading()
    fun dismissLoading()
    fun showToast(message: String)
    fun voteSuccess(bean: VoteBean, item: ArticleBean, position: Int)
}
