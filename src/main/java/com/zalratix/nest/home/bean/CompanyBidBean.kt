/*
 * Pairs a company id with its name and moves the pair through an Android Parcel, writing the long
 * and then the string, which createFromParcel reads back in that same order.
 */
package com.zalratix.nest.home.bean

import android.os.Parcel
import android.os.Parcelable

class CompanyBidBean(var company_id: Long,
                     var company_name: String) : Parcelable{

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CompanyBidBean> = object : Parcelable.Creator<CompanyBidBean>{
            override fun createFromParcel(parcel: Parcel) = CompanyBidBean(
                    parcel.readLong(),
                    parcel.readString())

            override fun newArray(size: Int) = arrayOfNulls<CompanyBidBean>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The order of these writes must match the order of reads in createFromParcel.
        parcel.writeLong(company_id)
        parcel.writeString(company_name)
    }
}
