/*
 * Holds a user's public profile fields and counts; as a data class it compares and copies by
 * value.
 */
package com.zalratix.nest.webView

data class TalkDataPubAttributes(
        val phonenum: String,
        val name: String,
        val company: String,
        val type: String,
        val ispay: Int,
        val industry: String,
        val position: String,
        val momentnum:Int,
        val articlenum:Int,
        val commentnum:Int,
        val verify: String
)
