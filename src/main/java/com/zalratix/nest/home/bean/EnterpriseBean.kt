/*
 * Describes one enterprise with its location, legal and registration details, and parcels it for
 * passing between Android components. Only the eleven constructor fields travel through the
 * Parcel, written and read in one fixed order; isCheck does not.
 */
package com.zalratix.nest.home.bean

import android.os.Parcel
import android.os.Parcelable

class EnterpriseBean(
    var id: Long,
    val name: String,
    val logo: String,
    val province: String,
    val region: String,
    val city: String,
    val corporation: String,
    val capital: String,
    val established_at: String,
    var has_subscription: Boolean,
    var type: Int
) : Parcelable {
    /**
     * Builds an instance from an id alone, with empty strings, false and zero everywhere else.
     */
    constructor(id: Long) : this(id,"","","","","","","","",false,0)

    /**
     * Not parcelled, so a copy made from a Parcel always starts false.
     */
    var isCheck = false

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EnterpriseBean> = object : Parcelable.Creator<EnterpriseBean> {
            // Order must match writeToParcel; !! throws if any string field was written as null.
            override fun createFromParcel(parcel: Parcel): EnterpriseBean {
                return EnterpriseBean(
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt(),
                )
            }

            override fun newArray(size: Int): Array<EnterpriseBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeString(logo)
        parcel.writeString(province)
        parcel.writeString(region)
        parcel.writeString(city)
        parcel.writeString(corporation)
        parcel.writeString(capital)
        parcel.writeString(established_at)
        parcel.writeInt(if (has_subscription) 1 else 0)
        parcel.writeInt(type)
    }

    /**
     * Instance properties rather than companion constants, so reading them needs an
     * EnterpriseBean.
     */
    val SOCIAL = 4 // 社团组织
    val ADD = 1
}
