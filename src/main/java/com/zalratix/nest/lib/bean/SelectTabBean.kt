/*
 * Pairs a Long id with text content; it has no logic.
 */
package com.zalratix.nest.lib.bean

class SelectTabBean(var id: Long, var content: String) {
}
