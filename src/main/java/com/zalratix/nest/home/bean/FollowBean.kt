/*
 * Wraps one feed item as a moment, article, patent or bid, and reports its kind through
 * getItemType so a multi-item list adapter can choose a layout per row.
 */
package com.zalratix.nest.home.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zalratix.nest.home.BidBean

data class FollowBean(
    var type: Int,
    var moment: MomentNewBean,
    var article: ArticleNewBean,
    var patent: PatentBean,
    var bidding: BidBean
) : MultiItemEntity {

    companion object {
        val DYNAMIC = 2
        val ARTICLE = 3
        val COMPANY_ARTICLE = 7
        val PATENT = 8
        val BID = 9
        val OTHER = -1
    }

    /**
     * Builds a moment item and fills the other three payloads with empty objects, so every field
     * stays non-null.
     */
    constructor(type: Int, moment: MomentNewBean) : this(
        type,
        moment,
        ArticleNewBean(0, "", "", 0L, "", "", "", 0, "", false, 0, false, "", null, null, null),
        PatentBean(),
        BidBean()
    )

    override fun getItemType(): Int {
        // Unknown codes map to OTHER, so a type of 5 yields -1.
        return when (type) {
            DYNAMIC -> DYNAMIC
            COMPANY_ARTICLE -> COMPANY_ARTICLE
            ARTICLE -> ARTICLE
            PATENT -> PATENT
            BID -> BID
            else -> OTHER
        }
    }
}
