/*
 * Company record that can be passed between Android components inside a Parcel.
 */
package com.zalratix.nest.lib.bean

import android.os.Parcel
import android.os.Parcelable

class Company(var id:Int, var name:String, var type:Int, var logo:String):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written as id, name, type, logo; createFromParcel in Creator reads them in
     * exactly this order, so adding or moving a field means changing both places.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(name)
        out.writeInt(type)
        out.writeString(logo)
    }

    class Creator : Parcelable.Creator<Company> {
        override fun createFromParcel(parcel: Parcel): Company {
            return Company(parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<Company?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
