/*
 * Holds a single entry pairing a Long id with its text content.
 */
package com.zalratix.nest.home.bean

data class GuessFieldBean(var id: Long, var content: String)
