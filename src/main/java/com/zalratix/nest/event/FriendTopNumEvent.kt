/*
 * Carries one mutable integer count, num, as its only payload.
 */
package com.zalratix.nest.event

class FriendTopNumEvent(var num: Int)
