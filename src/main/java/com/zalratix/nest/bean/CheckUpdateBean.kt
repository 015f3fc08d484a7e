/*
 * Describes an available update: its version, notes, download link and status.
 */
package com.zalratix.nest.bean

data class CheckUpdateBean(
    var download_link: String,
    val version: String,
    val content: String,
    val id: Long,
    val type: Int,
    var status: Int,
    val created_at: String,
    val update_at: String,
)
