/*
 * Wraps a single name string and makes it Parcelable, writing and reading just that one field.
 */
package com.zalratix.nest.bean

import android.os.Parcel
import android.os.Parcelable

data class Data(var name: String) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<Data> {
        override fun createFromParcel(parcel: Parcel): Data {
            // Reads the one string written by writeToParcel; the !! throws if the parcel held null
            // there.
            return Data(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Data?> {
            return arrayOfNulls(size)
        }
    }
}
