/*
 * Wraps a list of ConditionBeanNet entries as one result object.
 */
package com.zalratix.nest.lib.bean

class ConditionNetResult(var list :ArrayList<ConditionBeanNet>){

}
