package com.zalratix.nest.lib.bean

import com.zalratix.nest.home.bean.PatentBean

//实体
data class PatentResult(
    var page_size: Int,
    var list: ArrayList<PatentBean>,
    var total: Int
)
