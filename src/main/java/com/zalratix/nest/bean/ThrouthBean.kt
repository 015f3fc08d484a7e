/*
 * Holds one notice record with its dates, departments, tender, bidders and notice type; only
 * tag_list, tender, bidder and detail may be null.
 */
package com.zalratix.nest.bean

import com.zalratix.nest.home.bean.CompanyBidBean
import com.zalratix.nest.lib.bean.Company
import com.zalratix.nest.lib.bean.NoticeType

import java.util.ArrayList

/**
 * As a data class, equals and hashCode cover every constructor field, and copy shares the same
 * list instances.
 */
data class ThrouthBean(
    var id: Long,
    var name: String,
    var publish_date: String,
    var implementation_date: String,
    var issue_number:String,
    var type: String,
    val tag_list: ArrayList<String>?,
    val department: ArrayList<Company>,
    val released_at: String,
    val budget: String,
    val amount: String,
    var area: String,
    var tender: CompanyBidBean?,
    var bidder: ArrayList<CompanyBidBean>?,
    val detail: String?,
    var notice_type: NoticeType,
    var timeliness: String, // 时效
)
