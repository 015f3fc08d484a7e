/*
 * One page of feed items, with the page size alongside.
 */
package com.zalratix.nest.home.bean

import java.util.ArrayList

data class FollowBeanResult(var page_size: Int, var list: ArrayList<FollowBean>)
