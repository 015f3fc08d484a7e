/*
 * Immutable data class tree node whose nested children list may be null.
 */
package com.zalratix.nest.lib.bean

import java.util.ArrayList

data class StandardEffectBean(
    val id: Long,
    val type: String,
    val children: ArrayList<StandardEffectBean>?
) {
}
