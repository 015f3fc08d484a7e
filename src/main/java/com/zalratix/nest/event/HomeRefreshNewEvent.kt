package com.zalratix.nest.event

/**
 * 刷新首页的某个列表, type: 0 日推, 1 推荐, 3 关注
 */
class HomeRefreshNewEvent(var type: Int)
