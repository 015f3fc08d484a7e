/*
 * Data class pairing an action string with its id and follow parameters.
 */
package com.zalratix.nest.event

data class CricleCollectEvent(var action: String, var params: CricleCollectParam)
