/*
 * Holds one area record (id, owner user id, area text) and moves it through an Android Parcel.
 * writeToParcel writes the three fields in a fixed order, and Creator reads them back in that same
 * order.
 */
package com.zalratix.nest.home.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * ************************************
 *
 * @func  地区
 * ************************************
 */
data class AreaBean(
        var id: Long,
        var user_id: Long,
        var area: String
) : Parcelable {
    companion object {
        /**
         * JvmField makes CREATOR a static field, which is where the Android Parcelable runtime
         * looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AreaBean> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(user_id)
        parcel.writeString(area)
    }

    class Creator : Parcelable.Creator<AreaBean> {
        override fun createFromParcel(parcel: Parcel): AreaBean {
            return AreaBean(
                    id = parcel.readLong(),
                    user_id = parcel.readLong(),
                    area = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<AreaBean?> {
            return arrayOfNulls(size)
        }
    }
}
