package com.zalratix.nest.event

/**
 * 发现页切换到第 position 个tab
 */
class CommunityPositonEvent(var position: Int)
