/*
 * Sends a type and an optional Company list through a Parcel. A null list is marked with a leading
 * 0; otherwise the code writes 1, the size, then each Company.
 */
package com.zalratix.nest.lib.bean

import android.os.Parcel
import android.os.Parcelable

class UpdateCompanyParam(val type: String, val companys: ArrayList<Company>?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        // The 0/1 flag keeps a null list apart from an empty one: null writes only 0, while an
        // empty list writes 1 and then size 0.
        if (companys == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(companys.size)
            companys.forEach {
                it.writeToParcel(dest, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<UpdateCompanyParam> {
        override fun createFromParcel(parcel: Parcel): UpdateCompanyParam {
            val type = parcel.readString()
            val companys = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<Company>(size)
                for (i in 0 until size){
                    // Each element is read with Company's own creator. It must consume exactly
                    // what Company.writeToParcel wrote, or every later entry shifts.
                    list.add(Company.CREATOR.createFromParcel(parcel))
                }
                list
            }
            return UpdateCompanyParam(type!!, companys)
        }

        override fun newArray(size: Int): Array<UpdateCompanyParam?> {
            return arrayOfNulls(size)
        }
    }
}
