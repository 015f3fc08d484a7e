/*
 * Carries one mutable Boolean flag, isPrivacy, and nothing else.
 */
package com.zalratix.nest.event

class RecommentEvent(var isPrivacy: Boolean)
