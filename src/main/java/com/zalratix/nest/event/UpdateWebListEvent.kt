/*
 * Data class bundling an Int type, an action and non-null UpdateWebParams.
 */
package com.zalratix.nest.event

data class UpdateWebListEvent(
    var type: Int,
    var action: String,
    var params: UpdateWebParams
)
