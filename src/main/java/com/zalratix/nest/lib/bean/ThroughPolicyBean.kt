/*
 * Holds eight integer values and moves them through an Android Parcel, writing them one by one and
 * reading them back into the constructor in the same order.
 */
package com.zalratix.nest.lib.bean

import android.os.Parcel
import android.os.Parcelable

data class ThroughPolicyBean(
    var policy: Int,
    var policy_eq: Int,
    var policy_low: Int,
    var standard: Int,
    var interpret: Int,
    var speech: Int,
    var reference: Int,
    var bidding: Int
) :
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match the constructor argument order in createFromParcel. Every field
     * is an Int, so swapping two lines in only one place would put values in the wrong fields
     * without any error.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(policy)
        parcel.writeInt(policy_eq)
        parcel.writeInt(policy_low)
        parcel.writeInt(standard)
        parcel.writeInt(interpret)
        parcel.writeInt(speech)
        parcel.writeInt(reference)
        parcel.writeInt(bidding)
    }

    companion object CREATOR : Parcelable.Creator<ThroughPolicyBean> {
        override fun createFromParcel(parcel: Parcel): ThroughPolicyBean {
            return ThroughPolicyBean(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ThroughPolicyBean?> {
            return arrayOfNulls(size)
        }
    }
}
