/*
 * Carries one deal post with its author details and saved state, and lets Android pass it between
 * components as a Parcelable. writeToParcel and CREATOR must handle the same thirteen fields in
 * the same order, since a Parcel holds no field names.
 */
package com.zalratix.nest.home.bean

import android.os.Parcel
import android.os.Parcelable

data class DealBean(
    val id: Long,
    val user_id: String,
    val title: String,
    val content: String,
    val created_at: String,  //发布时间
    val img_url: String?,
    val is_owner: Boolean,
    val user_avatar: String,
    val user_company: String,
    val user_name: String,
    val user_title: String, //职位
    val verify_type: Int,
    var is_collected: Boolean, //是否已收藏
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DealBean> = object : Parcelable.Creator<DealBean> {
            // Reads fields in writeToParcel's order; each !! throws if a non-null string field
            // arrives as null, while img_url alone may stay null.
            override fun createFromParcel(parcel: Parcel): DealBean {
                return DealBean(
                    parcel.readLong(),  //id
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt() != 0,

                    )
            }

            override fun newArray(size: Int): Array<DealBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Zero means the parcel holds no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Booleans are written as 1 or 0 and read back as non-zero checks; a change to this order
     * needs the same change in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeLong(id)
        parcel.writeString(user_id)
        parcel.writeString(title)
        parcel.writeString(content)
        parcel.writeString(created_at)
        parcel.writeString(img_url)
        parcel.writeInt(if (is_owner) 1 else 0)
        parcel.writeString(user_avatar)
        parcel.writeString(user_company)
        parcel.writeString(user_name)
        parcel.writeString(user_title)
        parcel.writeInt(verify_type)
        parcel.writeInt(if (is_collected) 1 else 0)
    }
}
