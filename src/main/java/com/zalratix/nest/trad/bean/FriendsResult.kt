/*
 * Holds a total count and a list of FriendsBean contact entries.
 */
package com.zalratix.nest.trad.bean

data class FriendsResult(
    var total: Int,
    var list: List<FriendsBean>
)
