/*
 * List of PolicyBean items; error flags whether to show an error message.
 */
package com.zalratix.nest.lib.bean

data class DailyPolicyResult(var list: ArrayList<PolicyBean>){
    var error:Boolean = false
}
