/*
 * One entry with a numeric id and its text content, both read-only.
 */
package com.zalratix.nest.home.bean

class SearchGuessBean(val id: Long, val content: String)
