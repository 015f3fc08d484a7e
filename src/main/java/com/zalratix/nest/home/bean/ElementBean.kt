/*
 * Pairs an id with a name; data class gives value equality.
 */
package com.zalratix.nest.home.bean

data class ElementBean(
    var id:Long,
    var name: String
)
