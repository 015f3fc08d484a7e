/*
 * Groups an article list and a deal list into one recommendation result.
 */
package com.zalratix.nest.home.bean

data class DailyRecommendResult(
    val article: ArrayList<ArticleBean>,
    val deal: ArrayList<DealBean>
)
