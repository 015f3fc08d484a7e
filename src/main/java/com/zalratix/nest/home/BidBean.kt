/*
 * Holds one bid notice for a list that uses multiple item types, and can be passed between
 * components as a Parcelable. The view type comes from the mutable uiType, and the secondary
 * constructors fill every other field with placeholder values.
 */
package com.zalratix.nest.home

import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.zalratix.nest.home.bean.CompanyBidBean
import com.zalratix.nest.home.bean.CompanyNewBean
import com.zalratix.nest.lib.bean.NoticeType
import kotlinx.parcelize.Parcelize

@Parcelize
class BidBean(
    var notice_type: NoticeType,
    var id: Long,
    val img_url: String,
    val title: String,
    var tender: CompanyBidBean?,
    var bidder: ArrayList<CompanyBidBean>?,
    var region: String,
    val tender_budget: String,
    val budget: String,
    val released_at: String,
    val tenderId: Long,
    val bidderId: Long,
    val company: CompanyNewBean?,
    var is_subscribe: Boolean
) : MultiItemEntity,
    Parcelable {
    /**
     * Builds a placeholder for the given id, with notice type NoticeType(0, "招标"), empty strings,
     * zero ids, no related companies and is_subscribe false.
     */
    constructor(id: Long) : this(
        NoticeType(0, "招标"), id, "", "", null, null, "", "", "", "", 0, 0
        , null, false
    )

    constructor() : this(NoticeType(0, "招标"), 0, "", "", null, null, "", "", "", "", 0, 0, null, false)

    /**
     * Returns 0 unless uiType has been set, so every default item reports the same view type.
     */
    override fun getItemType(): Int {
        return uiType
    }

    val SOCIAL: Int = 4
    val ADD: Int = 1
    var isCheck: Boolean = false
    /**
     * isCheck and uiType are declared in the class body, not the primary constructor, so
     * kotlin-parcelize does not write them and they return to false and 0 after unparcelling.
     */
    var uiType = 0
}
