/*
 * Wraps a list of ConditionBean filter options as one result.
 */
package com.zalratix.nest.lib.bean

class ConditionResult(var list:ArrayList<ConditionBean>) {
}
