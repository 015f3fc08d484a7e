/*
 * Holds one combined search response: the searched words plus one list per content kind, such as
 * users, patents, bids and questions.
 */
package com.zalratix.nest.home.bean

import com.zalratix.nest.community.bean.SpecialColumnBean
import com.zalratix.nest.home.BidBean
import com.zalratix.nest.lib.bean.ProposalBean
import com.zalratix.nest.lib.bean.QABean
import com.zalratix.nest.lib.bean.TechnologBean

/**
 * Every list is nullable, so each section needs a null check before its rows are built.
 */
class SearchMultipleResult (
        var words:String,
        var lingo:List<LingoBean>?,
        var moment:List<MomentBean>?,
        var article:List<ArticleBean>?,
        var deal:List<DealBean>?,
        var user:List<UserBean>?,
        var patent:List<PatentBean>?,
        var bidding:List<BidBean>?,
        var company:List<DailyCompanyBean>?,
        var proposal:List<ProposalBean>?,
        var question:List<QABean>?,
        var technology:List<TechnologBean>?,
        var column: List<SpecialColumnBean>?
)
