package com.zalratix.nest.community.bean

/**
 * 专栏列表（v1/app/article/column/list）的一页
 */
class SpecialColumnResult(
    var list: ArrayList<SpecialColumnBean>?,
    var page_size: Int,
    var total: Int
)
