/*
 * Models a comment and its nested replies as a list item that an adapter can sort by type and that
 * can travel through an Android Parcel. writeToParcel and CREATOR.createFromParcel use one shared
 * field order, and every change must be made to both. The nullable lingo_id and child list are
 * each written with a leading presence int. Children are written recursively, so a whole reply
 * tree survives the round trip. getItemType returns type, which the adapter uses to choose the row
 * layout.
 */
package com.zalratix.nest.home.bean

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.chad.library.adapter.base.entity.MultiItemEntity

data class CommentBean(
    var avatar: String?,
    var user_avatar: String?,
    var comment_num: Int,
    var company: String?,
    var content: String?,
    var create_at: String?,
    var id: Long,
    var img_url: String?,
    var lingo_id: Int?,
    var nickname: String?,
    var p_id: Long,
    var p_nickname: String?,
    var p_user_id: Long,
    var title: String?,
    var top_id: Long,
    var user_id: Long,
    var vote_num: Int,
    var is_vote: Boolean,
    var user_name: String?,
    var user_company: String?,
    var user_title: String?,
    var p_user_name: String?,
    var child: ArrayList<CommentBean>?,
    var is_owner: Boolean,
    var verify_type: Int,
    var is_real: Boolean,
    var type: Int = 0
) : MultiItemEntity, Parcelable {
    /**
     * Builds an empty comment: strings are empty, numbers are zero, flags are false, child is null
     * and type is 0.
     */
    constructor() : this(
        "", "", 0, "", "", "", 0L, "", 0, "", 0L, "", 0L, "", 0L, 0L, 0, false, "", "", "", "",
        null, false, 0, false, 0
    )

    /**
     * Writes fields strictly in constructor order, because createFromParcel reads them back by
     * position, and one misplaced write shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest) {
        writeString(avatar)
        writeString(user_avatar)
        writeInt(comment_num)
        writeString(company)
        writeString(content)
        writeString(create_at)
        writeLong(id)
        writeString(img_url)
        // A 0 marks null, and a 1 is followed by the value, so a null lingo_id and a lingo_id of 0
        // stay distinct.
        if (lingo_id == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(lingo_id!!)
        }
        writeString(nickname)
        writeLong(p_id)
        writeString(p_nickname)
        writeLong(p_user_id)
        writeString(title)
        writeLong(top_id)
        writeLong(user_id)
        writeInt(vote_num)
        // Booleans are stored as 1 or 0, and the reader treats any nonzero int as true.
        writeInt(if (is_vote) 1 else 0)
        writeString(user_name)
        writeString(user_company)
        writeString(user_title)
        writeString(p_user_name)
        // Presence flag, then the size followed by each child
        if (child == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(child!!.size)
            // Each child writes its full field list into the same parcel, including its own child
            // list.
            child?.forEach { it.writeToParcel(dest, flags) }
        }
        writeInt(if (is_owner) 1 else 0)
        writeInt(verify_type)
        writeInt(if (is_real) 1 else 0)
        writeInt(type)
    }

    /**
     * Returns 0, which reports that the parcel holds no file descriptors.
     */
    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommentBean> = object : Parcelable.Creator<CommentBean> {
            // Kotlin evaluates arguments left to right, so each read takes the next value in the
            // order writeToParcel wrote it.
            override fun createFromParcel(source: Parcel): CommentBean =
                CommentBean(
                    source.readString(),
                    source.readString(),
                    source.readInt(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readLong(),
                    source.readString(),
                    if (source.readInt() == 0) null else source.readInt(),
                    source.readString(),
                    source.readLong(),
                    source.readString(),
                    source.readLong(),
                    source.readString(),
                    source.readLong(),
                    source.readLong(),
                    source.readInt(),
                    source.readInt() != 0,
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    if (source.readInt() == 0) null
                    else {
                        // For flag 1 and size 2, two complete child comments are read in place by
                        // recursive calls before the outer is_owner is read.
                        val size = source.readInt()
                        ArrayList<CommentBean>(size).apply {
                            repeat(size) { add(createFromParcel(source)) }
                        }
                    },
                    source.readInt() != 0,
                    source.readInt(),
                    source.readInt() != 0,
                    source.readInt()
                )

            override fun newArray(size: Int): Array<CommentBean?> = arrayOfNulls(size)
        }
    }

    /**
     * Keeps only the text before the first comma, so "a.jpg,b.jpg" gives ["a.jpg"], and a null or
     * empty img_url gives an empty list.
     */
    fun getImgList(): ArrayList<String> {
        val list = arrayListOf<String>()
        if (!TextUtils.isEmpty(img_url)) {
            list.add(img_url!!.split(",")[0])
        }
        return list
    }

    override fun getItemType(): Int {
        return type
    }
}
