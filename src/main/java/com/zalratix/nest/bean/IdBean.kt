/*
 * Wraps a single Long id as an immutable data class.
 */
package com.zalratix.nest.bean

data class IdBean(val id: Long)
