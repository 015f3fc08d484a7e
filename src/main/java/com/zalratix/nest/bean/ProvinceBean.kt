/*
 * Defines a parcelable tree node in which each entry may hold a nested list of the same type.
 * Fields are written to the parcel and read back in one fixed order.
 */
package com.zalratix.nest.bean

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class ProvinceBean(
    var isChecked: Boolean = false,
    var name: String,
    var code: String?,
    var city_list: ArrayList<ProvinceBean>?,
    var parent_id: Long,
    var isFirst: Boolean
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.also {
            it.writeInt(if(isChecked){
                1
            } else {
                0
            })
            it.writeString(name)
            it.writeString(code)
            // A leading 0 or 1 flag separates a null list from an empty one, so a round trip keeps
            // null as null rather than turning it into an empty list.
            if(city_list == null){
                it.writeInt(0)
            } else {
                it.writeInt(1)
                it.writeInt(city_list!!.size)
                // Each child writes itself inline by recursion, so the whole subtree is flattened
                // depth first into the same parcel.
                city_list!!.forEach { item->
                    item.writeToParcel(it,flags)
                }
            }
            it.writeLong(parent_id)
            it.writeInt(if (isFirst){
                1
            } else {
                0
            })
        }
    }

    companion object CREATOR : Parcelable.Creator <ProvinceBean>{
        override fun createFromParcel(parcel: Parcel): ProvinceBean {
            // The reads must follow the write order exactly: checked flag, name, code, list flag,
            // size and children, parent_id, then isFirst. Any mismatch shifts every later read.
            return ProvinceBean(parcel.readInt() != 0,parcel.readString()!!,parcel.readString(),if(parcel.readInt() == 0){
                null
            } else {
                parcel.readInt().let { size ->
                    ArrayList<ProvinceBean>(size).also {
                        for(i in 0 until size){
                            it.add(CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            },parcel.readLong(), parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<ProvinceBean?> {
            return arrayOfNulls(size)
        }
    }
}
