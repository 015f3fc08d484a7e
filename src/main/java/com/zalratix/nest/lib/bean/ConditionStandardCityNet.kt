/*
 * Mutable id and name pair for one city filter option.
 */
package com.zalratix.nest.lib.bean

class ConditionStandardCityNet(var id: Long, var name: String){
}
