/*
 * Holds one page of search results across many result kinds, with a page size, an overall total
 * and one list per kind.
 */
package com.zalratix.nest.home.bean

import com.zalratix.nest.home.BidBean
import com.zalratix.nest.lib.bean.ProposalBean
import com.zalratix.nest.lib.bean.QABean
import com.zalratix.nest.lib.bean.TechnologBean

/**
 * Both bidding and project hold BidBean lists, and only proposal and technology may be null, so
 * callers must check those two.
 */
data class SearchDetailResult(
        var page_size: Int,
        var user: java.util.ArrayList<UserBean>,
        var company: ArrayList<EnterpriseBean>,
        var patent: ArrayList<PatentBean>,
        var proposal: java.util.ArrayList<ProposalBean>?,
        var deal: java.util.ArrayList<DealBean>,
        var moment: java.util.ArrayList<MomentBean>,
        var article: ArrayList<ArticleBean>,
        var bidding: ArrayList<BidBean>,
        var total: Int,
        var project: java.util.ArrayList<BidBean>,
        var question: java.util.ArrayList<QABean>,
        var technology: ArrayList<TechnologBean>?
)
