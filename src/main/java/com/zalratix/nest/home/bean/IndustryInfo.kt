/*
 * Industry entry pairing a Long id with its text content.
 */
package com.zalratix.nest.home.bean

data class IndustryInfo(var id: Long, var content : String)
