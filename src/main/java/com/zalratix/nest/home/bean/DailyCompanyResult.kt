/*
 * Holds a list of company beans as one deserialized result object.
 */
package com.zalratix.nest.home.bean

data class DailyCompanyResult(
    val list: ArrayList<DailyCompanyBean>
)
