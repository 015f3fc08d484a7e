/*
 * Plain holder pairing a type string with a list position.
 */
package com.zalratix.nest.event

class DetailEvent(var type: String, var position: Int)
