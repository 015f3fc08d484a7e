/*
 * Holds a list item's comment count, vote count, position, type and vote flag, and implements
 * Parcelable so it can pass through a Parcel.
 */
package com.zalratix.nest.event

import android.os.Parcel
import android.os.Parcelable

class HomeRefreshEvent : Parcelable {
    var voteNum = 0//点赞条数
    var commentNum = 0//评论条数
    var positon = 0//position
    var type = ""
    var isVote = false//是否点赞

    constructor(commentNum: Int, voteNum: Int, positon: Int, type: String, isVote: Boolean) {
        this.commentNum = commentNum
        this.voteNum = voteNum
        this.positon = positon
        this.type = type
        this.isVote = isVote
    }

    /**
     * Leaves isVote at its default, false.
     */
    constructor(commentNum: Int, voteNum: Int, positon: Int, type: String) {
        this.commentNum = commentNum
        this.voteNum = voteNum
        this.positon = positon
        this.type = type
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order (commentNum, voteNum, positon, type, then isVote as 1 or 0) must match the
     * read order in createFromParcel. Otherwise fields come back swapped.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(commentNum)
        dest.writeInt(voteNum)
        dest.writeInt(positon)
        dest.writeString(type)
        dest.writeInt(if (isVote) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<HomeRefreshEvent> {
        override fun createFromParcel(source: Parcel): HomeRefreshEvent {
            // Reads the five values in write order into the five-argument constructor. A false
            // isVote, written as 0, comes back false, and type must have been written non-null,
            // otherwise !! throws.
            return HomeRefreshEvent(
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readString()!!,
                source.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<HomeRefreshEvent?> {
            return arrayOfNulls(size)
        }
    }
}
