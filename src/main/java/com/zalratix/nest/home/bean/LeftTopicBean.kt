/*
 * Parcelable topic entry with a selection flag: CREATOR reads flag, content and id in the order
 * writeToParcel writes them.
 */
package com.zalratix.nest.home.bean

import android.os.Parcel
import android.os.Parcelable

class LeftTopicBean(var isCheck: Boolean, var content: String, var id: Long) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LeftTopicBean> = object : Parcelable.Creator<LeftTopicBean> {
            override fun createFromParcel(parcel: Parcel) = LeftTopicBean(
                    parcel.readInt() != 0, parcel.readString()!!, parcel.readLong())

            override fun newArray(size: Int): Array<LeftTopicBean?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeInt(if (isCheck) 1 else 0)
            writeString(content)
            writeLong(id)
        }
    }
}
