/*
 * Data class of id, vote flag, counts and delete flag; equality uses all five.
 */
package com.zalratix.nest.event

data class UpdateWebParams(
    var id: Long,
    var isVote: Boolean,
    var commentNum: Int,
    var voteNum: Int,
    var isDelete: Boolean
)
