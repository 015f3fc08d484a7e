/*
 * Holds a mutable Long id and an Int type; no behavior.
 */
package com.zalratix.nest.lib.bean

class SubCompanyParam(var id: Long, var type: Int) {
}
