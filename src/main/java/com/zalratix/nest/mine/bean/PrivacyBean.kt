/*
 * Data class for one privacy setting row: its open state, name, description and permission.
 */
package com.zalratix.nest.mine.bean

data class PrivacyBean(
    var isOpen: Boolean,
    var name: String,
    var desc: String,
    var permission: String
)
