package com.zalratix.nest.event

/**
 * 刷新话题下的最热/最新列表, type: Const.HOT / Const.NEW
 */
class TopciEvent(var type: String)
