/*
 * Holds a company's id, logo, name, verify type and follow flag, and flattens them into a Parcel
 * one field at a time. createFromParcel reads them back in the same fixed order.
 */
package com.zalratix.nest.home.bean

import android.os.Parcel
import android.os.Parcelable

class CompanyNewBean(var id: Long,
                     var logo: String,
                     var name: String,
                     var verify_type: Int,
                     var is_follow: Boolean) : Parcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CompanyNewBean> = object  : Parcelable.Creator<CompanyNewBean>{
            override fun createFromParcel(parcel: Parcel) = CompanyNewBean(
                    parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt() != 0)

            override fun newArray(size: Int) = arrayOfNulls<CompanyNewBean>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(logo)
        parcel.writeString(name)
        parcel.writeInt(verify_type)
        // The follow flag is written as 1 or 0. On reading, any nonzero int becomes true, so true
        // and false both come back unchanged.
        parcel.writeInt(if(is_follow)1 else 0)
    }

}
