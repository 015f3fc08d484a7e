package com.zalratix.nest.event

/**
 * 首页推荐的新消息条数
 */
class HomeRecommenNumEvent(var num: Int)
