/*
 * Parcelable answer record with the answer's id, title and content and its author's profile
 * fields; @Parcelize generates the parceling code.
 */
package com.zalratix.nest.lib.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AnserResult(
    val id: Long,
    val title: String,
    val user_id: String,
    val content: String,
    val user_avatar: String,
    val user_namey: String,
    val user_company: String,
    val user_title: String,
    val verify_type: Int
): Parcelable
