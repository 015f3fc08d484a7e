package com.zalratix.nest.trad.bean

//邀请好友的短信/链接内容
data class FriendShareResult(
    val content: String
)
