package com.zalratix.nest.event

/**
 * H5清空全部未读消息数
 */
class HistoryReadEvent
