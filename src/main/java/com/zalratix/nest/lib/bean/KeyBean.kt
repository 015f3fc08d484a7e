/*
 * Pairs an integer type with a string key.
 */
package com.zalratix.nest.lib.bean

class KeyBean(var type:Int,var key:String) {

}
