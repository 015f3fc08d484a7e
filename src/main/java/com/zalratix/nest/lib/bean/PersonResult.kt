package com.zalratix.nest.lib.bean

import com.zalratix.nest.home.bean.UserNewBean

//实体
data class PersonResult(
    var page_size: Int,
    var list: ArrayList<UserNewBean>?,
    var total: Int
)
