/*
 * Named group holding a list of ConditionBean options under one title.
 */
package com.zalratix.nest.lib.bean

class DoubleConditionBean(var name:String, var list:ArrayList<ConditionBean>) {
}
