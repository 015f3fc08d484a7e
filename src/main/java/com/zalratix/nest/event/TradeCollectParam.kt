/*
 * Data class holding an id and a favorite flag, compared by both.
 */
package com.zalratix.nest.event

data class TradeCollectParam(
    var id: Long,
    var isFavorite: Boolean,
)
