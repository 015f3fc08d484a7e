/*
 * Holds one flag reporting whether an item is collected.
 */
package com.zalratix.nest.bean

data class CollectedBean(val is_collect: Boolean)
