/*
 * Bare filter condition holding a numeric id and a type string.
 */
package com.zalratix.nest.lib.bean

class ConditionBeanNet(var id: Long, var type: String){
}
