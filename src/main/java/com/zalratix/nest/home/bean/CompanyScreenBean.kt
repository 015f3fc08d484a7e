/*
 * Describes one selectable company entry with three ids, a name and a checked state. It serializes
 * these into a Parcel as three longs, a string and an int, in that order.
 */
package com.zalratix.nest.home.bean

import android.os.Parcel
import android.os.Parcelable

data class CompanyScreenBean(var id: Long,
                             var user_id: Long,
                             var company_id: Long,
                             var company_name: String,
                             var isChecked: Boolean) : Parcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CompanyScreenBean> = object : Parcelable.Creator<CompanyScreenBean>{
            override fun createFromParcel(parcel: Parcel) = CompanyScreenBean(
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readInt() != 0)

            override fun newArray(size: Int) = arrayOfNulls<CompanyScreenBean>(size)
        }
    }

    override fun describeContents() = 0

    /**
     * CompanyScreenAllBean writes these beans back to back in one stream, so any change to this
     * layout would misalign every bean read after it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(user_id)
        parcel.writeLong(company_id)
        parcel.writeString(company_name)
        // Checked is written as 1 or 0, and createFromParcel treats any nonzero int as checked.
        parcel.writeInt(if (isChecked) 1 else 0)
    }

}
