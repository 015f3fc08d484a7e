/*
 * Immutable data class wrapping a non-null list of StandardEffectBean nodes.
 */
package com.zalratix.nest.lib.bean

import java.util.ArrayList

data class StandardEffectResult(
    val list: ArrayList<StandardEffectBean>
) {
}
