/*
 * Holds a ThrouthBean list with page_size and total counts. It also carries a mutable error flag
 * that starts false.
 */
package com.zalratix.nest.bean

import java.util.ArrayList

class ThroughResult(var page_size:Int,var total:Int,val list:ArrayList<ThrouthBean> ) {
    var error = false
}
