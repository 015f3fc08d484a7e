/*
 * Plain holder pairing an id with an entity type code.
 */
package com.zalratix.nest.event

class AddFeedbackEvent(var id: Long, var entityType: Int)
