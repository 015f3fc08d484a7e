/*
 * Data record for a feed post, holding author, counts, media, topics and forward fields. Its two
 * helpers format the comment and vote counts for display.
 */
package com.zalratix.nest.home.bean

import com.zalratix.nest.utils.AppUiUtils

import java.util.ArrayList

data class MomentNewBean(
    var comment_num: Int,
    var content: String,
    val created_at: String,
    var id: Long,
    var img_url: String,
    val link_img_url: String,
    val link_title: String,
    val link_url: String,
    var vote_num: Int,
    var user_title: String?,
    var user_company: String?,
    var is_vote: Boolean,
    var circle_name: String?,
    var user_name: String,
    var verify_type: Int,
    var is_owner: Boolean,
    var video: VideoBean?,
    var user: UserNewBean,
    val topics: ArrayList<NewTopicBean>?,
    var forward: ForwardBean?

) {

    /**
     * Counts below 10000 return their plain digits (9999 gives "9999"). Larger counts go to
     * AppUiUtils.getNumByW.
     */
    fun getCommentNumString(): CharSequence {
        val str = comment_num.toString()
        return if (comment_num >= 10000) {
            AppUiUtils.getNumByW(comment_num)
        } else {
            str
        }
    }

    /**
     * Unlike comments, every vote count goes to getNumByW, with no threshold.
     */
    fun getVoteNumString(): CharSequence {
        return AppUiUtils.getNumByW(vote_num)
    }
}
