/*
 * Carries a circle's detail (backend_img, content, img, title, id and follow flag) and turns it
 * into a Parcel by hand. The four strings are written first, then the id as a long and is_follow
 * as a 1/0 int.
 */
package com.zalratix.nest.home.bean

import android.os.Parcel
import android.os.Parcelable

data class CircleDetailResult(
        val backend_img: String,
        val content: String,
        val img: String,
        val title: String,
        val id: Long,
        val is_follow: Boolean

) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(backend_img)
        dest.writeString(content)
        dest.writeString(img)
        dest.writeString(title)
        dest.writeLong(id)
        dest.writeInt(if(is_follow) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<CircleDetailResult> {
        override fun createFromParcel(source: Parcel): CircleDetailResult {
            // The arguments are evaluated in order, so the reads follow the write order; each !!
            // throws if the parcel held a null string, because every field is non-null.
            return CircleDetailResult(
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()!!,
                    source.readLong(),
                    source.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<CircleDetailResult?> {
            return arrayOfNulls(size)
        }
    }


}
