/*
 * Holds one domain name with its id, owning user id and a checked flag, and makes it Parcelable;
 * createFromParcel must read the four fields in the order writeToParcel writes them.
 */
package com.zalratix.nest.home.bean

import android.os.Parcel
import android.os.Parcelable

class FieldScreenBean(var id: Long, var user_id: Long, var domain_name: String, var isChecked: Boolean) :
    Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeLong(user_id)
        dest.writeString(domain_name)
        // Parcel has no Boolean slot here, so true is stored as 1 and false as 0; any non-zero int
        // reads back as true.
        dest.writeInt(if (isChecked) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FieldScreenBean> {
        override fun createFromParcel(parcel: Parcel): FieldScreenBean {
            val id = parcel.readLong()
            val user_id = parcel.readLong()
            val domain_name = parcel.readString()!!
            val isChecked = parcel.readInt() != 0
            return FieldScreenBean(id,user_id,domain_name,isChecked)
        }

        override fun newArray(size: Int): Array<FieldScreenBean?> {
            return arrayOfNulls(size)
        }
    }
}
