/*
 * Callback an article adapter uses to report a vote on the item at a position.
 */
package com.zalratix.nest.base

import com.zalratix.nest.home.bean.ArticleBean

interface AricleAdapterVote {
    fun dealVote(item: ArticleBean, position: Int)

}
