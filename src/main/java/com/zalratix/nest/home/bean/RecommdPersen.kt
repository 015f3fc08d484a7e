/*
 * Person record that Android can pass through a Parcel: writeToParcel flattens the eight fields in
 * a fixed order and CREATOR rebuilds them by reading in that same order.
 */
package com.zalratix.nest.home.bean

import android.os.Parcel
import android.os.Parcelable

data class RecommdPersen(
    var id: Long,
    var name: String,
    var company: String,
    var title: String,
    var avatar: String,
    var is_friend: Boolean,
    var friend_status: Int,
    var chat_id: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(company)
        parcel.writeString(title)
        parcel.writeString(avatar)
        // is_friend travels as an Int, 1 or 0, and is read back as true for any nonzero value.
        parcel.writeInt(if (is_friend) 1 else 0)
        parcel.writeInt(friend_status)
        parcel.writeString(chat_id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RecommdPersen> {
        override fun createFromParcel(parcel: Parcel): RecommdPersen {
            // Each readString result is forced non-null, so a null string in the parcel throws
            // when read.
            return RecommdPersen(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<RecommdPersen?> {
            return arrayOfNulls(size)
        }
    }
}
