/*
 * Carries a user record (id, avatar, company, name, title, verification type, creation time and
 * follow/own flags) that can pass through an Android Parcel, for example inside an Intent or
 * Bundle. writeToParcel writes the nine fields in a fixed order and createFromParcel reads them
 * back in that same order, so both methods must change together.
 */
package com.zalratix.nest.home.bean

import android.os.Parcel
import android.os.Parcelable

class UserNewBean(
    val id: Long,
    val avatar: String,
    val company: String,
    val name: String,
    val title: String,
    val verify_type: Int,
    val created_at: String,
    var is_follow: Boolean,
    var is_mine : Boolean
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(avatar)
        parcel.writeString(company)
        parcel.writeString(name)
        parcel.writeString(title)
        parcel.writeInt(verify_type)
        parcel.writeString(created_at)
        // The two flags go into the parcel as int 1 or 0, and createFromParcel reads any non-zero
        // value as true.
        parcel.writeInt(if (is_follow) 1 else 0)
        parcel.writeInt(if (is_mine) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserNewBean> {
        override fun createFromParcel(parcel: Parcel): UserNewBean {
            val id = parcel.readLong()
            // A null string read here throws instead of yielding a bean.
            val avatar = parcel.readString()!!
            val company = parcel.readString()!!
            val name = parcel.readString()!!
            val title = parcel.readString()!!
            val verify_type = parcel.readInt()
            val created_at = parcel.readString()!!
            val is_follow = parcel.readInt() != 0
            val is_mine = parcel.readInt() != 0
            return UserNewBean(
                id,
                avatar,
                company,
                name,
                title,
                verify_type,
                created_at,
                is_follow,
                is_mine
            )
        }

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<UserNewBean?> {
            return arrayOfNulls(size)
        }
    }
}
