/*
 * Parcelable industry or region condition that forms a tree through childList, with flags for
 * expansion and selection.
 */
package com.zalratix.nest.lib.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 政策条件 行业 地区
 */
@Parcelize
class PolicyConditionBean(
    var grandId: Long,
    var parentId: Long,
    var id: Long,
    var isExtend: Boolean,
    var isSelected: Boolean,
    var childList: ArrayList<PolicyConditionBean>,
    var name: String
):Parcelable {

    /**
     * Equality compares only id, name, parentId and grandId, so a selected copy and an unselected
     * copy with different children still count as equal.
     */
    override fun equals(other: Any?): Boolean {
        val toCompareCondition = other as PolicyConditionBean
        return (toCompareCondition.id == this.id && toCompareCondition.name == this.name &&
                toCompareCondition.parentId == this.parentId && toCompareCondition.grandId == this.grandId)
    }

    override fun describeContents(): Int {
        return 0
    }

}
