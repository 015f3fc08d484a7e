/*
 * Parcelable pair of a numeric id and a display name.
 */
package com.zalratix.nest.lib.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class NoticeType(val id: Int, val name: String) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }
}
