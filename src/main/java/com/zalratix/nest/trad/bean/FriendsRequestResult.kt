/*
 * Pairs a list of FriendsRequestBean entries with a count and a friend total.
 */
package com.zalratix.nest.trad.bean

import java.util.ArrayList

class FriendsRequestResult(
    var total:Int,
    var total_friend: Long,
    val list:ArrayList<FriendsRequestBean>
)
