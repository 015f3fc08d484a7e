/*
 * Holds one page of FollowBean items with a subscription-exists flag and the page size.
 */
package com.zalratix.nest.home.bean

import java.util.ArrayList

class SubscribeResult(
    var has_subscription: Boolean,
    var page_size: Int,
    var list:  ArrayList<FollowBean>
) {}
