/*
 * Data-class record of a published post: audit and consult status codes, attached files, author
 * details, and an image field typed as Any.
 */
package com.zalratix.nest.trad.bean

data class PublishTradResult(
    val audit_status: Int,
    val consult_status: Int,
    val content: String,
    val created_at: String,
    val files: List<FileParams>,
    val id: Long,
    val img_url: Any,
    val is_publisher: Boolean,
    val title: String,
    val user_avatar: String,
    val user_company: String,
    val user_id: Long,
    val user_name: String,
    val user_title: String
)
