/*
 * Carries a function name and its parameter string, and makes them Parcelable so both can travel
 * through a Parcel.
 */
package com.zalratix.nest.bean

import android.os.Parcel
import android.os.Parcelable

class CallBackParams(var func: String, var params: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order must match the read order in createFromParcel: func first, then params.
        parcel.writeString(func)
        parcel.writeString(params)
    }

    companion object CREATOR : Parcelable.Creator<CallBackParams> {
        override fun createFromParcel(parcel: Parcel): CallBackParams {
            return CallBackParams(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<CallBackParams?> {
            return arrayOfNulls(size)
        }
    }
}
