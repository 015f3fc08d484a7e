/*
 * Weekly report entry; only has_report can be reassigned, the rest are fixed.
 */
package com.zalratix.nest.home.bean

class ReportWeekBean(
    var has_report: Boolean,
    val id: Long,
    val start_time: String,
    val end_time: String,
    val title: String,
    val created_at: String
)
