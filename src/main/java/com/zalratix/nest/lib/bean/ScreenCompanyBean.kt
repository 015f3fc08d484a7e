/*
 * Parcelable tree node: writeToParcel writes the fields, then a child-list marker and each child
 * recursively, and createFromParcel reads them back in exactly that order to rebuild the tree.
 */
package com.zalratix.nest.lib.bean

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

class ScreenCompanyBean(
    var id: Long,
    var logo: String,
    var name: String,
    var isChecked: Boolean,
    var childen: ArrayList<ScreenCompanyBean>?
):Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(logo)
        dest.writeString(name)
        dest.writeInt(if (isChecked) 1 else 0)
        // Marker 0 means a null list and marker 1 is followed by the size, so an empty list stays
        // distinct from null. Example: two leaf children write 1, 2, then each child's fields
        // ending in marker 0.
        if (childen == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(childen!!.size)
            for (i in  childen!!.indices) {
                childen!![i].writeToParcel(dest, flags)
            }
        }

    }

    companion object CREATOR : Parcelable.Creator<ScreenCompanyBean> {
        override fun createFromParcel(parcel: Parcel): ScreenCompanyBean {
            val id = parcel.readLong()
            // logo and name are non-null constructor parameters, so writeToParcel always stored
            // non-null strings here.
            val logo = parcel.readString()!!
            val name = parcel.readString()!!
            val isChecked = parcel.readInt() != 0
            val isCollectionNull = parcel.readInt() == 0
            var child : ArrayList<ScreenCompanyBean> ? = null
            if (!isCollectionNull) {
                val size = parcel.readInt()
                child = ArrayList(size)
                for (i in 0 until size) {
                    // Each recursive call reads one child's full record before the next child
                    // starts.
                    child!!.add(createFromParcel(parcel))
                }
            }

            return ScreenCompanyBean(id, logo, name, isChecked, child)
        }

        override fun newArray(size: Int): Array<ScreenCompanyBean?> = arrayOfNulls(size)
    }


}
