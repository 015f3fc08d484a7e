/*
 * Holds one page of user search results, page size and total count.
 */
package com.zalratix.nest.home.bean

import java.util.ArrayList

data class SearchPersonResult (
        var page_size:Int,
        var user:ArrayList<UserBean>,
        var total:Int
)
