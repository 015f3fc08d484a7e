/*
 * Wraps a list of FieldBean trees for parceling: writes the count, then each tree inline, and
 * reads them back the same way.
 */
package com.zalratix.nest.home.bean

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

class FieldResult(
    var list: ArrayList<FieldBean>
) : Parcelable {


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FieldResult> = object : Parcelable.Creator<FieldResult> {
            override fun createFromParcel(parcel: Parcel): FieldResult {
                // No null flag here, so list must be non-null; an empty list writes only 0.
                val size = parcel.readInt()
                val array = arrayListOf<FieldBean>()
                for (i in 0 until size){
                    // Each call consumes one full FieldBean record, children included, before the
                    // next begins.
                    array.add(FieldBean.CREATOR.createFromParcel(parcel))
                }
                return FieldResult(
                    array
                )
            }

            override fun newArray(size: Int): Array<FieldResult?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
       parcel.writeInt(list.size)
        list.forEach {
            it.writeToParcel(parcel,i)
        }
    }
}
