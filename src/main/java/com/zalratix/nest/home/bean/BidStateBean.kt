/*
 * Tree node: an id and a name, with child nodes of the same type.
 */
package com.zalratix.nest.home.bean

data class BidStateBean(var id: Long, var name: String, var children: ArrayList<BidStateBean>)
