/*
 * Describes a video (id, duration, status, cover image, horizontal-screen flag) and lets it pass
 * through an Android Parcel, writing and reading fields in one shared order.
 */
package com.zalratix.nest.home.bean

import android.os.Parcel
import android.os.Parcelable

class VideoBean : Parcelable{
    var video_id:String?=null
    var duration:Double=0.00
    var status:String?=null
    var cover_img:String?=null
    var mIsHorizontalScreen = false

    fun setIsIsHorizontalScreen(ishorizontalScreen: Boolean) {
        mIsHorizontalScreen = ishorizontalScreen
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This leading 1 carries no field; createFromParcel reads and drops it first.
        parcel.writeInt(1)
        parcel.writeString(video_id)
        parcel.writeDouble(duration)
        parcel.writeString(status)
        parcel.writeString(cover_img)
        parcel.writeInt(if (mIsHorizontalScreen) 1 else 0)
    }


    override fun describeContents(): Int =0


    companion object CREATOR : Parcelable.Creator<VideoBean> {
        override fun createFromParcel(parcel: Parcel): VideoBean {
            // Skipping this read would shift every later field by one value.
            parcel.readInt()
            return VideoBean().apply {
                video_id = parcel.readString()
                duration = parcel.readDouble()
                status = parcel.readString()
                cover_img = parcel.readString()
                mIsHorizontalScreen = parcel.readInt() != 0
            }
        }

        override fun newArray(size: Int): Array<VideoBean?> {
            return arrayOfNulls(size)
        }
    }
}
