/*
 * Event object that is constructed from a single event string.
 */
package com.zalratix.nest.home.bean

class LingoEvent(event: String)
