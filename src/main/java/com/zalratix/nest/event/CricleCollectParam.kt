/*
 * Data class pairing an id with a follow flag, compared by value.
 */
package com.zalratix.nest.event

data class CricleCollectParam(var id: Long, var isFollow: Boolean)
