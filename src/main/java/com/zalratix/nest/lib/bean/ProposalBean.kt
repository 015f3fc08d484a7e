/*
 * Describes one proposal row for a multi-type list adapter, which takes the row type from uiType
 * through getItemType.
 */
package com.zalratix.nest.lib.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class ProposalBean(
    val crawled_at: String,
    val id: Long,
    val investment: String,
    val project_name: String,
    val project_type: String,
    val province: String
) : MultiItemEntity {

    var uiType: Int = 0

    /**
     * Sets crawled_at to fixed text, id to 0 and the other strings to empty, with uiType left at
     * 0.
     */
    constructor() : this("招标", 0, "", "", "", "")

    override fun getItemType(): Int {
        return uiType
    }
}
