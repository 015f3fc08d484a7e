/*
 * Implements MultiItemEntity so that a multi-type list adapter can ask each item for its view
 * type.
 */
package com.zalratix.nest.home.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

class SearchMultipleBean : MultiItemEntity {
    override fun getItemType(): Int {
        TODO("Not yet implemented")
    }
}
