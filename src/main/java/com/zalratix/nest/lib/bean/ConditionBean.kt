/*
 * Filter option that can sit in a grouped index list and in a multi-type adapter list, and can be
 * passed between screens in a Parcel. Its type field also serves as the adapter item type, with
 * HEADER, CONTENT and FIRST as the named values.
 */
package com.zalratix.nest.lib.bean

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.othershe.groupindexlib.bean.BaseItem

class ConditionBean(var name:String, var id:Long = 0L, var isChecked:Boolean = false, var type:Int = 0, var isPay:Boolean = false,
                    var userId:Long = 0L)
    : BaseItem(), MultiItemEntity,Parcelable {

    companion object {
        val HEADER = 0
        val CONTENT = 1
        val FIRST = 2

        @JvmField
        val CREATOR = Creator()
    }

    /**
     * The default type of 0 equals HEADER.
     */
    override fun getItemType(): Int {
       return type
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order is name, id, isChecked, type, isPay, userId, with booleans as 1 or 0; Creator
     * reads the same sequence back, and any nonzero int comes back as true.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeLong(id)
        out.writeInt(if (isChecked) 1 else 0)
        out.writeInt(type)
        out.writeInt(if (isPay) 1 else 0)
        out.writeLong(userId)
    }

     class Creator : Parcelable.Creator<ConditionBean> {
        override fun createFromParcel(parcel: Parcel): ConditionBean {
            return ConditionBean(parcel.readString(), parcel.readLong(),
                parcel.readInt()!=0, parcel.readInt(),parcel.readInt()!=0,parcel.readLong())
        }

        override fun newArray(size: Int): Array<ConditionBean?> {
            return arrayOfNulls(size)
        }
    }
}
