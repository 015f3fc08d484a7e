/*
 * Holds one feed post's data and makes it Parcelable by hand. The private Parcel constructor must
 * read fields in exactly the order writeToParcel writes them, and each nullable nested object is
 * preceded by an int flag, 0 for null and 1 for present. img_url packs several image URLs joined
 * by "~", and the helper methods split it to count, list, trim or cap those URLs.
 */
package com.zalratix.nest.home.bean

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class MomentBean(
    var comment_num: Int,
    var content:String,
    val created_at:String,
    var id: Long,
    var img_url:String,
    val link_img_url:String,
    val link_title:String,
    val link_url:String,
    var user_avatar:String?,
    val user_id:String,
    var vote_num: Int,
    var user_title:String?,
    var user_company:String?,
    var is_vote: Boolean,
    var circle_name: String,
    var user_name: String,
    var verify_type: Int,
    var is_owner: Boolean,
    var avatar: String,
    var video:VideoBean?,
    val topics: ArrayList<NewTopicBean>?,
    var forward: ForwardBean?,
) : Parcelable {

    // true表示横屏，false表示竖屏
    var mIsHorizontalScreen: Boolean = false

    fun setIsIsHorizontalScreen(bool:Boolean) {
        mIsHorizontalScreen = bool
    }

    /**
     * An empty img_url still splits into one empty entry, so this returns 1, not 0; "a~b~c" gives
     * 3.
     */
    fun getHomeListTotalCount():Int {
        val imgRes = img_url.split("~")
        return imgRes.size
    }

    fun getImageList():ArrayList<String> {
        val imgRes = img_url.split("~")
        val list: ArrayList<String> = ArrayList()
        for ( i in imgRes.indices ) {
            list.add(imgRes[i])
        }
        return list
    }

    /**
     * Each entry keeps only the text before its first "?", so "a.jpg?w=100" becomes "a.jpg" while
     * "b.jpg" stays unchanged.
     */
    fun getPreImageList():ArrayList<String> {
        val list: ArrayList<String> = ArrayList()
        val imgRes = getImageList()
        imgRes?.forEach {
            val tempStr = it.split("?")
            if (tempStr!=null && 0<tempStr.size) {
                list.add(tempStr.get(0))
            }
        }
        return list
    }

    /**
     * Caps the result at three URLs: five entries yield the first three, while two or three
     * entries return the full split list itself.
     */
    fun getHomeList():List<String> {
        var list = ArrayList<String>()
        val imgRes = img_url.split("~")
        val list1: ArrayList<String> = ArrayList()
        for ( i in imgRes.indices ) {
            list1.add(imgRes[i])
        }
        var count = 3
        if (list1.size <= count) {
            count = list1.size
        }
        if (list1.size > count) {
            for (i in 0 until count) {
                list.add(list1[i])
            }
        } else {
            list = list1
        }
        return list
    }

    /**
     * Reads each value in the order writeToParcel writes it, so adding or moving a field means
     * changing both methods together. readString()!! throws if a null string was written for a
     * non-null field.
     */
    private constructor(parcel: Parcel) : this(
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
        parcel.readString(),
        parcel.readString(),
        parcel.readInt()!=0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt()!=0,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else VideoBean.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) {
            null
        } else {
            // The size is read only after a nonzero flag, matching the flag and then size written
            // in writeToParcel.
            val size = parcel.readInt()
            val topicList = ArrayList<NewTopicBean>(size)
            for (i in 0 until size) {
                topicList.add(parcelableCreator<NewTopicBean>().createFromParcel(parcel))
            }
            topicList
        },
        if (parcel.readInt() == 0) null else ForwardBean.CREATOR.createFromParcel(parcel)) {

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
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
        parcel.writeString(user_title)
        parcel.writeString(user_company)
        // Booleans travel as ints (1 or 0), and the constructor turns them back with a nonzero
        // check.
        parcel.writeInt(if (is_vote) 1 else 0)
        parcel.writeString(circle_name)
        parcel.writeString(user_name)
        parcel.writeInt(verify_type)
        parcel.writeInt(if (is_owner) 1 else 0)
        parcel.writeString(avatar)
        // The flag written before each nested object tells the constructor whether to call that
        // type's CREATOR or pass null.
        if (video==null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            video!!.writeToParcel(parcel, flags)
        }
        if (topics==null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(topics.size)
            for (bean in topics) {
                bean.writeToParcel(parcel, flags)
            }
        }
        if (forward==null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            forward!!.writeToParcel(parcel, flags)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Rebuilds a MomentBean from a Parcel through the private constructor; newArray returns an
     * array of nulls of the requested size.
     */
    class Creator : Parcelable.Creator<MomentBean> {
        override fun createFromParcel(parcel: Parcel): MomentBean {
            return MomentBean(parcel)
        }

        override fun newArray(size: Int): Array<MomentBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MomentBean> = Creator()
    }
}
