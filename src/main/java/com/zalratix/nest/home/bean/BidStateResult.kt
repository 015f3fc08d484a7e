/*
 * Wraps the list of top-level BidStateBean tree nodes as one result.
 */
package com.zalratix.nest.home.bean

data class BidStateResult(var list: ArrayList<BidStateBean>)
