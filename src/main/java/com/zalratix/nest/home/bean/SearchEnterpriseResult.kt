/*
 * Pairs a page size with a non-null list of company items.
 */
package com.zalratix.nest.home.bean

data class SearchEnterpriseResult(
        var page_size: Int,
        var company: java.util.ArrayList<DailyCompanyBean>
)
