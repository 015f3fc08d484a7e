/*
 * Models a tree of selectable content fields, each node holding optional children, and parcels the
 * whole tree recursively. Each node writes its own fields, then its subtree, then top_id and
 * isChecked.
 */
package com.zalratix.nest.home.bean

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class FieldBean(
    var id: Long,
    var content: String,//文本内容
    var img: String?,
    var is_pay: Boolean,
    var children: ArrayList<FieldBean>?,
    var top_id: Long,
    var isChecked: Boolean,//是否被选中
) : Parcelable {


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FieldBean> = object : Parcelable.Creator<FieldBean> {
            override fun createFromParcel(parcel: Parcel): FieldBean {
                return FieldBean(
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readInt() != 0,
                    if (parcel.readInt() != 0) {
                        // A non-zero flag means a count follows, then that many nested nodes read
                        // through CREATOR; zero yields null, keeping null apart from an empty
                        // list.
                        arrayListOf<FieldBean>().apply{
                            // The count is read once when the range is built, before any child is
                            // read.
                            for (i in 0 until parcel.readInt()){
                                add(CREATOR.createFromParcel(parcel))
                            }
                        }
                    } else null,
                    parcel.readLong(),
                    parcel.readInt() != 0,
                )
            }

            override fun newArray(size: Int): Array<FieldBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
       parcel.writeLong(id)
        parcel.writeString(content)
        parcel.writeString(img)
        parcel.writeInt(if (is_pay) 1 else 0)
        if (children == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(children!!.size)
            children!!.forEach {
                it.writeToParcel(parcel,i)
            }
        }
        // Written after the subtree, so a node with two leaf children writes id, content, img,
        // is_pay, 1, 2, both child records, then these two values.
        parcel.writeLong(top_id)
        parcel.writeInt(if(isChecked) 1 else 0)
    }
}
