/*
 * Represents a topic item for a multi-type list adapter that can be passed in a Parcel.
 * getItemType returns type, which defaults to 4, and the adapter picks the layout from it. The
 * Parcelable pair writes and reads type, id, content, img_url and title in that order.
 */
package com.zalratix.nest.home.bean

import android.os.Parcel
import android.os.Parcelable

import com.chad.library.adapter.base.entity.MultiItemEntity

class TopicBean(
    var type: Int=4,
    var id: Long,
    val content: String,
    val img_url: String,
    val title: String
) : MultiItemEntity, Parcelable {
    /**
     * This selection state is not written to the parcel, so a recreated bean starts with false.
     */
    var isCheck = false
    val SOCIAL = 4
    val ADD = 1
    constructor(id:Long) : this(4,id, "", "", "")
    constructor() : this(4,0, "", "", "")

    override fun getItemType(): Int {
        return type
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeLong(id)
        parcel.writeString(content)
        parcel.writeString(img_url)
        parcel.writeString(title)
    }

    companion object CREATOR : Parcelable.Creator<TopicBean> {
        /**
         * The non-null assertions hold because writeToParcel only writes the non-null constructor
         * strings.
         */
        override fun createFromParcel(parcel: Parcel) = TopicBean(
            parcel.readInt(),
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )
        override fun newArray(size: Int) = arrayOfNulls<TopicBean>(size)
    }
}
