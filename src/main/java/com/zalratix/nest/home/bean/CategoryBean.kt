/*
 * Stores a category with its id, user id, class id and class and item names, and makes it
 * Parcelable by hand. writeToParcel writes three longs and then two strings, and createFromParcel
 * reads them in that order; a null name survives the round trip as null.
 */
package com.zalratix.nest.home.bean

import android.os.Parcel
import android.os.Parcelable

data class CategoryBean(var id: Long, var user_id: Long, var class_id: Long, var class_name: String?, var name: String?) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeLong(user_id)
        dest.writeLong(class_id)
        dest.writeString(class_name)
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<CategoryBean> {
        /**
         * Reads in write order; any mismatch would shift every later field.
         */
        override fun createFromParcel(source: Parcel): CategoryBean {
            val id = source.readLong()
            val user_id = source.readLong()
            val class_id = source.readLong()
            val class_name = source.readString()
            val name = source.readString()
            return CategoryBean(id, user_id, class_id, class_name, name)
        }

        override fun newArray(size: Int): Array<CategoryBean?> {
            return arrayOfNulls(size)
        }
    }
}
