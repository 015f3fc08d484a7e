/*
 * A notification row for a multi-type list adapter. getItemType returns type, so each row is laid
 * out as a normal notice, a "see more" row or a "no more" row according to the companion
 * constants.
 */
package com.zalratix.nest.mine.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 历史通知的一条；type 区分普通通知、"查看更多"和"没有更多"
 */
class HistoryBean : MultiItemEntity {
    var id: Long = 0
    var type: Int = NORMAL
    var avatar: String? = null
    var title: String? = null
    var content: String? = null
    var created_at: String? = null
    var entity_type: Int = 0   //2表示帖子  3表示文章（资讯） 6表示问题 7表示回答
    var entity_id: Long = 0

    companion object {
        const val NORMAL = 0
        const val MORE = 1
        const val NO_MORE = 2
    }

    override fun getItemType(): Int {
        return type
    }
}
