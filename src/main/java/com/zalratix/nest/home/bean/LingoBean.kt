/*
 * Holds one record's text, author, vote, circle, link and optional video fields, and can cross
 * process or component boundaries as a Parcelable. The image helpers all start from img_url split
 * on "~": getImageList returns every piece, getPreImageList keeps each piece up to its first "?",
 * and getHomeList keeps at most three. The Parcel constructor must read fields in exactly the
 * order writeToParcel writes them, and video is preceded by a 0/1 presence flag.
 */
package com.zalratix.nest.home.bean

import android.os.Parcel
import android.os.Parcelable

data class LingoBean(
    var nickname: String, var comment_num: Int,
    var content: String,
    val created_at: String,
    var id: Long,
    var img_url: String,
    val link_img_url: String,
    val link_title: String,
    val link_url: String,
    var user_avatar: String?,
    val user_id: String,
    var vote_num: Int,
    var type: Int = 1,
    var user_title: String?,
    var user_company: String?,
    var is_vote: Boolean,
    var circle_name: String,
    var user_name: String,
    var verify_type: Int,
    var is_owner: Boolean,
    var cover_img: String,
    var avatar: String,
    var is_real: Boolean,
    var video: VideoBean?,
    var circle_id: Long
) : Parcelable {
    // img_url holds several image URLs joined with "~"
    fun getHomeListTotalCount(): Int {
        // An empty img_url still counts as 1, because splitting an empty string yields one empty
        // piece.
        return img_url.split("~").size
    }

    fun getImageList(): MutableList<String> {
        val split = img_url.split("~")
        val images = arrayListOf<String>()
        for (i in split.indices) {

            images.add(split[i])
        }

        return images
    }

    fun getPreImageList(): ArrayList<String> {
        val list = arrayListOf<String>()
        getImageList()?.let {
            for (i in it.indices) {
                // Keeps the part before the first "?", so "a.jpg?w=100" becomes "a.jpg", and a URL
                // without "?" is kept whole.
                val split = it[i].split("?")
                if (split.isNotEmpty()) {
                    list.add(split[0])
                }
            }
        }
        return list
    }

    fun getHomeList(): MutableList<String> {
        var split = arrayListOf<String>()
        val temp = img_url.split("~")
        val images = arrayListOf<String>()
        for (i in temp.indices) {
            images.add(temp[i])
        }
        // With five images, the loop copies indices 0, 1 and 2 into a new list; with three or
        // fewer, the full list is returned as is.
        if (images.size > 3) {

            for (i in 0..2) {
                split.add(images[i])
            }
        } else {
            split = images
        }

        return split
    }

    /**
     * The values are read in the same sequence writeToParcel writes them. The !! reads throw
     * NullPointerException if a null was written for a non-null String field. Booleans are stored
     * as ints, and any non-zero value reads as true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else VideoBean.CREATOR.createFromParcel(parcel),
        parcel.readLong()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(nickname)
        parcel.writeInt(comment_num)
        parcel.writeString(content)
        parcel.writeString(created_at)
        parcel.writeLong(id)
        parcel.writeString(img_url)
        parcel.writeString(link_img_url)
        parcel.writeString(link_title)
        parcel.writeString(link_url)
        parcel.writeString(user_avatar)
        parcel.writeString(user_id)
        parcel.writeInt(vote_num)
        parcel.writeInt(type)
        parcel.writeString(user_title)
        parcel.writeString(user_company)
        parcel.writeInt(if (is_vote) 1 else 0)
        parcel.writeString(circle_name)
        parcel.writeString(user_name)
        parcel.writeInt(verify_type)
        parcel.writeInt(if (is_owner) 1 else 0)
        parcel.writeString(cover_img)
        parcel.writeString(avatar)
        parcel.writeInt(if (is_real) 1 else 0)
        // The flag tells the reader whether to call VideoBean.CREATOR, since a null video writes
        // no fields of its own.
        if (video == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            video?.writeToParcel(parcel, flags)
        }

        // circle_id comes after the video's fields, so it is read correctly only if VideoBean
        // reads back exactly what it writes.
        parcel.writeLong(circle_id)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android locates the creator through the static field named CREATOR, which this named
     * companion object provides.
     */
    companion object CREATOR : Parcelable.Creator<LingoBean> {
        override fun createFromParcel(parcel: Parcel): LingoBean {
            return LingoBean(parcel)
        }

        override fun newArray(size: Int): Array<LingoBean?> {
            return arrayOfNulls(size)
        }
    }
}
