package com.zalratix.nest.home.bean

//是否投票
data class VoteBean (
    val is_vote: Boolean
)
