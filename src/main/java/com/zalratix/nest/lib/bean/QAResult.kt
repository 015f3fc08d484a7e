/*
 * Carries one page of QABean items; the list may be null.
 */
package com.zalratix.nest.lib.bean

data class QAResult(var page_size: Int, var list: ArrayList<QABean>?, var total: Int) {

}
