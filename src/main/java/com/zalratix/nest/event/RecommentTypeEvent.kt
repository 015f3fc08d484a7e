package com.zalratix.nest.event

/**
 * 推荐列表切换 "推荐" / "综合"
 */
class RecommentTypeEvent(var type: String)
