/*
 * Holds a single mutable history string and nothing else.
 */
package com.zalratix.nest.home.bean

class SearchHistoryBean(
        var history: String) {
}
