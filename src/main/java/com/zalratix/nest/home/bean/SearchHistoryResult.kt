/*
 * Wraps a mutable list of SearchHistoryBean entries in a data class.
 */
package com.zalratix.nest.home.bean

data class SearchHistoryResult(
        var list: ArrayList<SearchHistoryBean>) {
}
