/*
 * Selectable city entry for a grouped index list that can also travel in a Parcel: writeToParcel
 * stores the name and then the check state as 1 or 0, and Creator reads them back in that same
 * order.
 */
package com.zalratix.nest.lib.bean

import android.os.Parcel
import android.os.Parcelable
import com.othershe.groupindexlib.bean.BaseItem

class CityBean(var name:String, var isCheck:Boolean):BaseItem(),Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
       out.writeString(name)
        out.writeInt(if (isCheck) 1 else 0)
    }

     class Creator : Parcelable.Creator<CityBean> {
        override fun createFromParcel(parcel: Parcel): CityBean {
            return CityBean(parcel.readString(),parcel.readInt()!=0)
        }

        override fun newArray(size: Int): Array<CityBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
