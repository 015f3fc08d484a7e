/*
 * KeyScreenBean data made Parcelable: writeToParcel writes id, user_id, then content, and CREATOR
 * must read them back in that same order.
 */
package com.zalratix.nest.home.bean

import android.os.Parcel
import android.os.Parcelable

data class KeyScreenBean(var id: Long, var user_id: Long, var content: String) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<KeyScreenBean> = object : Parcelable.Creator<KeyScreenBean> {
            override fun createFromParcel(parcel: Parcel) = KeyScreenBean(
                    parcel.readLong(), parcel.readLong(), parcel.readString()!!)

            override fun newArray(size: Int): Array<KeyScreenBean?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeLong(id)
            writeLong(user_id)
            writeString(content)
        }
    }
}
