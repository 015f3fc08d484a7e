/*
 * Mutable id and name pair for one network type filter option.
 */
package com.zalratix.nest.lib.bean

class ConditionBeanNetType(var id: Long, var name: String){
}
