/*
 * Wraps one RecommendBean and makes it Parcelable by handing all parceling to that bean.
 */
package com.zalratix.nest.event

import android.os.Parcel
import android.os.Parcelable

import com.zalratix.nest.home.bean.RecommendBean

class LingoEvent(var item: RecommendBean) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes only the bean's own data. createFromParcel must read it back through
        // RecommendBean.CREATOR to consume the same bytes.
        item.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<LingoEvent> {
        override fun createFromParcel(source: Parcel): LingoEvent? {
            return LingoEvent(RecommendBean.CREATOR.createFromParcel(source))
        }

        override fun newArray(size: Int): Array<LingoEvent?> {
            return arrayOfNulls<LingoEvent?>(size)
        }
    }
};
