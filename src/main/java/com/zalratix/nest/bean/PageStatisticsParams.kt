/*
 * Holds two strings, state and name, with value-based equality from the data class.
 */
package com.zalratix.nest.bean

data class PageStatisticsParams(val state: String, val name: String)
