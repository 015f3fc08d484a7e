/*
 * Holds a domain's numeric id and name and makes them Parcelable for transfer through a Parcel.
 */
package com.zalratix.nest.bean

import android.os.Parcel
import android.os.Parcelable

data class DomainBean(var id: Long, var name: String) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The id is written before the name, and createFromParcel reads in that same order, so
        // both must change together.
        parcel.writeLong(id)
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<DomainBean> {
        override fun createFromParcel(parcel: Parcel): DomainBean {
            return DomainBean(parcel.readLong(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<DomainBean?> {
            return arrayOfNulls(size)
        }
    }

}
