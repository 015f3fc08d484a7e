/*
 * Plain class with no equals override, so instances compare by identity.
 */
package com.zalratix.nest.event

class TradeStatusEvent(var msgId: Long, var status: Int, var topicName: String)
