/*
 * Plain holder carrying only an entity type code, with no id.
 */
package com.zalratix.nest.event

class AddFeedbackPlaerEvent(var entityType: Int)
