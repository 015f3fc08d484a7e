/*
 * Holds one page of NewTopicBean results and its page size.
 */
package com.zalratix.nest.home.bean

import java.util.ArrayList

data class SearchTopicResult (
        var page_size:Int,
        var list:ArrayList<NewTopicBean>
)
