/*
 * A plain value record for one module: an integer id, a name and sort_num.
 */
package com.zalratix.nest.home.bean

data class ModuleBean(
    val id: Int,
    val name: String,
    val sort_num: Int,
)
