/*
 * Wraps a single mutable Int count, num, with no other state.
 */
package com.zalratix.nest.event

class MessageTopNumEvent(var num: Int)
