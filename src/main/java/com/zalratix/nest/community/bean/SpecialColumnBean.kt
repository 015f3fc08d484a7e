package com.zalratix.nest.community.bean

import com.zalratix.nest.home.bean.UserNewBean

/**
 * 专栏
 */
class SpecialColumnBean(
    var id: Long,
    var name: String,
    var description: String,
    var cover_img: String?,
    var article_num: Int,
    var updated_at: String,
    var user: UserNewBean
)
