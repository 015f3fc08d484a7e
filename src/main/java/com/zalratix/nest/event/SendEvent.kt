/*
 * Data class pairing a func string with params; equality compares both.
 */
package com.zalratix.nest.event

data class SendEvent(
    var func: String,
    var params: String,
)
