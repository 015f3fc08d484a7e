/*
 * Pairs a message string with a row type, and getItemType returns that type: left is 0 and right
 * is 1.
 */
package com.zalratix.nest.gpt.adapter

import com.chad.library.adapter.base.entity.MultiItemEntity

class SessionDetailData(
    var type: Int,
    var message: String
) : MultiItemEntity {
    override fun getItemType(): Int {
        return type
    }

    companion object {
        const val left = 0
        const val right = 1
    }
}
