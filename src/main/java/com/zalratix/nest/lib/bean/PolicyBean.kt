/*
 * Parcelable policy record with dates, sources, tags and detail text, plus a selection flag.
 */
package com.zalratix.nest.lib.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class PolicyBean(
    var id: Long,
    val created_at: String,
    val name: String,
    var publish_date: String,
    var implementation_date: String,
    var issue_number:String,
    val data_source:ArrayList<String>?,
    val timeliness:String?,
    val type:String?,
    val detail:String,
    val tag_list:ArrayList<String>?
) :Parcelable {

    /**
     * Declared outside the constructor, so Parcelize does not write it into the parcel and it
     * reads back as false.
     */
    var isCheck = false
    override fun describeContents(): Int {
        return 0
    }
}
