/*
 * Holds a single flag reporting whether an item is marked read.
 */
package com.zalratix.nest.bean

class AddReadResult(val is_read: Boolean)
