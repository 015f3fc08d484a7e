/*
 * Acts as a multi-type list entry; getItemType returns the mutable type field, which starts as
 * COMMENT (0).
 */
package com.zalratix.nest.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

class CommentBean : MultiItemEntity{
    var type: Int = 0

    override fun getItemType(): Int {
        return type
    }

    companion object{
        val COMMENT = 0
        val HOT = 1
        val ALL = 2
    }
}
