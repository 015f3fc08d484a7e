/*
 * Article search page carrying two separate ArticleBean lists, article and list, with page_size.
 */
package com.zalratix.nest.home.bean

import java.util.ArrayList

data class SearchArticleResult(
    var page_size: Int,
    var article: ArrayList<ArticleBean>,
    var list: ArrayList<ArticleBean>
)
