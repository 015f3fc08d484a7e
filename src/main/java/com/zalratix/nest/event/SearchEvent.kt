/*
 * Pairs an Int type with a key string that may be null.
 */
package com.zalratix.nest.event

class SearchEvent(var type: Int, var key: String?)
