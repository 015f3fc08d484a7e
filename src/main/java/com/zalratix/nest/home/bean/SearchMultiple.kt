/*
 * Groups lingo, moment, article, deal and user lists, with no page size or total.
 */
package com.zalratix.nest.home.bean

class SearchMultiple(
        var lingo: List<LingoBean>,
        var moment: List<MomentBean>,
        var article: List<ArticleBean>,
        var deal: List<DealBean>,
        var user: List<UserBean>)
