/*
 * Holds one policy reference entry and makes it Parcelable: writeToParcel writes the fields in a
 * fixed order, and CREATOR rebuilds the object through the Parcel constructor, which reads them
 * back in that same order.
 */
package com.zalratix.nest.lib.bean

import android.os.Parcel
import android.os.Parcelable

class PolicyReferenceBean(
    var id: Long,
    val created_at: String,
    val publish_date: String,
    val name: String,
    val data_source: ArrayList<String>,
    val type: String,
    val detail: String,
    val tag_list: ArrayList<String>
) : Parcelable {
    /**
     * Not written to the parcel, so a copy rebuilt from a Parcel always starts with isCheck false.
     */
    var isCheck: Boolean = false

    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!, parcel.readString()!!,
        parcel.createStringArrayList()!!,
        parcel.readString()!!, parcel.readString()!!,
        parcel.createStringArrayList()!!
    ) {

    }

    /**
     * This order is the wire format: a new field must go at the same position in the Parcel
     * constructor, whose !! throws if a slot holds null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(created_at)
        parcel.writeString(publish_date)
        parcel.writeString(name)
        parcel.writeStringList(data_source)
        parcel.writeString(type)
        parcel.writeString(detail)
        parcel.writeStringList(tag_list)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PolicyReferenceBean> {
        override fun createFromParcel(parcel: Parcel): PolicyReferenceBean {
            return PolicyReferenceBean(parcel)
        }

        override fun newArray(size: Int): Array<PolicyReferenceBean?> {
            return arrayOfNulls(size)
        }
    }

}
