/*
 * Wraps a list of ConditionBeanNetType entries as one result object.
 */
package com.zalratix.nest.lib.bean

class ConditionNetTypeResult(var list:ArrayList<ConditionBeanNetType>){
}
