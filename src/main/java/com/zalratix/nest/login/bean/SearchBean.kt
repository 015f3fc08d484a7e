/*
 * Immutable search entry whose id, name and logo may all be null.
 */
package com.zalratix.nest.login.bean

data class SearchBean(
    val id:String?,
    val name:String?,
    val logo:String?
)
