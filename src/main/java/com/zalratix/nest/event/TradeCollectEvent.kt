/*
 * Pairs an action string with an optional TradeCollectParam, which may be null.
 */
package com.zalratix.nest.event

data class TradeCollectEvent(
    var action: String,
    var params: TradeCollectParam?,
)
