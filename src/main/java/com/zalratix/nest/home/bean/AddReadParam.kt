/*
 * Mutable holder for a single isAddRead flag; it has no behaviour of its own.
 */
package com.zalratix.nest.home.bean

class AddReadParam(var isAddRead: Boolean) {
}
