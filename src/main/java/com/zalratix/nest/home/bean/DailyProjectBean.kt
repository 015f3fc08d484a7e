/*
 * Supplies its mutable integer type as the item type a multi-item list adapter uses to choose
 * layouts.
 */
package com.zalratix.nest.home.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

class DailyProjectBean(
    var type: Int = 1 //1正文 2项目 3企业
) : MultiItemEntity{
    override fun getItemType(): Int {
        return type
    }
}
