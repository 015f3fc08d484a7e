/*
 * Mutable holder of TechnologBean records alongside page_size and total counts.
 */
package com.zalratix.nest.lib.bean

import java.util.ArrayList

class TechnologResult(
    var page_size: Int,
    var list: ArrayList<TechnologBean>,
    var total: Int
) {
}
