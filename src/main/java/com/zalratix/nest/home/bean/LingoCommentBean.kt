/*
 * Parcelable comment record whose child list holds nested replies of the same type, so a thread
 * can travel between Android components.
 */
package com.zalratix.nest.home.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code from these constructor properties, so any field added here
 * travels automatically.
 */
@Parcelize
data class LingoCommentBean(
    val avatar : String?,

    var comment_num : Int,
    val company : String?,

    val content : String?,

    var create_at : String?,

    val id : Long,

    val img_url : String?,

    val lingo_id: Int?,

    val nickname : String?,
    val p_id: Long,
    val p_nickname : String?,

    val p_user_id: Long,
    val title: String?,

    val top_id: Long,

    val user_id : Long,

    //投票数
    var vote_num : Int,

    var is_vote : Boolean,

    var user_name : String?,
    var user_company : String? ,

    var p_user_name : String?,

    val child: ArrayList<LingoCommentBean>?,

    val is_owner: Boolean,
    //认证类型
    val verify_type : Int
):Parcelable
