package com.zalratix.nest.lib.bean

import java.util.ArrayList

/**
 * Immutable data class wrapping a non-null list of StandardTypeBean nodes.
 */
data class StandardTypeResult(
    val list: ArrayList<StandardTypeBean>
) {
}
