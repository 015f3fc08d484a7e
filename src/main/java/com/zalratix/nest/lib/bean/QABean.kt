/*
 * Represents one question with its author details and counts, and passes it between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must handle all sixteen
 * fields in the same order, and CREATOR is what rebuilds the object from a Parcel. The derived
 * getters build display text from the counts and author fields each time they are read.
 */
package com.zalratix.nest.lib.bean

import android.os.Parcel
import android.os.Parcelable

import com.zalratix.nest.utils.AppUiUtils

class QABean(
    var answer_num: Int,
    var collect_num: Int,
    val user_company: String,
    val content: String,
    val created_at: String,
    val id: Long,
    var is_collect: Boolean,
    val is_deletable: Boolean,
    val is_follow: Boolean,
    val is_owner: Boolean,
    val title: String,
    val user_avatar: String,
    val user_id: String,
    val user_name: String,
    val user_title: String,
    val verify_type: Int
) : Parcelable {
    /**
     * Each Boolean comes back true for any nonzero int, and a null string at any slot makes !!
     * throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(answer_num)
        parcel.writeInt(collect_num)
        parcel.writeString(user_company)
        parcel.writeString(content)
        parcel.writeString(created_at)
        parcel.writeLong(id)
        // Booleans go through writeInt as 1 or 0, which the Parcel constructor turns back with !=
        // 0.
        parcel.writeInt(if (is_collect) 1 else 0)
        parcel.writeInt(if (is_deletable) 1 else 0)
        parcel.writeInt(if (is_follow) 1 else 0)
        parcel.writeInt(if (is_owner) 1 else 0)
        parcel.writeString(title)
        parcel.writeString(user_avatar)
        parcel.writeString(user_id)
        parcel.writeString(user_name)
        parcel.writeString(user_title)
        parcel.writeInt(verify_type)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Recomputed on each read from the mutable collect_num, with formatting done by
     * AppUiUtils.getNumByW.
     */
    val voteNumString: CharSequence
        get() = AppUiUtils.getNumByW(collect_num)

    val commentNumString: CharSequence
        get() = AppUiUtils.getNumByW(answer_num)


    /**
     * Joins company and title with no separator, so company "A" and title "B" give "AB".
     */
    val secondStr: CharSequence
        get() = "$user_company$user_title"

    companion object CREATOR : Parcelable.Creator<QABean> {
        override fun createFromParcel(parcel: Parcel): QABean {
            return QABean(parcel)
        }

        override fun newArray(size: Int): Array<QABean?> {
            return arrayOfNulls(size)
        }
    }
}
