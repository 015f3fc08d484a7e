/*
 * Holds one contact entry that works as an index-list item through BaseItem and can be passed
 * between Android components through Parcelable. writeToParcel writes the twelve constructor
 * fields in order. CREATOR hands a Parcel to the Parcel constructor, which reads those fields back
 * in that same order, with booleans carried as ints.
 */
package com.zalratix.nest.trad.bean

import android.os.Parcel
import android.os.Parcelable
import com.othershe.groupindexlib.bean.BaseItem

class FriendsBean(
    val avatar: String,
    val company: String,
    val name: String,
    val phone: String,
    val title: String,
    val user_id: Long,
    var verify_type: Int,  //0未认证,1已认证
    var id_type: Int,      //1:个人 2:企业
    var is_friend: Boolean,
    var is_invited: Boolean,
    var chat_id: String,
    var request_status: Int = 0  //1接受邀请，2拒绝邀请
) :
        BaseItem(), Parcelable {

    /**
     * Builds an entry that carries only a name; every other string is empty, every number is 0 and
     * both flags are false.
     */
    constructor(name: String) : this("", "", name, "", "", 0, 0, 0, false, false, "", 0)

    /**
     * Each read must match the type and position written by writeToParcel, since reordering either
     * side shifts every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(avatar)
        parcel.writeString(company)
        parcel.writeString(name)
        parcel.writeString(phone)
        parcel.writeString(title)
        parcel.writeLong(user_id)
        parcel.writeInt(verify_type)
        parcel.writeInt(id_type)
        // True is written as 1 and false as 0, and the Parcel constructor treats any nonzero int
        // as true.
        parcel.writeInt(if (is_friend) 1 else 0)
        parcel.writeInt(if (is_invited) 1 else 0)
        parcel.writeString(chat_id)
        parcel.writeInt(request_status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FriendsBean> {
        override fun createFromParcel(parcel: Parcel): FriendsBean {
            return FriendsBean(parcel)
        }

        override fun newArray(size: Int): Array<FriendsBean?> {
            return arrayOfNulls(size)
        }
    }
}
