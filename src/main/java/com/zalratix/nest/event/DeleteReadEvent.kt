/*
 * Plain holder pairing an integer type code with an id.
 */
package com.zalratix.nest.event

class DeleteReadEvent(var type: Int, var id: Long)
