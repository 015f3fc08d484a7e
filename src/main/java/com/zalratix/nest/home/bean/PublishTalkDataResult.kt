/*
 * Groups three integer counts of votes, comments and moments in one value.
 */
package com.zalratix.nest.home.bean

data class PublishTalkDataResult(
    var vote_count: Int,
    var comment_count: Int,
    var moment_count: Int
)
